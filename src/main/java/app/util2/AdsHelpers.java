/*
 * Gathers static helpers for ads code. Precondition checks throw IllegalArgument, IllegalState,
 * NullPointer or IndexOutOfBounds exceptions, and their messages are built only on failure. Bundle
 * writers add a key only when a condition holds. Concurrency helpers cover a compare-and-set loop,
 * a blocking future read that survives interrupts, and listener notification that logs remote
 * errors instead of throwing. detectCpuArchitecture first reads the ELF header of a native library
 * in the app's lib directory, then falls back to system and Build ABI properties, and logs the
 * result; logArchitectureDebug builds the diagnostic text for cases it cannot classify. Every
 * shown member is static, even though the class is abstract and implements eg1.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import app.host.StringUtil;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.internal.ads.eg1;
import com.google.android.gms.internal.ads.ew;
import com.google.android.gms.internal.ads.fw;
import com.google.android.gms.internal.ads.ks0;
import com.google.android.gms.internal.ads.l31;
import com.google.android.gms.internal.ads.lx0;
import com.google.android.gms.internal.ads.n01;
import com.google.android.gms.internal.ads.wg;
import com.google.android.gms.internal.ads.z11;
import com.google.android.gms.internal.ads.z21;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Pattern;

public abstract class AdsHelpers implements eg1 {

    /**
     * Walks valueHolder through a z11 and returns its first value, or defaultValue when it yields
     * nothing. The result is typed Object, so callers cast it.
     */
    public static Object firstOrDefault(z21 valueHolder, String defaultValue) {
        n01 it = new z11(valueHolder);
        return it.hasNext() ? it.next() : defaultValue;
    }

    /**
     * Tries to swap expected for update in the target's field. A failed swap is retried only while
     * the field still reads expected. Once any other value is seen it returns false without
     * writing, and it returns true as soon as a swap succeeds.
     */
    public static boolean compareAndSetOrRetry(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object target, Object expected, Object update) {
        while (!atomicReferenceFieldUpdater.compareAndSet(target, expected, update)) {
            // the field is read a second time before the swap is given up
            if (atomicReferenceFieldUpdater.get(target) != expected && atomicReferenceFieldUpdater.get(target) != expected) {
                return false;
            }
        }
        return true;
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * The long is boxed and the message formatted only when the check fails, so passing calls
     * build no string.
     */
    public static void checkArgumentWithLong(boolean expression, String message, long value) {
        if (!expression) {
            throw new IllegalArgumentException(Messages.formatMessage(message, Long.valueOf(value)));
        }
    }

    /**
     * Zero passes. For example, name "count" with value -3 throws "count (-3) must be >= 0".
     */
    public static void checkNonNegative(String name, long value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    /**
     * Only the first count slots are checked, so nulls past count are allowed. A count above the
     * array length ends in ArrayIndexOutOfBoundsException. The message is built from "at index "
     * and the failing index.
     */
    public static void checkNoNullElements(int count, Object[] array) {
        for (int index = 0; index < count; index++) {
            if (array[index] == null) {
                throw new NullPointerException(com.google.android.gms.internal.play_billing.d2_2.i("at index ", index));
            }
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Only element is tested; obj serves only as the format argument for str when element is null.
     */
    public static void checkNotNullWithMessage(model.Element element, Object obj, String str) {
        if (element == null) {
            throw new NullPointerException(Messages.formatMessage(str, obj));
        }
    }

    public static void checkState(String str, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(str);
        }
    }

    /**
     * Does nothing while the reference holds null. Otherwise it hands the current value to
     * listener.zza, and a RemoteException or NullPointerException from that call is logged through
     * zzm rather than propagated to the caller.
     */
    public static void notifyListener(AtomicReference atomicReference, ks0 listener) {
        Object obj = atomicReference.get();
        if (obj == null) {
            return;
        }
        try {
            // lets the RemoteException handler below compile
            if (false) {
                throw (RemoteException) null;
            }
            listener.zza(obj);
        } catch (RemoteException e) {
            zzm.zzl("#007 Could not call remote method.", e);
        } catch (NullPointerException e) {
            zzm.zzk("NullPointerException occurs when invoking a method from a delegating listener.", e);
        }
    }

    /**
     * A missing nested bundle yields a fresh empty Bundle that is not stored back into bundle, so
     * writes to it never reach the parent.
     */
    public static Bundle getBundleOrEmpty(String str, Bundle bundle) {
        Bundle nested = bundle.getBundle(str);
        return nested == null ? new Bundle() : nested;
    }

    /**
     * A null value is skipped even when condition is true, so the key stays absent rather than
     * mapping to null.
     */
    public static void putStringIfTrue(Bundle bundle, String key, String value, boolean condition) {
        if (condition && value != null) {
            bundle.putString(key, value);
        }
    }

    public static void putBooleanIfTrue(Bundle bundle, String key, boolean value, boolean condition) {
        if (condition) {
            bundle.putBoolean(key, value);
        }
    }

    public static void putStringIfNotNull(String key, Bundle bundle, String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }

    /**
     * Reads two boolean flags through zzba.zzc(). When e5 is true, fw.c wins whatever d5 holds; d5
     * alone gives fw.a, and neither flag gives fw.e.
     */
    public static ew selectStrategy() {
        return ((Boolean) zzba.zzc().a(wg.e5)) ? fw.c : ((Boolean) zzba.zzc().a(wg.d5)) ? fw.a : fw.e;
    }

    /**
     * Accepts 0 <= index < size. For example, index 5 with size 5 throws "index (5) must be less
     * than size (5)". A negative index is reported first even when size is also negative, but a
     * non-negative index with a negative size throws IllegalArgumentException instead.
     */
    public static void checkElementIndex(int index, int size) {
        String msg;
        if (index < 0 || index >= size) {
            if (index < 0) {
                msg = Messages.formatMessage("%s (%s) must not be negative", "index", index);
            } else if (size >= 0) {
                msg = Messages.formatMessage("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
                throw new IllegalArgumentException(com.google.android.gms.internal.play_billing.d2_2.i("negative size: ", size));
            }
            throw new IndexOutOfBoundsException(msg);
        }
    }

    /**
     * Unlike checkElementIndex, index equal to size passes, so index 5 with size 5 is valid and 0
     * through size inclusive is the allowed range.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    /**
     * Both bounds are checked before their order, so the message names the first bound out of
     * range. Example: start 3, end 2, size 5 passes both bound checks and reports "end index (2)
     * must not be less than start index (3)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String msg;
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                msg = badPositionIndex(start, size, "start index");
            } else if (end < 0 || end > size) {
                msg = badPositionIndex(end, size, "end index");
            } else {
                msg = Messages.formatMessage("end index (%s) must not be less than start index (%s)", end, start);
            }
            throw new IndexOutOfBoundsException(msg);
        }
    }

    /**
     * Returns only the message text, except that a negative size with a non-negative index throws
     * IllegalArgumentException from here.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return Messages.formatMessage("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return Messages.formatMessage("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        throw new IllegalArgumentException(com.google.android.gms.internal.play_billing.d2_2.i("negative size: ", size));
    }

    /**
     * Blocks on future.get() and retries after each InterruptedException. The thread's interrupt
     * flag is set again before returning or rethrowing, so callers still see the interruption they
     * missed while waiting.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                Object obj = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return obj;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    /**
     * Returns 5 for X86, 7 for X86_64, 6 for ARM64, 3 for ARM7, 8 for RISCV64 and 1 for
     * unsupported, as the final logging maps them. The start value 1000 marks that no native
     * library was found, and only that value sends control to the property fallback below.
     */
    public static final int detectCpuArchitecture(Context context, lx0 diagnosticsLogger) {
        String str;
        File file = new File(new File(context.getApplicationInfo().dataDir), "lib");
        int arch = 1000;
        if (!file.exists()) {
            str = "No lib/";
            diagnosticsLogger.b(5017, str);
        } else {
            // Flag 2 makes the .so suffix match case-insensitive. Only the first listed file is
            // read, and File.listFiles does not fix the order of the files it returns.
            File[] listFiles = file.listFiles(new l31(Pattern.compile(".*\\.so$", 2)));
            if (listFiles == null || listFiles.length == 0) {
                str = "No .so";
                diagnosticsLogger.b(5017, str);
            } else {
                // From here arch can no longer be 1000, so an unreadable or unrecognized header
                // ends as unsupported instead of trying the properties.
                arch = 1;
                try (FileInputStream fileInputStream = new FileInputStream(listFiles[0])) {
                    byte[] header = new byte[20];
                    // A read shorter than 20 bytes leaves arch at 1 and writes no debug log.
                    if (fileInputStream.read(header) == 20) {
                        byte[] machineBytes = {0, 0};
                        // byte 5 is the ELF data encoding; e_machine sits little-endian at bytes 18-19
                        if (header[5] != 2) {
                            machineBytes[0] = header[19];
                            machineBytes[1] = header[18];
                            // The bytes are swapped because ByteBuffer reads big-endian by
                            // default. For example, header[18]=0xB7 and header[19]=0 give 183,
                            // which maps to 6 and is logged as ARM64.
                            short machine = ByteBuffer.wrap(machineBytes).getShort();
                            if (machine == 3) {
                                arch = 5;
                            } else if (machine == 40) {
                                arch = 3;
                            } else if (machine == 62) {
                                arch = 7;
                            } else if (machine == 183) {
                                arch = 6;
                            } else if (machine == 243) {
                                arch = 8;
                            }
                        }
                        // Reached for big-endian headers and unmatched machine values; the raw 20
                        // header bytes go into the debug report.
                        if (arch == 1) {
                            logArchitectureDebug(header, null, diagnosticsLogger);
                        }
                    }
                } catch (IOException e) {
                    logArchitectureDebug(null, e.toString(), diagnosticsLogger);
                    arch = 1;
                }
            }
        }
        if (arch == 1000) {
            // If the system property holds one of these two values it is used as is, and the Build
            // fields are not consulted.
            HashSet hashSet = new HashSet(Arrays.asList("i686", "armv71"));
            String property = System.getProperty(StringUtil.get(21));
            if (TextUtils.isEmpty(property) || !hashSet.contains(property)) {
                boolean found = false;
                try {
                    // Build.SUPPORTED_ABIS is read by reflection, and its first entry is taken
                    // when the array is non-empty; a reflection failure is logged under 2024 and
                    // falls through.
                    String[] abis = (String[]) Build.class.getField("SUPPORTED_ABIS").get(null);
                    if (abis != null && abis.length > 0) {
                        property = abis[0];
                        found = true;
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    diagnosticsLogger.c(2024, 0L, e);
                }
                // CPU_ABI2 is used only when CPU_ABI is null. An empty CPU_ABI is kept and ends in
                // the "Empty dev arch" branch.
                if (!found) {
                    property = Build.CPU_ABI;
                    if (property == null) {
                        property = Build.CPU_ABI2;
                    }
                }
            }
            if (TextUtils.isEmpty(property)) {
                logArchitectureDebug(null, "Empty dev arch", diagnosticsLogger);
                arch = 1;
            } else if (property.equalsIgnoreCase("i686") || property.equalsIgnoreCase("x86")) {
                arch = 5;
            } else if (property.equalsIgnoreCase("x86_64")) {
                arch = 7;
            } else if (property.equalsIgnoreCase("arm64-v8a")) {
                arch = 6;
            } else if (property.equalsIgnoreCase("armeabi-v7a") || property.equalsIgnoreCase("armv71")) {
                arch = 3;
            } else if (property.equalsIgnoreCase("riscv64")) {
                arch = 8;
            } else {
                logArchitectureDebug(null, property, diagnosticsLogger);
                arch = 1;
            }
        }
        // The code is logged under 5018 as a name. The paths above produce only 1, 3, 5, 6, 7 or
        // 8, so each result gets a listed name.
        if (arch == 1) {
            str = "UNSUPPORTED";
        } else if (arch != 5) {
            str = arch != 7 ? arch != 6 ? arch != 3 ? arch != 8 ? "null" : "RISCV64" : "ARM7" : "ARM64" : "X86_64";
        } else {
            str = "X86";
        }
        diagnosticsLogger.b(5018, str);
        return arch;
    }

    /**
     * Builds a semicolon-separated report: the property named by StringUtil.get(21),
     * SUPPORTED_ABIS when reflection succeeds, CPU_ABI and CPU_ABI2, then the ELF bytes and debug
     * text when they are non-null. It logs the report under 4007, and a reflection failure simply
     * leaves the ABI list out.
     */
    public static final void logArchitectureDebug(byte[] elfHeader, String debugInfo, lx0 diagnosticsLogger) {
        StringBuilder sb = new StringBuilder();
        sb.append("os.arch:");
        sb.append(System.getProperty(StringUtil.get(21)));
        sb.append(";");
        try {
            String[] abis = (String[]) Build.class.getField("SUPPORTED_ABIS").get(null);
            if (abis != null) {
                sb.append("supported_abis:");
                sb.append(Arrays.toString(abis));
                sb.append(";");
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
        sb.append("CPU_ABI:");
        sb.append(Build.CPU_ABI);
        sb.append(";CPU_ABI2:");
        sb.append(Build.CPU_ABI2);
        sb.append(";");
        if (elfHeader != null) {
            sb.append("ELF:");
            sb.append(Arrays.toString(elfHeader));
            sb.append(";");
        }
        if (debugInfo != null) {
            sb.append("dbg:");
            sb.append(debugInfo);
            sb.append(";");
        }
        diagnosticsLogger.b(4007, sb.toString());
    }
}
