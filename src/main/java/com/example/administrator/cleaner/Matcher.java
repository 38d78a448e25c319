/*
 * A generic check of whether a candidate of type R satisfies a Criteria object; Criteria declares
 * no members of its own.
 */
package com.example.administrator.cleaner;

public interface Matcher<R> {

    public interface Criteria {}

    public boolean matches(R candidate, Criteria criteria);
}
