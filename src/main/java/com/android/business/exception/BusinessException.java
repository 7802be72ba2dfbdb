/*
 * Carries a failure of the business calls as an integer error code, an optional expand code and
 * optional server text. Only the code-and-text constructor fills errorDescription and the
 * exception message; the other constructors leave errorDescription null.
 */
package com.android.business.exception;

/**
 * Error of the business layer: errorCode (see ErrorCodeParser), an expand code and the server's
 * description.
 */
public class BusinessException extends Exception {
    public int errorCode;
    public int expandCode;
    public String errorDescription;

    public BusinessException() {
    }

    public BusinessException(int errorCode) {
        this.errorCode = errorCode;
    }

    public BusinessException(int errorCode, int expandCode) {
        this.errorCode = errorCode;
        this.expandCode = expandCode;
    }

    public BusinessException(int errorCode, String errorDescription) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public BusinessException(Throwable cause) {
        // A bare cause is reported as error code 1.
        this(1, cause);
    }

    public BusinessException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
