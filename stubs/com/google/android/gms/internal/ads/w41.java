// Stand-in for the ads SDK's DirectExecutor (the app calls it w41): runs work at once.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public enum w41 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
