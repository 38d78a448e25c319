/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.administrator.cleaner;

public class PlaceholderModel {
}
