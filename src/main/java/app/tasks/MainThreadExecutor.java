/*
 * Runs each submitted task on the Android main thread by posting it to a handler bound to the main
 * looper.
 */
package app.tasks;

import android.os.Looper;

import java.util.concurrent.Executor;

import threads.LooperOwner;

public final class MainThreadExecutor implements Executor {
  public final LooperOwner handler = new LooperOwner(Looper.getMainLooper(), 3);

  @Override // java.util.concurrent.Executor
  public final void execute(Runnable runnable) {
    this.handler.post(runnable);
  }
}
