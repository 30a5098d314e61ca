/*
 * Executor that posts each submitted Runnable to a Handler, so commands run one at a time on that
 * Handler's looper thread.
 */
package app.host;

import android.os.Handler;

import java.util.concurrent.Executor;

import threads.LooperOwner;

public final class HandlerExecutor implements Executor {
   public final Handler handler;

   public HandlerExecutor(LooperOwner owner) {
      this.handler = owner;
   }

   @Override
   public final void execute(Runnable command) {
      this.handler.post(command);
   }
}
