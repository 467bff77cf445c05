/*
 * Drives BluetoothLeDiscoverer's LE scan through Robolectric's adapter shadow. findPrinters
 * registers a scan callback, the test hands it advertisement records directly, and a
 * DiscoveryHandler writes each report into events as a string, so whole sequences can be compared.
 * setUp grants the scan and connect permissions, declares LE support, enables the radio and sets
 * the discovery timeout to 1000 ms, which the first test then idles through.
 */
package com.zebra.sdk.btleComm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLeDiscovererTest {

    /** Flags, then the 16-bit service UUID 0xFE79, little-endian. */
    private static final byte[] ZEBRA_16 = {0x02, 0x01, 0x06, 0x03, 0x03, 0x79, (byte) 0xFE};

    /**
     * Reports in arrival order, compared as whole lists.
     */
    private final List<String> events = new ArrayList<>();
    private final DiscoveryHandler handler = new DiscoveryHandler() {
        @Override
        public void foundPrinter(DiscoveredPrinter printer) {
            // The found printer is cast to the LE type to read its friendlyName.
            events.add("found " + printer.address + " " + ((DiscoveredPrinterBluetoothLe) printer).friendlyName);
        }

        @Override
        public void discoveryFinished() {
            events.add("finished");
        }

        @Override
        public void discoveryError(String message) {
            events.add("error " + message);
        }
    };

    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // A static setting; the first test idles exactly this long to reach the end of discovery.
        BluetoothLeDiscoverer.setDiscoveryTimeoutInterval(1000);
    }

    private BluetoothAdapter.LeScanCallback scan() throws Exception {
        BluetoothLeDiscoverer.findPrinters(app, handler);
        // The callback findPrinters registered with the adapter; the test calls it as the radio
        // would.
        return shadowOf(adapter).getSingleLeScanCallback();
    }

    private BluetoothDevice device(String mac, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    @Test
    public void reportsEachZebraPrinterOnceAndFinishesAfterTheTimeout() throws Exception {
        BluetoothAdapter.LeScanCallback callback = scan();
        // The same address is reported twice with different signal strengths but must produce a
        // single report.
        callback.onLeScan(device("AC:3F:A4:01:02:03", "ZQ520"), -50, ZEBRA_16);
        callback.onLeScan(device("AC:3F:A4:01:02:03", "ZQ520"), -48, ZEBRA_16);
        // A record listing a different 16-bit UUID produces no report.
        callback.onLeScan(device("11:22:33:44:55:66", "Watch"), -60, new byte[]{0x03, 0x03, 0x0F, 0x18});
        assertEquals(List.of("found AC:3F:A4:01:02:03 ZQ520"), events);

        // Idling through the timeout ends discovery: "finished" is reported and the scan callback
        // is removed from the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("finished", events.get(1));
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void reportsMissingBleAndDisabledRadioWithoutScanning() throws Exception {
        // With the radio off, findPrinters reports an error and does not start a scan.
        shadowOf(adapter).setEnabled(false);
        BluetoothLeDiscoverer.findPrinters(app, handler);
        // The radio is still off, yet this error names the missing LE support, so that check comes
        // before the radio check.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        BluetoothLeDiscoverer.findPrinters(app, handler);

        assertEquals(List.of("error Bluetooth radio is currently disabled",
                "error No bluetooth low energy radio found"), events);
        // Neither call registered a scan callback.
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void parsesLongUuidsAndStopsAtTruncatedOrPaddedStructures() throws Exception {
        // The single 128-bit UUID in the first record matches. The second record is reported
        // because its UUID structure is read before the structure whose length of 9 runs past the
        // 7-byte record. The third record's leading zero length stops parsing before its UUID.
        BluetoothAdapter.LeScanCallback callback = scan();
        // 128-bit list (type 7) holding 0000fe79-c570-11e3-9507-0002a5d5c51b, little-endian.
        callback.onLeScan(device("AC:3F:A4:00:00:01", "long"), -50, new byte[]{0x11, 0x07,
                0x1b, (byte) 0xc5, (byte) 0xd5, (byte) 0xa5, 0x02, 0x00, 0x07, (byte) 0x95,
                (byte) 0xe3, 0x11, 0x70, (byte) 0xc5, 0x79, (byte) 0xfe, 0x00, 0x00});
        // The UUID comes before a structure whose length runs past the record.
        callback.onLeScan(device("AC:3F:A4:00:00:02", "truncated"), -50,
                new byte[]{0x03, 0x03, 0x79, (byte) 0xFE, 0x09, (byte) 0xFF, 0x01});
        // Zero-length padding ends the record before the UUID.
        callback.onLeScan(device("AC:3F:A4:00:00:03", "padded"), -50,
                new byte[]{0x00, 0x03, 0x03, 0x79, (byte) 0xFE});

        assertEquals(List.of("found AC:3F:A4:00:00:01 long", "found AC:3F:A4:00:00:02 truncated"), events);
    }
}
