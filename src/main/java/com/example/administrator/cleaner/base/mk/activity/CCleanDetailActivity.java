package com.example.administrator.cleaner.base.mk.activity;

import android.app.Activity;

/**
 * A plain screen whose aliases only add touch reports.
 */
public class CCleanDetailActivity extends Activity {
}
