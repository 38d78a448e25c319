package com.example.administrator.cleaner;

/**
 * An empty base of the string helpers.
 */
class StringsBase {
}
