// Stand-in for androidx.core.os.LocaleListPlatformWrapper (the app calls it
// app.locale.PlatformLocaleList).
package app.locale;

import android.os.LocaleList;

import java.util.Locale;

public class PlatformLocaleList {
    public final LocaleList list;

    public PlatformLocaleList(LocaleList list) {
        this.list = list;
    }

    public int size() {
        return list.size();
    }

    public Locale get(int index) {
        return list.get(index);
    }

    public String toTags() {
        return list.toLanguageTags();
    }
}
