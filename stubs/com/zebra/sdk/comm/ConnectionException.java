/*
 * Stand-in for the Zebra Link-OS SDK's ConnectionException (not served by any registry).
 */
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
