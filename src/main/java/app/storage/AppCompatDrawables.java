package app.storage;

import java.io.File;

/** File-name and free-space checks of the copy/move engine. */
public final class AppCompatDrawables {
    /** The arguments every conversion command starts with, and those just before its output. */
    public static final String[] baseArgs = {"-hide_banner"};
    public static final String[] tailArgs = {"-y"};

    private AppCompatDrawables() {
    }

    /** A file in dir that does not exist yet, named after name ("a.txt" gives "a(1).txt"). */
    public static File uniqueFile(File dir, String name) {
        return app.util.FileUtils.uniqueFile(dir.getAbsolutePath(), name);
    }

    /** True when the target's volume has less usable space than the source file or folder. */
    public static boolean isInsufficientSpace(File source, String targetPath) {
        return lacksSpaceFor(source, targetPath);
    }

    public static boolean lacksSpaceFor(File source, String targetPath) {
        return sizeOf(source) > new File(targetPath).getUsableSpace();
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }
}
