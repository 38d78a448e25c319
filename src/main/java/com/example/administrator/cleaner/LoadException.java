package com.example.administrator.cleaner;

// 定义了一个类：名字是LoadException,属于Exception
public class LoadException extends Exception {
    /**
     * Defaults to false; only setRecoverable changes it.
     */
    boolean recoverable;

    public LoadException(Throwable paramThrowable) {
        super(paramThrowable);
    }

    public LoadException(String paramString) {
        super(paramString);
    }

    // 是否可恢复
    public boolean isRecoverable() {
        return recoverable;
    }

    public LoadException setRecoverable(Boolean paramBoolean) {
        // A null argument throws on unboxing.
        recoverable = paramBoolean.booleanValue();
        return this;
    }
}
