package brivelin.app.main;

import java.util.HashMap;

/**
 * Requests of the Wi-Fi transfer pairing by key; QrScanSuccessListener reads the map.
 */
public final class HashOrDefault {
    public static final HashMap entries = new HashMap();
}
