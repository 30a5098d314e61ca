/*
 * Mutable holder for two scan lists and three status flags; it has no logic.
 */
package app.filebrowser;

import java.util.ArrayList;

public final class ScanState {
   public ArrayList pending;
   public ArrayList selected;
   public boolean hasError;
   public boolean isRunning;
   public boolean isReady;

   public ScanState() {
   }
}
