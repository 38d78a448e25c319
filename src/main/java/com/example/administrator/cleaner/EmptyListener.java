package com.example.administrator.cleaner;

public class EmptyListener<String> implements AdLoadListener<String> {

    @Override
    public void onAdError(LoadException exception) {
    }

    @Override
    public void onAdLoaded(String result) {
    }

    /**
     * The type parameter is named String, so java.lang.String is written out in full.
     */
    @Override
    public void onAdEvent(java.lang.String str, java.lang.String str2) {
    }
}
