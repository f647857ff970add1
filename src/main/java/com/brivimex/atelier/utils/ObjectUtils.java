/*
 * Static helpers for numeric parsing, for the comma-separated integer text used by preference
 * storage, and for null-safe equality, plus three opaque ARGB colour constants.
 */
package com.brivimex.atelier.utils;

import android.graphics.Color;

public class ObjectUtils {

    public static final int RED = Color.argb(255, 183, 28, 28);
    public static final int ORANGE = Color.argb(255, 255, 153, 51);
    public static final int GREEN = Color.argb(255, 0, 121, 107);

    /**
     * Null or non-numeric input makes parseInt throw NumberFormatException, so the method returns
     * false instead.
     */
    public static boolean isInt(String arg) {
        try {
            Integer.parseInt(arg);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Example: {1,2,3} becomes "1,2,3", because each item is followed by a comma and the last
     * comma is cut off; an array that CollectionUtils.isEmpty reports as empty gives "".
     */
    public static String arrayToString(Integer[] array){
        if(CollectionUtils.isEmpty(array)){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer item: array){
            stringBuilder.append(String.valueOf(item)).append(",");
        }
        String commaSeparated = stringBuilder.toString();
        return commaSeparated.substring(0, commaSeparated.length()-1);
    }

    /**
     * Quotes each value and replaces the final comma with the closing bracket, so {4,5} becomes
     * ["4","5"].
     */
    public static String arrayToStringArray(Integer[] array) {
        StringBuilder stringBuilder = new StringBuilder("[");
        for (Integer item: array){
            stringBuilder.append("\"").append(String.valueOf(item)).append("\"").append(",");
        }
        final int lastIndexOfComma = stringBuilder.lastIndexOf(",");
        return stringBuilder.replace(lastIndexOfComma, lastIndexOfComma + 1, "]").toString();
    }

    /**
     * Reverses arrayToString. "1,x,3" yields {1, null, 3} because a part that is not an integer
     * leaves its slot null; null or empty input gives an empty array.
     */
    public static Integer[] stringToArray(String commaSeparated){
        if(android.text.TextUtils.isEmpty(commaSeparated)){
            return new Integer[]{};
        }
        String[] stringArray = commaSeparated.split(",");
        Integer[] intArray = new Integer[stringArray.length];
        for(int i=0; i<stringArray.length; i++) {
            if (isInt(stringArray[i])) {
                intArray[i] = Integer.parseInt(stringArray[i]);
            }
        }
        return intArray;
    }

    public static boolean isLong(String arg){
        try{
            Long.parseLong(arg);
            return true;
        }catch (NumberFormatException e){
            return false;
        }
    }

    /**
     * True when both are the same reference, including when both are null; otherwise the result
     * comes from a.equals(b).
     */
    public static boolean equals(Object a, Object b){
        return (a == b) || (a != null && a.equals(b));
    }

}
