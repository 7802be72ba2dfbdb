/*
 * Lifecycle hooks: initUnit gets a Context and a JSON entries string, while unInitUnit takes no
 * arguments.
 */
package com.velvara.ability.interfaces;

import android.content.Context;

public interface UnitLifecycle
{
    void initUnit(Context context, String entriesJson);

    void unInitUnit();
}
