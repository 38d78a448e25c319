/*
 * Holds one shared, mutable static string field.
 */
package com.example.administrator.cleaner;

public class DefaultValues {
    public static String defaultValue = "";
}
