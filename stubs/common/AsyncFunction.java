// Stand-in for a Play services / Play Core internal under one merged name (the app calls it
// common.AsyncFunction): kind 26 the code scanner's continuation (once its module is available,
// start the scan), and the Play Core logger (tag, log, format).
package common;

import android.util.Log;

import java.util.Locale;

import codescanner.ScannerClient;
import tasks.Task;

public class AsyncFunction {
    public final int kind;
    public final Object target;
    /** the logger's tag */
    public final Object tag;

    public AsyncFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.tag = null;
    }

    /** a Play Core logger with its tag */
    public AsyncFunction(String tag) {
        this.kind = -1;
        this.target = null;
        this.tag = tag;
    }

    /** SuccessContinuation.then */
    public Task then(Task source) throws Exception {
        switch (kind) {
            case 26:
                return ((ScannerClient) target).scan();
            default:
                throw new IllegalStateException("not a continuation: " + kind);
        }
    }

    public void log(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format((String) tag, message, args));
        }
    }

    public static String format(String tag, String message, Object[] args) {
        String text = args.length > 0 ? String.format(Locale.US, message, args) : message;
        return tag == null ? text : tag + " : " + text;
    }
}
