/*
 * Ids of the views in a native ad layout that the ad's parts are bound to.
 */
package com.example.administrator.cleaner;

/**
 * The ids of a native ad layout's views.
 */
public interface AdSizeConfig {
    int getIconId();

    int getHeadlineId();

    int getBodyId();

    int getMediaId();

    int getCtaId();
}
