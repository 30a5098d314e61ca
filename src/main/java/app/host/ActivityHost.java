/*
 * Interface for anything that can expose its host Activity and start activities for a result.
 */
package app.host;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
   Activity getHostActivity();
   void startActivityForResult(Intent intent, int i);

}
