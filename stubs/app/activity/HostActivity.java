// Stand-in for the ComponentActivity an ActivityResultContract is given (the app calls it app.activity.HostActivity)
package app.activity;

import android.app.Activity;

public class HostActivity extends Activity {
}
