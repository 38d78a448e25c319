/*
 * Declares an empty public class with no members.
 */
package com.example.administrator.cleaner;

public class UnusedMarker {}
