/*
 * Stand-in for the Zebra Link-OS SDK's BluetoothConnectionInsecure (not served by any registry):
 * an RFCOMM link to the printer's serial-port service through Android's Bluetooth API.
 */
package com.zebra.sdk.comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

public class BluetoothConnectionInsecure implements Connection {

    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final String macAddress;
    private BluetoothSocket socket;

    public BluetoothConnectionInsecure(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void open() throws ConnectionException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new ConnectionException("No bluetooth radio found");
        }
        try {
            // The service-record socket rather than the insecure one, which Robolectric does not
            // shadow.
            socket = adapter.getRemoteDevice(macAddress).createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
        } catch (IOException | RuntimeException e) {
            throw new ConnectionException("Could not connect to " + macAddress + ": " + e.getMessage(), e);
        }
    }

    @Override
    public void close() throws ConnectionException {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage(), e);
        }
    }

    @Override
    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        try {
            socket.getOutputStream().write(data);
            socket.getOutputStream().flush();
        } catch (IOException | RuntimeException e) {
            throw new ConnectionException(e.getMessage(), e);
        }
    }

    @Override
    public byte[] read() throws ConnectionException {
        try {
            InputStream in = socket.getInputStream();
            byte[] data = new byte[in.available()];
            int read = in.read(data, 0, data.length);
            return Arrays.copyOf(data, Math.max(read, 0));
        } catch (IOException | RuntimeException e) {
            throw new ConnectionException(e.getMessage(), e);
        }
    }
}
