package com.lorrevan.security;

/**
 * Raised when the licence can't be read, checked or verified.
 */
public class LicenseException extends Exception {

    private static final long serialVersionUID = 4176283001598021637L;

    public LicenseException(String message) {
        super(message);
    }

}
