/*
 * Checked exception raised when a state has no transition for an event.
 */
package com.lorrevan.common.fsm;

public class StateException extends Exception {

    private static final long serialVersionUID = 2608824391797828716L;

    public StateException(String message) {
        super(message);
    }

}
