/*
 * Scans for Bluetooth Low Energy devices whose advertisement lists the UUID in
 * bleZebraPrinterUUID, and reports each matching address once to a DiscoveryHandler. findPrinters
 * checks the radio, then creates an instance that installs a scan callback, schedules a stop on
 * the main looper after the static timeout, and starts the scan. The callback parses each
 * advertisement and hands over new matches as DiscoveredPrinterBluetoothLe objects. When the timer
 * fires, the scan stops and the handler receives discoveryFinished.
 */
package com.zebra.sdk.btleComm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BluetoothLeDiscoverer {
    private BluetoothAdapter mBluetoothAdapter;

    private Context mContext;

    private DiscoveryHandler mDiscoveryHandler;

    /**
     * Shared by every scan. The default of 30000 ms gives 30 seconds per scan.
     */
    private static long discoveryTimeoutInterval = 30000L;

    private BluetoothLeDiscoverer(Context context, DiscoveryHandler discHandler) {
        this.mContext = context;
        this.mDiscoveryHandler = discHandler;
        this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Keyed by device address. An address is added only after it matched, so a device whose
     * advertisements lack the UUID is parsed again on every later advertisement.
     */
    private Map<String, BluetoothDevice> foundDevices = new HashMap<>();

    private void doBluetoothLeDisco() {
        if (mBluetoothAdapter != null) {
            this.mCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    if (!BluetoothLeDiscoverer.this.foundDevices.containsKey(device.getAddress())
                            && BluetoothLeDiscoverer.this.hasAllowedUuid(scanRecord)) {
                        BluetoothLeDiscoverer.this.mDiscoveryHandler.foundPrinter(new DiscoveredPrinterBluetoothLe(
                                device.getAddress(), device.getName(), BluetoothLeDiscoverer.this.mContext));
                        BluetoothLeDiscoverer.this.foundDevices.put(device.getAddress(), device);
                    }
                }
            };
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                public void run() {
                    BluetoothLeDiscoverer.this.stopBluetoothLeDiscovery();
                }
            },  discoveryTimeoutInterval);
            this.mBluetoothAdapter.startLeScan(this.mCallback);
        }
    }

    public static void findPrinters(Context context, DiscoveryHandler discoveryHandler) throws ConnectionException {
        BluetoothAdapter localAdapter = BluetoothAdapter.getDefaultAdapter();
        // The three checks run in order. Each one reports through discoveryError and returns, so a
        // failed check never throws and is never followed by discoveryFinished.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            discoveryHandler.discoveryError("No bluetooth low energy radio found");
            return;
        }
        if (localAdapter == null) {
            discoveryHandler.discoveryError("No bluetooth radio found");
            return;
        }
        if (!localAdapter.isEnabled()) {
            discoveryHandler.discoveryError("Bluetooth radio is currently disabled");
            return;
        }
        if (localAdapter.isDiscovering())
            localAdapter.cancelDiscovery();
        (new BluetoothLeDiscoverer(context.getApplicationContext(), discoveryHandler))
                .doBluetoothLeDisco();
    }

    // Collects the 16-bit and 128-bit service UUIDs from BLE advertisement data
    private static ArrayList<UUID> parseUuids(byte[] array) {
        ArrayList<UUID> uuids = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.wrap(array).order(ByteOrder.LITTLE_ENDIAN);
        // A length byte, a type byte and at least one more byte must remain. A zero length
        // (padding) or a length past the end (a truncated record) stops parsing.
        while (buffer.remaining() > 2) {
            int length = buffer.get() & 0xFF;
            if (length == 0)
                break;
            if (length > buffer.remaining())
                break;
            byte type = buffer.get();
            int dataLength = length - 1;
            int end = buffer.position() + dataLength;
            // Types 2 and 3 hold 16-bit UUIDs and types 6 and 7 hold 128-bit UUIDs. Other types
            // are skipped by the jump to end.
            switch (type) {
                case 2:
                case 3:
                    while (dataLength >= 2) {
                        // Example: the bytes 03 03 79 FE give length 3, type 3 and the
                        // little-endian short 0xFE79. %08x prints the negative short as 0000fe79,
                        // which yields exactly bleZebraPrinterUUID.
                        uuids.add(UUID.fromString(String.format(
                                "%08x-c570-11e3-9507-0002a5d5c51b", buffer.getShort())));
                        dataLength -= 2;
                    }
                    break;
                case 6:
                case 7:
                    while (dataLength >= 16) {
                        // Little-endian order stores the low 64 bits first, so they are read
                        // before the high ones.
                        long lowerBits = buffer.getLong();
                        long upperBits = buffer.getLong();
                        uuids.add(new UUID(upperBits, lowerBits));
                        dataLength -= 16;
                    }
                    break;
                default:
                    break;
            }
            // Jumping to end skips any leftover bytes, so the next field starts at its length
            // byte.
            buffer.position(end);
        }
        return uuids;
    }

    private final UUID bleZebraPrinterUUID = UUID.fromString("0000fe79-c570-11e3-9507-0002a5d5c51b");

    /**
     * The value is static, so it affects every discovery started after this call.
     */
    public static void setDiscoveryTimeoutInterval(long interval) {
        discoveryTimeoutInterval = interval;
    }

    private boolean hasAllowedUuid(byte[] scanRecord) {
        ArrayList<UUID> uuids = parseUuids(scanRecord);
        return uuids.contains(this.bleZebraPrinterUUID);
    }

    private BluetoothAdapter.LeScanCallback mCallback = null;

    /**
     * Clearing mCallback makes a repeated stop skip stopLeScan.
     */
    private void stopBluetoothLeDiscovery() {
        if (this.mBluetoothAdapter != null && this.mCallback != null) {
            this.mBluetoothAdapter.stopLeScan(this.mCallback);
            this.mCallback = null;
        }
        if (this.mDiscoveryHandler != null)
            this.mDiscoveryHandler.discoveryFinished();
    }
}
