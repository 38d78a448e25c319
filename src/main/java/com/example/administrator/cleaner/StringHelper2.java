package com.example.administrator.cleaner;

import java.util.List;

/**
 * Static forwarders. Each method passes its arguments unchanged to StringsImpl or StringsJvmImpl
 * and adds no logic of its own.
 */
public final class StringHelper2 extends StringsBase {
    public static int indexOfChar(CharSequence $this$indexOfChar, char ch, int startIndex, boolean ignoreCase, int mask, Object object) {
        return StringsImpl.indexOfChar($this$indexOfChar,ch,startIndex,ignoreCase,mask,object);
    }
    public static String replaceChar(String $this$replaceChar, char oldChar, String newValue, int mask, Object object) {
        return StringsImpl.replaceChar($this$replaceChar,oldChar,newValue,mask,object);
    }
    public static String replace(String $this$replace, String oldValue, String newValue, boolean ignoreCase, int mask, Object object) {
       return StringsJvmImpl.replace($this$replace,oldValue,newValue,ignoreCase,mask,object);
    }
    public static List split(CharSequence $this$split, String[] delimiters, boolean ignoreCase, int limit, int mask, Object object) {
        return StringsImpl.split($this$split,delimiters,ignoreCase,limit,mask,object);
    }
    /**
     * There are two overloads: this one passes only the strings and the flag, while the next one
     * also passes mask and object through.
     */
    public static boolean containsIgnoreCase(String $this$contains, String other, boolean ignoreCase) {
        return StringsJvmImpl.containsIgnoreCase($this$contains,other,ignoreCase);
    }
    public static boolean containsIgnoreCase(String $this$contains, String other, boolean ignoreCase, int mask, Object object) {
       return  StringsJvmImpl.containsIgnoreCase($this$contains,other,ignoreCase,mask,object);
    }
    public static CharSequence trim(CharSequence $this$trim) {
        return StringsImpl.trim($this$trim);
    }

}
