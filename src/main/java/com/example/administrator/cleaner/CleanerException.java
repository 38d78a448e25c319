package com.example.administrator.cleaner;

/**
 * Unchecked exception, so methods need no throws clause for it. The constructors only pass their
 * arguments to RuntimeException, so message and cause behave as for any Throwable.
 */
public class CleanerException extends RuntimeException {


    /**
     * Constructs a new exception that includes the given message.
     *
     * @param message a description of why the exception occurred
     */
    public CleanerException(String message) {
        super(message);
    }

    /**
     * Constructs a new exception that includes the given message and cause.
     *
     * @param message   a description of why the exception occurred
     * @param throwable the cause of the exception, which can be retrieved later by
     *                  the {@link Throwable#getCause()} method. (A {@code null} value
     *                  is permitted, and indicates that the cause is nonexistent or unknown.)
     */
    public CleanerException(String message, Throwable throwable) {
        super(message, throwable);
    }

    /**
     * Constructs a new exception with the given cause.
     *
     * @param throwable the cause of the exception, which can be retrieved later by
     *                  the {@link Throwable#getCause()} method. (A {@code null} value
     *                  is permitted, and indicates that the cause is nonexistent or unknown.)
     */
    public CleanerException(Throwable throwable) {
        super(throwable);
    }
}
