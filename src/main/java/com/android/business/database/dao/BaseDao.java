package com.android.business.database.dao;

import android.content.Context;

import com.android.business.database.DatabaseHelper;

/**
 * Base of the DAOs: holds the database helper they take their ORMLite DAOs from.
 */
public class BaseDao {
    protected DatabaseHelper helper;

    public BaseDao(Context context) {
        helper = DatabaseHelper.getHelper(context);
    }
}
