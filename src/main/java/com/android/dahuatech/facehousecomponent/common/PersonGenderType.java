/*
 * Gender options with codes 0, 1 and 2, converted to and from ints by getValue and parseToInt.
 * Constants are numbered through the same Counter scheme as PersonAgeType.
 */
package com.android.dahuatech.facehousecomponent.common;

public enum  PersonGenderType {
    GENDER_ALL(0),
    MAN(1),
    WOMEN(2);
    private int value = 0;
    private PersonGenderType() {
        this(Counter.nextValue);
    }

    private PersonGenderType(int value) {
        this.value = value;
        Counter.nextValue = value + 1;
    }


    /**
     * 转换为枚举型
     */
    public static PersonGenderType getValue(int value)
    {
        // Any code other than 1 or 2, including negatives and out-of-range values, returns
        // GENDER_ALL.
        switch (value)
        {
            case 1:
                return MAN;
            case 2:
                return WOMEN;
            case 0:
                return GENDER_ALL;
            default:
                return GENDER_ALL;
        }
    }

    /**
     * 转换为Int型
     */
    public static int parseToInt(PersonGenderType personGenderType)
    {
        return personGenderType.value;
    }

    static class Counter {
        static int nextValue;
    }
}
