// Stand-in for androidx.browser.customtabs.CustomTabsIntent (the app calls it ea.a_2): E = the
// intent, D = launchUrl(context, url).
package ea;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class a_2 {
    public final Intent E;

    public a_2(Intent intent) {
        this.E = intent;
    }

    public void D(Context context, Uri url) {
        E.setData(url);
        context.startActivity(E);
    }
}
