package com.android.business.entity;

/**
 * The conditions of a visitor history query.
 */
public class VisitorQueryBean {
}
