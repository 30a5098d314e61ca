/*
 * Click listener that passes its stored RemoteDia, key and flag to
 * AppHelper.handlePermissionIntent, the same call FocusedDialogRunnable makes but without the
 * window-focus check; the clicked view is unused.
 */
package brivelin.app.main;

import android.view.View;

public final class RemoteDiaClickListener implements View.OnClickListener {

  public final RemoteDia dialog;

  public final boolean flag;

  public final String key;

  public RemoteDiaClickListener(RemoteDia remoteDia, String str, boolean z) {
    this.dialog = remoteDia;
    this.key = str;
    this.flag = z;
  }

  @Override
  public final void onClick(View view) {
    String str = this.key;
    boolean value = this.flag;
    RemoteDia remoteDia = this.dialog;
    AppHelper.handlePermissionIntent(remoteDia, str, value);
  }
}
