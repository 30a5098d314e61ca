// Stand-in for GmsBarcodeScannerOptions (the app calls it scanner.ScanParams).
package scanner;

public class ScanParams {
    public final int formats;
    public final boolean manualInput;
    public final boolean autoZoom;

    public ScanParams(int formats, boolean manualInput, boolean autoZoom) {
        this.formats = formats;
        this.manualInput = manualInput;
        this.autoZoom = autoZoom;
    }
}
