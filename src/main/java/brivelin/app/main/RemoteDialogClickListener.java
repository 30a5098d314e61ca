/*
 * Dialog button handler for RemoteDia. Index 0 only dismisses the dialog. Any other index ends the
 * remote session: it clears and drops the IoUtils instance, stops and drops the HttpMyService
 * server, clears the pending task and stops the service.
 */
package brivelin.app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class RemoteDialogClickListener implements DialogInterface.OnClickListener {

    public final int index;
    public final RemoteDia dia;

    public RemoteDialogClickListener(RemoteDia dia, int i) {
        this.index = i;
        this.dia = dia;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0:
                dialog.dismiss();
                break;
            default:
                IoUtils scrCastingHandler = IoUtils.instance;
                if (scrCastingHandler != null) {
                    // Both static references are reset, so RemoteDialogButtonListener's default
                    // branch goes back to the start-service path on its next click.
                    scrCastingHandler.items.clear();
                    IoUtils.instance = null;
                }
                HttpResponder httpServer = HttpMyService.server;
                if (httpServer != null) {
                    httpServer.stopServer();
                    HttpMyService.server = null;
                }
                HttpMyService.pendingTask = null;
                Context context = dia;
                context.stopService(new Intent(context, HttpMyService.class));
                break;
        }
    }
}
