// Stand-in for two small library holders the app names e5.h0_2: Glide's
// LifecycleRequestManagerRetriever (v: the request manager for a lifecycle owner; the stand-in's
// one process-wide manager) and ReLinker's ZipFileInZipEntry (a native library found in an APK).
package e5;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class h0_2 {
    public final ZipFile zipFile;
    public final ZipEntry zipEntry;
    public final int kind;

    public h0_2() {
        this(null, null, 0);
    }

    public h0_2(ZipFile zipFile, ZipEntry zipEntry, int kind) {
        this.zipFile = zipFile;
        this.zipEntry = zipEntry;
        this.kind = kind;
    }

    /** getOrCreate(context, glide, lifecycle, childFragmentManager, isParentVisible) */
    public RequestManager v(Context context, Glide glide, Object lifecycle, Object fragmentManager, boolean visible) {
        return Glide.b(context).b(context);
    }
}
