/*
 * Stand-in for the code-scanner library's CodeScanner (not served by any registry): opens the
 * camera, decodes each preview frame with zxing and hands the first code found to the callback,
 * then stops the preview until startPreview is called again. It draws no preview in the view.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CodeScanner {

    private final MultiFormatReader reader = new MultiFormatReader();
    private DecodeCallback decodeCallback;
    private Camera camera;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        if (camera == null) {
            camera = Camera.open();
        }
        camera.setPreviewCallback((data, previewCamera) -> decode(data));
        camera.startPreview();
    }

    public void releaseResources() {
        if (camera == null) {
            return;
        }
        stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * A preview frame is NV21, whose first width × height bytes are the luminance plane.
     */
    private void decode(byte[] data) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;
        } finally {
            reader.reset();
        }
        stopPreview();
        if (decodeCallback != null) {
            decodeCallback.onDecoded(result);
        }
    }

    private void stopPreview() {
        camera.setPreviewCallback(null);
        camera.stopPreview();
    }
}
