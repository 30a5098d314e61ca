// Stand-in for androidx.core.os.LocaleListCompat (the app calls it locale.LocaleTags): impl holds
// the platform LocaleList, read back as language tags.
package locale;

import android.os.LocaleList;

public final class LocaleTags {
    /** LocaleListPlatformWrapper */
    public static final class Impl {
        public final LocaleList list;

        Impl(LocaleList list) {
            this.list = list;
        }

        public String toTags() {
            return list.toLanguageTags();
        }
    }

    public final Impl impl;

    private LocaleTags(LocaleList list) {
        this.impl = new Impl(list);
    }

    public static LocaleTags fromTags(String tags) {
        return new LocaleTags(LocaleList.forLanguageTags(tags));
    }
}
