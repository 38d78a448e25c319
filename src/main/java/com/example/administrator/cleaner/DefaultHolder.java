/*
 * Subclass of ClassHolder that adds no members of its own.
 */
package com.example.administrator.cleaner;

class DefaultHolder extends ClassHolder {
}
