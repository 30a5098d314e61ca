/*
 * Delayed check that calls AppHelper.handlePermissionIntent with the stored dialog, key and flag
 * only if the anchor view has window focus when it runs; otherwise it does nothing and does not
 * retry.
 */
package brivelin.app.main;

import android.view.View;

public final class FocusedDialogRunnable implements Runnable {

  public final View anchorView;

  public final RemoteDia dialog;

  public final boolean flag;

  public final String key;

  public FocusedDialogRunnable(View view, RemoteDia remoteDia, String str, boolean z) {
    this.anchorView = view;
    this.dialog = remoteDia;
    this.key = str;
    this.flag = z;
  }

  @Override
  public final void run() {
    if (this.anchorView.hasWindowFocus()) {
      String str = this.key;
      boolean value = this.flag;
      RemoteDia remoteDia = this.dialog;
      AppHelper.handlePermissionIntent(remoteDia, str, value);
      return;
    }
  }
}
