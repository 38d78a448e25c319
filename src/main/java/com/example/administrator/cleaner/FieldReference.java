package com.example.administrator.cleaner;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class FieldReference extends MutablePropertyReference0 {

    /**
     * targetElement must also be a ClassBasedDeclarationContainer or this cast throws. The last
     * argument is 0 for a KClass and 1 for anything else.
     */
    public FieldReference(KDeclarationContainer targetElement, String targetClassName, String targetFieldName) {
        super(NO_RECEIVER, ((ClassBasedDeclarationContainer) targetElement).getJClass(), targetClassName, targetFieldName,
                !(targetElement instanceof KClass) ? 1 : 0);
    }

    /**
     * Same as the next constructor, with NO_RECEIVER in place of a target.
     */
    public FieldReference(Class fieldClass, String fieldName, String fieldType, int modifiers) {
        super(NO_RECEIVER, fieldClass, fieldName, fieldType, modifiers);
    }

    public FieldReference(Object target, Class fieldClass, String fieldName, String fieldType, int modifiers) {
        super(target, fieldClass, fieldName, fieldType, modifiers);
    }

    // Not supported: always throws a NullPointerException.
    @Override
    public Object get() {
        throw null;
    }

    // Not supported: always throws a NullPointerException.
    public void set(Object target) {
        throw null;
    }
}
