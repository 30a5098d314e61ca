// Stand-in for GmsBarcodeScannerOptions.Builder (the app calls it scan.ScanConfig).
package scan;

public class ScanConfig {
    /** barcode formats, 0 = all */
    public int formats;
    public boolean autoZoom;
    public boolean manualInput;

    /** kind: the merged class's variant; 2 is the builder */
    public ScanConfig(int kind) {
    }
}
