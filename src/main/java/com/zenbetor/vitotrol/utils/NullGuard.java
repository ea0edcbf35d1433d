/*
 * A null check that, when it fails, names the calling method in the exception message by reading
 * the current thread's stack trace.
 */
package com.zenbetor.vitotrol.utils;

public class NullGuard {

    public static final String TAG = NullGuard.class.getSimpleName();

    /**
     * Returns its argument unchanged so it can wrap an expression inline. On null it throws
     * NullPointerException naming the class, method, file and line of the frame found by
     * getCallerStackElement, or a plain message when there is none.
     */
    public static <T> T requireNonNull(T requiredObject) {
        if (requiredObject == null) {
            StackTraceElement stackElement = getCallerStackElement();
            String message;
            if (stackElement != null) {
                message = "Unexpected null value while executing " +
                        stackElement.getClassName() + "." + stackElement.getMethodName()
                        + "(" + stackElement.getFileName() + ":" + stackElement.getLineNumber() + ")";
            } else {
                message = "Unexpected null value";
            }

            throw new NullPointerException(message);
        }

        return requiredObject;
    }

    private static StackTraceElement getCallerStackElement() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 4 is taken as the caller, skipping the stack-walking frames, this method and
        // requireNonNull. A trace shorter than five entries gives null.
        if(stackTrace == null || stackTrace.length < 5) {
            return null;
        }
        return stackTrace[4];
    }
}
