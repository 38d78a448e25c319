/*
 * Offers static string helpers that each pass their arguments unchanged to StringsImpl or
 * StringsJvmImpl and return that result, with no logic of their own.
 */
package com.example.administrator.cleaner;

import java.util.List;

public final class StringHelper2 extends StringsBase {
    public static int indexOfChar(CharSequence text, char ch, int startIndex, boolean ignoreCase, int mask, Object object) {
        return StringsImpl.indexOfChar(text,ch,startIndex,ignoreCase,mask,object);
    }
    public static String replaceChar(String text, char oldChar, String newValue, int mask, Object object) {
        return StringsImpl.replaceChar(text,oldChar,newValue,mask,object);
    }
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object object) {
       return StringsJvmImpl.replace(text,oldValue,newValue,ignoreCase,mask,object);
    }
    public static List split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object object) {
        return StringsImpl.split(text,delimiters,ignoreCase,limit,mask,object);
    }
    /**
     * This overload leaves out the mask and object arguments that the next one passes through.
     */
    public static boolean containsIgnoreCase(String text, String other, boolean ignoreCase) {
        return StringsJvmImpl.containsIgnoreCase(text,other,ignoreCase);
    }
    public static boolean containsIgnoreCase(String text, String other, boolean ignoreCase, int mask, Object object) {
       return  StringsJvmImpl.containsIgnoreCase(text,other,ignoreCase,mask,object);
    }
    public static CharSequence trim(CharSequence text) {
        return StringsImpl.trim(text);
    }

}
