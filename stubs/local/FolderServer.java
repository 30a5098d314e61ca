// Stand-in for the outside servers the app calls (its init config, the files it downloads):
// a small local HTTP server on 127.0.0.1 (JDK httpserver) serving one folder, with HEAD and Range.
package local;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Answers every method but HEAD as a GET for any file under the root, and gives 404 for paths that
 * resolve outside it; unlike a full HTTP server it ignores conditional headers, compresses nothing
 * and honours only one byte range per request.
 */
public final class FolderServer {
    private final HttpServer server;
    private final File root;

    /** Serves {@code root} on 127.0.0.1; port 0 takes a free port. */
    public FolderServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The address of a file under the served folder. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        File f = new File(root, ex.getRequestURI().getPath());
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (!f.isFile() || !f.getCanonicalPath().startsWith(root.getCanonicalPath())) {
            byte[] msg = "Not Found".getBytes();
            ex.sendResponseHeaders(404, head ? -1 : msg.length);
            if (!head) ex.getResponseBody().write(msg);
            ex.close();
            return;
        }
        long total = f.length(), start = 0, end = total - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", 2);
            if (se[0].isEmpty()) {
                // For example, bytes=-500 on a 2000-byte file gives bytes 1500-1999, and a suffix
                // longer than the file starts at 0.
                start = Math.max(0, total - Long.parseLong(se[1].trim()));
            } else {
                start = Long.parseLong(se[0].trim());
                if (se.length > 1 && !se[1].trim().isEmpty()) end = Math.min(end, Long.parseLong(se[1].trim()));
            }
            if (start > end || start >= total) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + total);
        }
        long len = end - start + 1;
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", type(f.getName()));
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, len);
        try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buf = new byte[65536];
            while (len > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, len));
                if (n < 0) break;
                out.write(buf, 0, n);
                len -= n;
            }
        } catch (IOException ignored) {
            // the client closed the connection early
        }
        ex.close();
    }

    private static String type(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".html")) return "text/html";
        return "application/octet-stream";
    }
}
