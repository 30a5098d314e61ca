// Stand-in for androidx.core.view.OnReceiveContentListener (the app calls it
// app.insets.ReceiveContentListener): returns what it did not consume, or null.
package app.insets;

import android.view.View;

public interface ReceiveContentListener {
    ContentInfoHolder onReceiveContent(View view, ContentInfoHolder payload);
}
