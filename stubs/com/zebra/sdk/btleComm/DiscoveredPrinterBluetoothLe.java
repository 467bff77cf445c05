/*
 * Stand-in for the Zebra Link-OS SDK's DiscoveredPrinterBluetoothLe (not served by any registry):
 * a printer found by BluetoothLeDiscoverer, with its advertised name.
 */
package com.zebra.sdk.btleComm;

import android.content.Context;

import com.zebra.sdk.printer.discovery.DiscoveredPrinter;

public class DiscoveredPrinterBluetoothLe extends DiscoveredPrinter {

    public final String friendlyName;

    public DiscoveredPrinterBluetoothLe(String address, String friendlyName, Context context) {
        super(address);
        this.friendlyName = friendlyName;
    }
}
