/*
 * Starts the ZXing barcode scanner from a Fragment and turns the returned Intent into a
 * QrCodeContent. startScanner sets up a square scan box and a prompt before starting the scan.
 * IntentIntegrator delivers the result to the fragment, and the Intent it receives is what
 * parseScanResult expects.
 */
package com.zenbetor.vitotrol.utils;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.zenbetor.vitotrol.plus.app.R;

public class QrScanner {
    private static final String TAG = QrScanner.class.getSimpleName();
    public static boolean startScanner(Fragment fragment) {
        boolean scanResult = false;

        // Below API 15 no scan is started and false is returned. Otherwise the result of
        // initiateScan is returned, and that is always true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            scanResult = initiateScan(fragment.getActivity(), new IntentIntegrator(fragment));
        }
        return scanResult;
    }

    private static boolean initiateScan(Context ctx, IntentIntegrator si) {
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenGraphicSize = new Point();
        display.getSize(screenGraphicSize);

        // The square box is 66% of the shorter screen side, truncated: a 1080 x 1920 display gives
        // (int) 712.8 = 712 px.
        int smallestScannerSize = Math.min(screenGraphicSize.x, screenGraphicSize.y);
        int actualScannerSize = (int) (smallestScannerSize * 0.66f);

        si.addExtra("SCAN_WIDTH", actualScannerSize);
        si.addExtra("SCAN_HEIGHT", actualScannerSize);
        // The prompt text comes from resources, so the scanner screen shows it in the app's
        // language.
        si.addExtra("PROMPT_MESSAGE", ctx.getString(R.string.Scan_QR_code));
        si.initiateScan(IntentIntegrator.QR_CODE_TYPES);

        return true;
    }

    /**
     * Returns null in three cases: a null Intent, an Intent with no SCAN_RESULT extra
     * (getStringExtra gives null and the constructor rejects it), or content that fails
     * validation. Rejections are only logged at debug level.
     */
    public static QrCodeContent parseScanResult(Intent data) {
        QrCodeContent qrCodeContent = null;
        try {
            if (data != null) {
                qrCodeContent = new QrCodeContent(data.getStringExtra("SCAN_RESULT"));
            }
        } catch (IllegalArgumentException e) {
            AppLog.debug(TAG, "Failed QR Code scanning attempt with message: " + e.getMessage());
            qrCodeContent = null;
        }
        return qrCodeContent;
    }

}
