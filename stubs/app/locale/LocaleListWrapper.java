// Stand-in for androidx.core.os.LocaleListCompat (the app calls it app.locale.LocaleListWrapper and
// locale.LocaleTags).
package app.locale;

import android.os.LocaleList;

import java.util.Locale;

public class LocaleListWrapper {
    public final PlatformLocaleList impl;

    public LocaleListWrapper(PlatformLocaleList impl) {
        this.impl = impl;
    }

    /** forLanguageTags: the list a comma-separated tag string names */
    public static LocaleListWrapper fromTags(String tags) {
        return new LocaleListWrapper(new PlatformLocaleList(LocaleList.forLanguageTags(tags)));
    }

    public static LocaleListWrapper forLocale(Locale locale) {
        return new LocaleListWrapper(new PlatformLocaleList(new LocaleList(locale)));
    }

    public Locale get(int index) {
        return impl.get(index);
    }
}
