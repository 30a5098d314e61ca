// Stand-in for androidx.browser.customtabs.CustomTabColorSchemeParams and its Builder (the app
// calls both q.a_2): a = toolbar colour, b = secondary toolbar colour, c = navigation bar colour,
// d = navigation bar divider colour; a() = toBundle.
package q;

import android.os.Bundle;

public class a_2 {
    public Integer a;
    public Integer b;
    public Integer c;
    public Integer d;

    public a_2() {
    }

    public a_2(Integer toolbarColor, Integer secondaryToolbarColor, Integer navigationBarColor, Integer navigationBarDividerColor) {
        this.a = toolbarColor;
        this.b = secondaryToolbarColor;
        this.c = navigationBarColor;
        this.d = navigationBarDividerColor;
    }

    public Bundle a() {
        Bundle bundle = new Bundle();
        if (a != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", a);
        }
        if (b != null) {
            bundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", b);
        }
        if (c != null) {
            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", c);
        }
        if (d != null) {
            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", d);
        }
        return bundle;
    }
}
