/*
 * Checked exception for a failed load that carries a recoverable flag, false by default.
 * setRecoverable returns this so it can be chained where the exception is thrown.
 */
package com.example.administrator.cleaner;

// 定义了一个类：名字是LoadException,属于Exception
public class LoadException extends Exception {
    boolean recoverable;

    public LoadException(Throwable cause) {
        super(cause);
    }

    public LoadException(String message) {
        super(message);
    }

    // 是否可恢复
    public boolean isRecoverable() {
        return recoverable;
    }

    /**
     * The boxed Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public LoadException setRecoverable(Boolean recoverable) {
        this.recoverable = recoverable;
        return this;
    }
}
