/*
 * Turns numeric attribute codes, passed as decimal strings, into display text or drawable resource
 * ids for a face record: an age group, a gender icon and name, one of eleven expression icons and
 * names, and one of two glasses icons and names. Each static method works on its own: it parses
 * the string with Integer.parseInt, tests the number against fixed values or ranges, and returns a
 * default resource when the string is null or empty or no case matches. A non-empty string that is
 * not an integer throws NumberFormatException instead of reaching the default. The methods that
 * return text need a Context to resolve string resources.
 */
package com.android.dahuatech.facehousecomponent.common;

import android.content.Context;
import android.text.TextUtils;

import com.android.dahuatech.facehousecomponent.R;

public class ExpressAgeUtil {
    /**
     * Ranges are half-open and tested in ascending order, so a boundary value falls into the
     * higher group: "6" gives the toddler string and "7" gives the child string. Values below 1,
     * including "0" and negatives, fall through to the unknown string, as do null and empty input.
     */
    public static String getAgeString(String age, Context context) {

        if(!TextUtils.isEmpty(age)){
            int ageValue = Integer.parseInt(age);
            if (1 <= ageValue && ageValue < 7) {
                return context.getResources().getString(R.string.str_age_of_toddler);
            }
            if (7 <= ageValue && ageValue < 14) {
                return context.getResources().getString(R.string.str_age_of_child);
            }
            if (14 <= ageValue && ageValue < 20) {
                return context.getResources().getString(R.string.str_age_of_teenager);
            }
            if (20 <= ageValue && ageValue < 40) {
                return context.getResources().getString(R.string.str_age_of_young);
            }
            if (40 <= ageValue && ageValue < 60) {
                return context.getResources().getString(R.string.str_age_of_middle);
            }
            // The upper limit of 1000 caps the elderly group: "999" gives str_age_of_old, while
            // "1000" or more gives the unknown string.
            if (60 <= ageValue && ageValue < 1000) {
                return context.getResources().getString(R.string.str_age_of_old);
            }
        }

        return context.getResources().getString(R.string.unknown);
    }

    /**
     * Code 1 gives the male icon and code 2 the female icon. Null, empty or any other number also
     * returns the male icon, so an unrecognised gender is drawn the same as male.
     */
    public static int getGenderDrawble(String gender) {

        if(!TextUtils.isEmpty(gender)){
            int genderValue = Integer.parseInt(gender);
            if (genderValue == 1) {
                return R.drawable.icon_face_male;
            }
            if (genderValue == 2) {
                return R.drawable.icon_face_female;
            }
        }


        return R.drawable.icon_face_male;
    }

    /**
     * Uses the same codes and the same male default as getGenderDrawble but returns icons from the
     * icon_details set instead of the icon_face set.
     */
    public static int getGenderDrawableLib(String gender) {

        if(!TextUtils.isEmpty(gender)) {
            int genderValue = Integer.parseInt(gender);
            if (genderValue == 1) {
                return R.drawable.icon_details_male;
            }
            if (genderValue == 2) {
                return R.drawable.icon_details_fema;
            }
        }

        return R.drawable.icon_details_male;
    }

    /**
     * Text counterpart of getGenderDrawble with the same codes and fallback: for example "3"
     * returns the str_man string.
     */
    public static String getGenderName(String gender, Context context) {

        if(!TextUtils.isEmpty(gender)){
            int genderValue = Integer.parseInt(gender);
            if (genderValue == 1) {
                return context.getResources().getString(R.string.str_man);
            }
            if (genderValue == 2) {
                return context.getResources().getString(R.string.str_woman);
            }
        }


        return context.getResources().getString(R.string.str_man);
    }

    /**
     * Codes 0 through 10 each map to icon_face_faceN with the same N. Any other value, such as
     * "11" or "-1", returns the face0 icon, which is the same result as code 0.
     */
    public static int getFaceDrawable(String expression) {

        if(!TextUtils.isEmpty(expression)){
            int expressionValue = Integer.parseInt(expression);
            if (expressionValue == 0) {
                return R.drawable.icon_face_face0;
            }
            if (expressionValue == 1) {
                return R.drawable.icon_face_face1;
            }
            if (expressionValue == 2) {
                return R.drawable.icon_face_face2;
            }
            if (expressionValue == 3) {
                return R.drawable.icon_face_face3;
            }
            if (expressionValue == 4) {
                return R.drawable.icon_face_face4;
            }
            if (expressionValue == 5) {
                return R.drawable.icon_face_face5;
            }
            if (expressionValue == 6) {
                return R.drawable.icon_face_face6;
            }
            if (expressionValue == 7) {
                return R.drawable.icon_face_face7;
            }
            if (expressionValue == 8) {
                return R.drawable.icon_face_face8;
            }
            if (expressionValue == 9) {
                return R.drawable.icon_face_face9;
            }
            if (expressionValue == 10) {
                return R.drawable.icon_face_face10;
            }
        }


        return R.drawable.icon_face_face0;
    }

    /**
     * Uses the same 0 to 10 codes as getFaceDrawable, so an expression's icon and name come from
     * the same code. The default is the code-0 string, which matches the icon fallback.
     */
    public static String getFaceName(String expression, Context context) {

        if(!TextUtils.isEmpty(expression)){
            int expressionValue = Integer.parseInt(expression);
            if (expressionValue == 0) {
                return context.getResources().getString(R.string.str_smile);
            }
            if (expressionValue == 1) {
                return context.getResources().getString(R.string.str_angry);
            }
            if (expressionValue == 2) {
                return context.getResources().getString(R.string.str_sad);
            }
            if (expressionValue == 3) {
                return context.getResources().getString(R.string.str_hate);
            }
            if (expressionValue == 4) {
                return context.getResources().getString(R.string.str_fear);
            }
            if (expressionValue == 5) {
                return context.getResources().getString(R.string.str_surprise);
            }
            if (expressionValue == 6) {
                return context.getResources().getString(R.string.str_normal);
            }
            if (expressionValue == 7) {
                return context.getResources().getString(R.string.str_lauph);
            }
            if (expressionValue == 8) {
                return context.getResources().getString(R.string.str_happy);
            }
            if (expressionValue == 9) {
                return context.getResources().getString(R.string.str_puzzled);
            }
            if (expressionValue == 10) {
                return context.getResources().getString(R.string.str_screem);
            }
        }

        return context.getResources().getString(R.string.str_smile);
    }

    /**
     * Code 2 selects the second glasses icon. Code 1, null, empty or any other number gives the
     * first icon.
     */
    public static int getClassDrawble(String glasses) {

        if(!TextUtils.isEmpty(glasses)){
            int glassesValue = Integer.parseInt(glasses);
            if (glassesValue == 1) {
                return R.drawable.icon_face_glass;
            }
            if (glassesValue == 2) {
                return R.drawable.icon_face_glass2;
            }
        }

        return R.drawable.icon_face_glass;
    }


    /**
     * Text for the same codes as getClassDrawble, with the same fallback to the code-1 string.
     */
    public static String getClassName(String glasses, Context context) {

        if(!TextUtils.isEmpty(glasses)){
            int glassesValue = Integer.parseInt(glasses);
            if (glassesValue == 1) {
                return context.getResources().getString(R.string.str_glass);
            }
            if (glassesValue == 2) {
                return context.getResources().getString(R.string.str_sun_glass);
            }
        }

        return context.getResources().getString(R.string.str_glass);
    }

}
