/*
 * Handles the buttons of the RemoteDia screen, chosen by index. The actions are opening a cached
 * promo link, opening tethering settings and opening Wi-Fi settings. For any other index it starts
 * the QR scanner if IoUtils already has an instance, and otherwise starts HttpMyService and stores
 * an IndexedTask in HttpMyService.pendingTask.
 */
package brivelin.app.main;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.util2.ColorUtils;
import app.work.AppHelper;
import tasks.IndexedTask;

public final class RemoteDialogButtonListener implements View.OnClickListener {

    public final int index;
    public final RemoteDia dia;

    public RemoteDialogButtonListener(RemoteDia dia, int i) {
        this.index = i;
        this.dia = dia;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // Nothing happens while AppHelper.cachedString is null.
                String promoUrl = AppHelper.cachedString;
                if (promoUrl != null) {
                    brivelin.app.main.AppHelper.openPromoLink(dia, promoUrl);
                }
                break;
            case 1:
                brivelin.app.main.AppHelper.openTetherSettings(dia);
                break;
            case 2:
                Intent intent;
                // On API 29 and later this opens the Wi-Fi settings panel over the app; older
                // versions open the full Wi-Fi settings screen.
                if (Build.VERSION.SDK_INT >= 29) {
                    intent = new Intent(Settings.Panel.ACTION_WIFI);
                } else {
                    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                }
                dia.startActivity(intent);
                break;
            default:
                // With no IoUtils instance, this listener is stored as IndexedTask 6 before the
                // service is started with intent_action_remote. Any exception from starting the
                // service is ignored.
                if (IoUtils.instance == null) {
                    HttpMyService.pendingTask = new IndexedTask(6, this);
                    Intent serviceIntent = new Intent(dia, HttpMyService.class);
                    serviceIntent.putExtra("intent_action", "intent_action_remote");
                    try {
                        ColorUtils.startServiceCompat(dia, serviceIntent);
                    } catch (Exception e) {
                    }
                } else {
                    brivelin.app.main.AppHelper.startQrScanner(dia);
                }
                break;
        }
    }
}
