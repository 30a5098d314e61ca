/*
 * Standalone static helpers: hash smearing, argument checks, reading a finished Future despite
 * interrupts, printf-style formatting that accepts mismatched argument counts, Mac-epoch to Date
 * conversion, and first-error capture in an AtomicReference. Only lenientFormat calls another
 * helper here, lenientToString.
 */
package app.util2;

import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;
import strings.StringUtils;

public abstract class GuavaHelpers {
    public static int smearHash(Object key) {
        // A null key hashes as 0, and smearInt(0) is 0.
        return smearInt(key == null ? 0 : key.hashCode());
    }

    public static int smearInt(int hash) {
        // The long multiply is narrowed to int, which keeps the low 32 bits, so the result equals
        // a wrapping int multiply by C1.
        int multiplied = (int) (hash * C1) ;
        // Rotates left by 15 bits: the top 15 bits wrap around to the bottom.
        int rotatedLeft = (multiplied << 15) | (multiplied >>> (32 - 15));
        return (int) (rotatedLeft * C2);
    }
    private static final long C1 = 0xcc9e2d51;
    private static final long C2 = 0x1b873593;

    public static void checkNonNegative(String paramName, long c) {
        // A negative value such as -1 for "count" gives the message "count (-1) must be >= 0";
        // zero passes.
        if (c < 0L) {
            throw new IllegalArgumentException(paramName + " (" + c + ") must be >= 0");
        }
    }

    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        // The Future must already be done, so get() returns or throws ExecutionException without
        // waiting.
        if (!future.isDone()) {
            throw new IllegalStateException(Messages.formatMessage("Future was expected to be done: %s", future));
        } else {
            // The interrupt flag is restored only once, when the loop is left
            try {
                while (true) {
                    try {
                        Object result = future.get();
                        return result;
                    } catch (InterruptedException e) {
                        // An interrupt is remembered and get() is retried, so the result is still
                        // returned.
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }

            }
        }
    }

    public static String lenientFormat(String template, Object... args) {
        int argCount = args.length;

        Object arg;
        int i;
        int position;
        int templateStart;
        // Each argument is turned into a String in place in the args array; nulls become "null".
        for(i = 0; i < argCount; args[i] = arg != null ? lenientToString(arg) : "null", ++i) {
            arg = args[i];
        }

        StringBuilder builder = new StringBuilder(template.length() + 16 * argCount);
        templateStart = 0;

        for(i = 0; i < argCount; ++i) {
            // Each %s is filled in order. For example, with template "a %s b" and args 1 and 2,
            // the first pass writes "a 1" and the second finds no more %s, leaving i at 1.
            position = template.indexOf("%s", templateStart);
            if (position == -1) {
                break;
            }

            builder.append(template, templateStart, position);
            builder.append(args[i]);
            templateStart = position + 2;
        }

        // The rest of the template is copied as is, so any unfilled %s stays literal.
        builder.append(template, templateStart, template.length());
        if (i < argCount) {
            // Leftover arguments go in brackets, so the example ends as "a 1 b [2]".
            builder.append(" [").append(args[i++]);

            for(position = i; position < argCount; ++position) {
                builder.append(", ").append(args[position]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

    private static String lenientToString(Object o) {
        try {
            return String.valueOf(o);
        } catch (Exception e) {
            // If toString throws, the fallback names the class and identity hash in hex, logs a
            // warning, and returns text like "<Foo@1a2b threw IllegalStateException>".
            String o_toString = StringUtils.concat(o.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(o)));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + o_toString, e);
            return "<" + o_toString + " threw " + e.getClass().getName() + ">";
        }
    }

    public static Date dateFromMacSeconds(long a) {
        // The offset is added in seconds before scaling to milliseconds; an input of 2082844800
        // gives Date(0).
        return new Date((a + kUnixTimeFromMacTime_s) * 1000);
    }

    private static final long kUnixTimeFromMacTime_s = -2082844800L;

    public static void setFirstError(AtomicReference ref, RuntimeException e) {
        Object expected;
        do {
            // The exception is stored only when the reference is still null.
            if (ref.compareAndSet((Object) null, e)) {
                return;
            }

            // If another error is already stored, it is kept and e is dropped; the loop repeats
            // only when the value was seen as null again.
            expected = ref.get();
        } while(expected == null);

    }

    public static boolean isUtf8Continuation(byte b) {
        // On signed bytes this is true for -64 through 127 and false for -128 through -65, which
        // are unsigned 0x80 to 0xBF.
        return b > -65;
    }
}
