package com.example.administrator.cleaner;

import com.google.gson.FieldAttributes;

/**
 * A mechanism to determine if a field or a class should be serialized or deserialized as part of the JSON
 * output/input
 *
 */
public interface ExclusionStrategy {
    /**
     * @param f the field object that is under test
     * @return true if the field should be ignored; otherwise false
     */
    public boolean shouldSkipField(FieldAttributes f);

    /**
     * @param clazz the class object that is under test
     * @return true if the class should be ignored; otherwise false
     */
    boolean shouldSkipClass(Class<?> clazz);
}
