// Stand-in for the ads SDK's feature flag (zzbcc): a flag with its default value
package com.google.android.gms.internal.ads;

public final class pg {
    public final String name;
    public final Object defaultValue;

    public pg(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
