package com.example.administrator.cleaner;

public class FieldReference extends PropertyReference {

    /**
     * targetElement must also be a ServiceTarget or this cast throws. The last argument is 0 for a
     * FieldDeclaration and 1 for anything else.
     */
    public FieldReference(DeclarationOwner targetElement, String targetClassName, String targetFieldName) {
        super(ReceiverType.NO_RECEIVER, ((ServiceTarget) targetElement).getTargetClass(), targetClassName, targetFieldName,
                !(targetElement instanceof FieldDeclaration) ? 1 : 0);
    }

    /**
     * Same as the next constructor, with ReceiverType.NO_RECEIVER in place of a target.
     */
    public FieldReference(Class fieldClass, String fieldName, String fieldType, int modifiers) {
        super(ReceiverType.NO_RECEIVER, fieldClass, fieldName, fieldType, modifiers);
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
