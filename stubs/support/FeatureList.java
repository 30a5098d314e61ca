// Stand-in for com.google.android.gms.internal's feature constants (the app calls it support.FeatureList).
package support;

import services.Feature;

public final class FeatureList {
    public static final Feature moduleInstall = new Feature("module_install", 1L);

    private FeatureList() {
    }
}
