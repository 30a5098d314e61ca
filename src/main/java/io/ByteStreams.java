/*
 * Reads an entire InputStream into one byte array. readAll fills a queue of growing chunks, and
 * concatChunks joins them once the stream reports end of input. Total size is capped at 2147483639
 * bytes; a longer stream ends in OutOfMemoryError.
 */
package io;

import com.google.android.gms.internal.ads.h31;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

import app.util.FileUtils;

public abstract class ByteStreams {
    static {
        new h31(1);
    }

    // Reads into growing chunks and joins them once the stream ends
    public static byte[] readAll(InputStream inputStream) throws IOException {
        ArrayDeque chunks = new ArrayDeque(20);
        // highestOneBit(0) is 0, so the first chunk is always 128 bytes. Sizes then quadruple
        // below 4096 and double after that: 128, 512, 2048, 8192, 16384.
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int total = 0;
        while (true) {
            while (total < 2147483639) {
                int size = Math.min(chunkSize, 2147483639 - total);
                byte[] chunk = new byte[size];
                chunks.add(chunk);
                int offset = 0;
                while (offset < size) {
                    int read = inputStream.read(chunk, offset, size - offset);
                    // Every earlier chunk is full, so only the newest can be partly filled.
                    // Example: 1000 bytes fill chunks of 128 and 512 and put 360 into a 2048-byte
                    // chunk.
                    if (read == -1) {
                        return concatChunks(chunks, total);
                    }
                    offset += read;
                    total += read;
                }
                chunkSize = FileUtils.toIntClamped((long) chunkSize * (chunkSize < 4096 ? 4 : 2));
            }
            // At the cap, one extra read decides the result: end of stream returns exactly the
            // capped amount, and any further byte throws.
            if (inputStream.read() == -1) {
                return concatChunks(chunks, 2147483639);
            }
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
    }

    public static byte[] concatChunks(ArrayDeque chunks, int totalLength) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) chunks.remove();
        // An empty stream still queues one 128-byte chunk with a total of 0, so copyOf below trims
        // it to an empty array.
        if (first.length == totalLength) {
            return first;
        }
        int remaining = totalLength - first.length;
        byte[] result = Arrays.copyOf(first, totalLength);
        while (remaining > 0) {
            byte[] next = (byte[]) chunks.remove();
            int count = Math.min(remaining, next.length);
            System.arraycopy(next, 0, result, totalLength - remaining, count);
            remaining -= count;
        }
        return result;
    }
}
