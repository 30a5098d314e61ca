// Stand-in for java.nio.file.Files.move/copy as the app calls them (app.nio.NioFileOps): hands on
// to the JDK's Files.
package app.nio;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

public final class NioFileOps {
    private NioFileOps() {
    }

    public static Path move(Path source, Path target, CopyOption[] options) throws IOException {
        return Files.move(source, target, options);
    }

    public static Path copy(Path source, Path target, CopyOption[] options) throws IOException {
        return Files.copy(source, target, options);
    }
}
