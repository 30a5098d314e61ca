// Stand-in for the library launcher DispatchTask kind 2 calls: launch(context, name, version). The
// service it starts is not present here, so it always fails with BillingException.
package app.billing;

import android.content.Context;

public class BillingLauncher {
    public void launch(Context context, String name, String version) throws BillingException {
        throw new BillingException(name + " " + version + " is not available");
    }
}
