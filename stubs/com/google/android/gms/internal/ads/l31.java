// Stand-in for the ads SDK's file-name filter by pattern (the app calls it l31).
package com.google.android.gms.internal.ads;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class l31 implements FilenameFilter {
    public final Pattern pattern;

    public l31(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File dir, String name) {
        return pattern.matcher(name).matches();
    }
}
