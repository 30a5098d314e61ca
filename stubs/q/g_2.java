// Stand-in for androidx.browser.customtabs.CustomTabsIntent.Builder (the app calls it q.g_2):
// b = the default colour scheme builder, c = the default colour scheme bundle, a() = build.
package q;

import android.content.Intent;
import android.os.Bundle;

public class g_2 {
    private final Intent intent = new Intent(Intent.ACTION_VIEW);
    public final a_2 b = new a_2();
    public Bundle c;

    public ea.a_2 a() {
        Bundle session = new Bundle();
        session.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(session);
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.putExtras(new a_2(b.a, b.b, b.c, b.d).a());
        if (c != null) {
            intent.putExtras(c);
        }
        return new ea.a_2(intent);
    }
}
