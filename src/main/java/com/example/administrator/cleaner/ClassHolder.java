package com.example.administrator.cleaner;

/**
 * An empty base class.
 */
class ClassHolder {
}
