// Stand-in for com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity:
// the activity the scanner module's result comes back to (the scanner stand-in,
// codescanner.ScannerClient, does not start it).
package com.google.mlkit.vision.codescanner.internal;

import android.app.Activity;

public class GmsBarcodeScanningDelegateActivity extends Activity {
}
