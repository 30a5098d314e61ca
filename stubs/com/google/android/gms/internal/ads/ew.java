// Stand-in for the ads SDK's ListeningExecutorService (the app calls it ew).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface ew extends Executor {
}
