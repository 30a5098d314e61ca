/*
 * Supports the local HTTP server: builds CORS and download headers, writes short error bodies,
 * streams file or content URIs in chunks, and holds the running server with a stop flag.
 * streamFile reads the static HttpMyService.server after each chunk and stops when it is null or
 * stopped, so stopServer also ends transfers in progress. sendResponse probes the output stream
 * with an empty write to learn whether headers are still unsent, and only then writes its own
 * status and body.
 */
package brivelin.app.main;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import util.HttpRequest;
import stream.StreamRequest;

/**
 * Helpers for the local HTTP server: response headers, error responses and file streaming.
 */
public final class HttpResponder {

    /**
     * Volatile so streaming threads see the flag set by stopServer without locking.
     */
    public volatile boolean stopped;
    public volatile app.server.WebServer server;
    public volatile boolean active;

    //Sets the download filename: encoded for chrome, quotes replaced otherwise
    public static void setContentDisposition(web.HttpHeaders upHeaders, String userAgent, String fName) {
        if (fName == null) fName = "File";
        // Only the exact string "chrome" gets URI encoding; a null userAgent throws
        // NullPointerException.
        if (userAgent.equals("chrome")) {
            fName = Uri.encode(fName);
        } else {
            // Replacing double quotes keeps the quoted filename well formed; e.g. a"b.mp4 becomes
            // a_b.mp4.
            fName = fName.replaceAll("\"", "_");
        }
        upHeaders.a("Content-Disposition", "attachment; filename=\"" + fName + "\"");
    }

    /**
     * Sends {@code msg} as the response if the response headers were not sent yet, handling all IO exceptions,
     * then closes the exchange. The {@code Content-Length} header is set by this method.
     */
    public static void sendResponse(HttpRequest httpRequest, int statusCode, String msg, String mimeType) {
        final OutputStream os = httpRequest.k();
        try {
            int ioErrorCode = 0;//-1: response headers not sent yet, 1: other IO error, 0: no Error
            IOException error = null;
            try {
                // An empty write sends no data; it only raises an IOException whose message tells
                // whether the response headers are still unsent.
                os.write(new byte[0]);
            } catch (IOException ex) {
                error = ex;
                String m = ex.getMessage();
                // The message is lower-cased before matching, so the check ignores case.
                if (m != null && m.toLowerCase().contains("response headers not sent yet")) {
                    ioErrorCode = -1;
                } else {
                    ioErrorCode = 1;
                }
            }
            switch (ioErrorCode) {
                case 0:
                    break;

                // Any other IO error is only logged; nothing is written because the exchange is
                // already in an unknown state.
                default:
                    //Log the error and move on
                    error.printStackTrace();
                    break;

                case -1: {
                    if (msg == null) {
                        msg = "Error: Headers Unset";
                    }
                    // Content-Length is the UTF-8 byte count, not the character count; e.g. "é" is
                    // 2 bytes.
                    byte[] msgBytes = msg.getBytes(StandardCharsets.UTF_8);
                    int mSize = msgBytes.length;
                    if (mimeType == null) mimeType = "application/octet-stream";
                    web.HttpHeaders headers = httpRequest.l();
                    setCorsHeaders(headers, mimeType, mSize);
                    // A status of 0 or below is replaced by 400.
                    if (statusCode <= 0) statusCode = 400;
                    try {
                        httpRequest.n(statusCode, mSize);
                        os.write(msgBytes);
                    } catch (IOException ioException) {
                        ioException.printStackTrace();//move on
                    }
                }
                break;
            }
        } finally {
            // Flushing and httpRequest.a() run on every path, including the no-error case where
            // nothing was written.
            try {
                os.flush();
            } catch (IOException ignored) {
            }
            httpRequest.a();
        }
    }

    public static void setCorsHeaders(web.HttpHeaders headers, String mimeType, long size) {
        headers.a("Access-Control-Allow-Origin", "*");
        headers.a("Access-Control-Allow-Methods", "POST, GET, OPTIONS, HEAD");
        headers.a("Access-Control-Allow-Headers", "*");
        headers.a("Access-Control-Max-Age", "86400");
        headers.a("Cache-Control", "max-age=84600");
        headers.a("Accept-Ranges", "bytes");
        headers.a("Content-Type", mimeType);
        // A size of -1 marks an unknown length, so Content-Length is left out.
        if (size != -1) headers.a("Content-Length", String.valueOf(size));//-1 => unknown
    }

    public static void streamFile(Context c, StreamRequest sr) {
        final OutputStream os = (OutputStream) sr.output;
        final String url = (String) sr.uri;
        final long start = sr.offset;
        final long size = sr.length;
        Uri uri = Uri.parse(url);
        ParcelFileDescriptor fileDescriptor = null;
        InputStream ism = null;
        try {
            // 150 KiB, i.e. 153600 bytes per read.
            final long chunkSize = 150 * 1024;
            long buffSize;
            // file: URIs are opened by path; every other URI goes through the ContentResolver.
            if (url.startsWith("file:")) {
                fileDescriptor = null;
            } else {
                fileDescriptor = c.getContentResolver().openFileDescriptor(uri, "r");
                if (fileDescriptor == null) {
                    // Retries run back to back with no delay; trials starts at -1, so up to seven
                    // retries follow the first failed open.
                    int trials = -1;
                    while (true) {
                        if (fileDescriptor != null) break;
                        fileDescriptor = c.getContentResolver().openFileDescriptor(uri, "r");//retry
                        if (++trials > 5) break;
                    }
                }
                if (fileDescriptor == null) {
                    // If no descriptor could be opened the method returns without writing; the
                    // finally block still flushes and closes.
                    return;
                }
            }
            ism = fileDescriptor != null ? new FileInputStream(fileDescriptor.getFileDescriptor()) : new FileInputStream(uri.getPath());
            int read;
            long sent = 0;
            byte[] buffer;
            // An offset of -1 means start at the beginning; otherwise start bytes are skipped
            // first.
            if (start != -1) {
                ism.skip(start);
                // Each read is capped by the bytes still owed; e.g. size 400000 reads 153600,
                // 153600, then 92800.
                buffSize = Math.min(chunkSize, size - sent);
                // A new buffer is allocated for each read; when size - sent is 0 the buffer is
                // empty, read returns 0 and the loop ends.
                while ((read = ism.read(buffer = new byte[(int) buffSize])) > 0) {
                    if (os != null) os.write(buffer, 0, read);
                    sent += read;
                    if (sent >= size) break;
                    HttpResponder responder = HttpMyService.server;
                    // Stops streaming as soon as the server instance is gone or flagged stopped.
                    if (responder == null || responder.stopped) break;//server stopped
                    buffSize = Math.min(chunkSize, size - sent);
                }
            } else {
                buffSize = Math.min(chunkSize, size - sent);
                while ((read = ism.read(buffer = new byte[(int) buffSize])) > 0) {
                    if (os != null) os.write(buffer, 0, read);
                    sent += read;
                    if (sent >= size) break;
                    HttpResponder responder = HttpMyService.server;
                    if (responder == null || responder.stopped) break;//server stopped
                    buffSize = Math.min(chunkSize, size - sent);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Both the descriptor and the stream are closed whichever way the method exits.
            IoUtils.close2(fileDescriptor);
            IoUtils.close2(ism);
        }
    }

    /**
     * Synchronized so concurrent calls cannot both call z(); setting stopped first lets streaming
     * loops exit, and nulling server makes repeated calls skip z().
     */
    public final synchronized void stopServer() {
        stopped = true;
        if (server != null) {
            server.z();
            server = null;
        }
        Log.d("=======>SERVER STOPPED", "========HTTP SERVER STOPPED======");
    }
}
