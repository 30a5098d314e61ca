// Stand-in for AppCompatDelegateImpl's back-invoked lambda (the app calls it app.BackCallback):
// a back gesture goes to the delegate's onBackPressed.
package app;

import android.window.OnBackInvokedCallback;

public final class BackCallback implements OnBackInvokedCallback {
    public final ItemSource owner;

    public BackCallback(ItemSource owner) {
        this.owner = owner;
    }

    @Override
    public void onBackInvoked() {
        owner.onBackPressed();
    }
}
