// Stand-in for androidx.core.os.ConfigurationCompat.getLocales (the app calls it
// app.locale.ConfigurationHelper).
package app.locale;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class ConfigurationHelper {
    private ConfigurationHelper() {
    }

    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}
