/*
 * Age-group options, each carrying an int code from 0 to 6. getValue turns a code into a constant
 * and parseToInt turns a constant back into its code.
 */
package com.android.dahuatech.facehousecomponent.common;

public enum PersonAgeType {
    GENDER_ALL(0),
    Toddler(1),
    Child(2),
    Teenager(3),
    Young(4),
    Middle_aged(5),
    Elderly(6);

    private int value = 0;

    private PersonAgeType() {
        this(Counter.nextValue);
    }

    /**
     * Each constructor stores value + 1 in Counter.nextValue. The no-argument constructor uses
     * that value to number a constant declared without a code, but every constant shown here
     * passes an explicit code.
     */
    private PersonAgeType(int value) {
        this.value = value;
        Counter.nextValue = value + 1;
    }

    /**
     * 转换为枚举型
     */
    public static PersonAgeType getValue(int value) {
        // Codes outside 0 to 6 return GENDER_ALL, the same as code 0. getValue(parseToInt(x))
        // gives back x for every constant, but an unknown code cannot be told apart from 0.
        switch (value) {
            case 1:
                return Toddler;
            case 2:
                return Child;
            case 3:
                return Teenager;
            case 4:
                return Young;
            case 5:
                return Middle_aged;
            case 6:
                return Elderly;
            case 0:
                return GENDER_ALL;
            default:
                return GENDER_ALL;
        }
    }

    /**
     * 转换为Int型
     */
    public static int parseToInt(PersonAgeType personAgeType) {
        // Passing null throws NullPointerException, because the field is read directly.
        return personAgeType.value;
    }

    static class Counter {
        static int nextValue;
    }
}
