package com.example.administrator.cleaner;

public class NumberRange {
    private int start;
    private int end;
    public static NumberRange parse(String str) {
        try {
            String[] split = str.split(TextCodec.decode(""));
            if(split != null && split.length == 2) {
                NumberRange numRang = new NumberRange();
                numRang.start = Integer.valueOf(split[0]);
                numRang.end = Integer.valueOf(split[1]);
                return numRang;
            }
        }catch (Exception ignore) {

        }
        return null;
    }

    public boolean contains(int v) {
        return v >= start && v < end;
    }
}
