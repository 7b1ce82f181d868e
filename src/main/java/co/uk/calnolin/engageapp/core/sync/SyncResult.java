/*
 * Holds a sync outcome code and message; callers treat code 1 as success, while 0, 2 and 5 mark
 * failures.
 */
package co.uk.calnolin.engageapp.core.sync;

/**
 * Holds the result of an operation.
 */
public class SyncResult {
    private int code;
    private String message;

    public SyncResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
