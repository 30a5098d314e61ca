/*
 * Converts locale lists between Configuration objects, the process default and LocaleListWrapper
 * by passing them through language-tag strings. It also copies locale changes into a delta
 * configuration.
 */
package app;

import android.content.res.Configuration;
import android.os.LocaleList;

import compat.ObjectUtils;
import app.locale.LocaleListWrapper;

public abstract class ConfigurationLocales {
    public static LocaleListWrapper getLocaleList(Configuration configuration) {
        return LocaleListWrapper.fromTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(LocaleListWrapper localeTags) {
        LocaleList.setDefault(LocaleList.forLanguageTags(localeTags.impl.toTags()));
    }

    public static void setLocales(Configuration configuration, LocaleListWrapper localeTags) {
        configuration.setLocales(LocaleList.forLanguageTags(localeTags.impl.toTags()));
    }

    public static void syncLocales(Configuration base, Configuration current, Configuration delta) {
        LocaleList baseLocales = base.getLocales();
        LocaleList currentLocales = current.getLocales();
        // When current and base hold equal locale lists, delta is left untouched. Otherwise both
        // its locale list and its locale field are copied from current.
        if (ObjectUtils.areEqual(currentLocales, baseLocales)) {
            return;
        }
        delta.setLocales(currentLocales);
        delta.locale = current.locale;
    }
}
