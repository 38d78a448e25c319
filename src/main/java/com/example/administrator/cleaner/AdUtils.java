/*
 * Compares ad ids by their base name and builds a plain ad request builder; matchesAnyBaseName and
 * equalsBaseName both reduce to baseName.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public class AdUtils {

    /**
     * Returns true at the first candidate that shares id's base name; with no candidates it
     * returns false.
     */
    public static boolean matchesAnyBaseName(String id, String ... adIds) {
        for (String s : adIds) {
            if(equalsBaseName(id, s)){
                return true;
            }
        }
        return false;
    }

    public static final boolean equalsBaseName(String a, String b){
        return baseName(a).equals(baseName(b));
    }

    // The base name is the part of the id before the first '$'.
    public static final String baseName(String s){
        if(!TextUtils.isEmpty(s)){
            // Splitting on '$' keeps only the first piece, e.g. "unit$2" gives "unit", and an id
            // without '$' comes back whole.
            return s.split("[$]")[0];
        }
        return s;
    }

    public static AdRequest.Builder createAdRequestBuilder(Context context){
        return new AdRequest.Builder();
    }
}
