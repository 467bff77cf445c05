/*
 * Stand-in for the Zebra Link-OS SDK's Connection (not served by any registry): the members this
 * app and the other stand-ins call.
 */
package com.zebra.sdk.comm;

public interface Connection {

    void open() throws ConnectionException;

    void close() throws ConnectionException;

    boolean isConnected();

    void write(byte[] data) throws ConnectionException;

    /**
     * The bytes that have arrived so far, possibly none; does not wait.
     */
    byte[] read() throws ConnectionException;
}
