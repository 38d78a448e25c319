/*
 * Half-open integer range parsed from a two-part string.
 */
package com.example.administrator.cleaner;

public class NumberRange {
    private int start;
    private int end;
    /**
     * Splits on a separator from TextCodec and returns null unless there are exactly two parts
     * that both parse as ints.
     */
    public static NumberRange parse(String str) {
        try {
            String[] split = str.split(TextCodec.decode(""));
            if(split != null && split.length == 2) {
                NumberRange range = new NumberRange();
                range.start = Integer.valueOf(split[0]);
                range.end = Integer.valueOf(split[1]);
                return range;
            }
        }catch (Exception ignore) {

        }
        return null;
    }

    /**
     * Start is inclusive and end exclusive: a range 3 to 7 contains 3 through 6 but not 7.
     */
    public boolean contains(int v) {
        return v >= start && v < end;
    }
}
