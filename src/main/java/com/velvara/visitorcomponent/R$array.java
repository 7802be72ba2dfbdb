/*
 * Holds named int identifiers for array resources in the same non-instantiable constant-holder
 * form.
 */
package com.velvara.visitorcomponent;

public final class R$array {
    public static final int CrashType = 2130903040;
    public static final int visitor_array_card_type = 2130903054;
    public static final int visitor_array_status = 2130903055;

    private R$array() {
    }
}
