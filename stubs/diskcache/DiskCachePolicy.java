// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (the app calls it
// diskcache.DiskCachePolicy; e5.n_2 and e5.o_2.a are its obfuscated names). The stand-in keeps
// decoded images in memory only, so the strategies differ only by name.
package diskcache;

public final class DiskCachePolicy {
    public static final DiskCachePolicy ALL = new DiskCachePolicy("ALL");
    public static final DiskCachePolicy NONE = new DiskCachePolicy("NONE");
    public static final DiskCachePolicy DATA = new DiskCachePolicy("DATA");
    public static final DiskCachePolicy RESOURCE = new DiskCachePolicy("RESOURCE");
    public static final DiskCachePolicy AUTOMATIC = new DiskCachePolicy("AUTOMATIC");

    public final String name;

    private DiskCachePolicy(String name) {
        this.name = name;
    }
}
