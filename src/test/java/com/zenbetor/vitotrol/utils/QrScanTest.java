/*
 * Sets up a plain activity with an empty fragment and registers a resolver entry for the zxing
 * SCAN intent, so that startScanner finds a scanner app and returns true. The started intent is
 * then read from the activity's shadow: action, target package, request code, format extra, prompt
 * and a square scan area. The parsing half needs no activity: parseScanResult splits a SCAN_RESULT
 * of the form serial#deviceId and returns null for other text or for a null intent.
 */
package com.zenbetor.vitotrol.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Point;

import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The QR scan of a new system's label: it goes out as zxing's scan intent to the Barcode Scanner
 * app, and the code that comes back is read as serial number and device id.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Test public void scanGoesToTheScannerAppAndItsResultIsRead() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment screen = new Fragment();
        activity.getFragmentManager().beginTransaction().add(screen, "registration").commitNow();
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        scanner.activityInfo.name = "com.google.zxing.client.android.CaptureActivity";
        // Without this entry the package manager resolves nothing for the scan intent; the entry
        // is keyed on the action plus the DEFAULT category.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);

        assertTrue(QrScanner.startScanner(screen));

        // Although the fragment was passed in, the request for a result is read from its
        // activity's shadow.
        IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        assertEquals("com.google.zxing.client.android", scan.intent.getPackage());
        assertEquals(49374, scan.requestCode);
        assertEquals("QR_CODE", scan.intent.getStringExtra("SCAN_FORMATS"));
        assertEquals(activity.getString(R.string.Scan_QR_code), scan.intent.getStringExtra("PROMPT_MESSAGE"));
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The side is 66% of the smaller screen dimension, truncated: on 480 by 800, 480 * 0.66 =
        // 316.8 gives 316.
        int side = (int) (Math.min(screenSize.x, screenSize.y) * 0.66f);
        assertEquals(side, scan.intent.getIntExtra("SCAN_WIDTH", 0));
        assertEquals(side, scan.intent.getIntExtra("SCAN_HEIGHT", 0));

        // Text before the # becomes serialNumber, text after it becomes deviceId.
        QrCodeContent label = QrScanner.parseScanResult(new Intent().putExtra("SCAN_RESULT", "7571234567890123#abcdefghijklmnop"));
        assertEquals("7571234567890123", label.serialNumber);
        assertEquals("abcdefghijklmnop", label.deviceId);
        // Text not in the label's form gives null instead of a half-filled result.
        assertNull("not a label of ours", QrScanner.parseScanResult(new Intent().putExtra("SCAN_RESULT", "http://example.com")));
        assertNull("cancelled scan", QrScanner.parseScanResult(null));
    }
}
