/*
 * Holds a static, writable default level that starts at 2 and is shared by every reader.
 */
package app.util2;

public  abstract class DefaultCount {
    public static int defaultLevel = 2;
}
