/*
 * Dialog-style activity that picks what it shows from the "intent_which" extra: a simple alert, a
 * permission prompt, the remote transfer instructions or a stop confirmation. Any other or missing
 * type finishes at once. For the permission prompt, pendingAction is posted 250 ms after each
 * resume, cancelled on pause, run directly when request 1823 returns RESULT_OK, and dropped on
 * destroy. onDestroy also dismisses the dialog and runs and clears the queued pendingRunnables.
 */
package brivelin.app.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.FileUtils;
import app.util2.ColorUtils;

import java.util.ArrayList;

public class RemoteDia extends app.BaseToolbarActivity {
    /**
     * Each entry is run once in onDestroy, and the list is then cleared.
     */
    public final ArrayList pendingRunnables = new ArrayList<>();
    public String dialogType;
    /**
     * Set only by the simple_alert and intent_remote_stop branches, and dismissed in onDestroy.
     */
    public app.Dialog2 dialog;
    public Handler handler;
    /**
     * Set only by the intent_perm branch; cleared after request 1823 returns and in onDestroy.
     */
    public FocusedDialogRunnable pendingAction;
    public static final int defaultFlag = 0;
    /**
     * Packs the extras that onCreate reads back for the simple_alert branch. Pass newTask when
     * context is not an Activity, since Android requires FLAG_ACTIVITY_NEW_TASK to start an
     * activity from there.
     */
    public static void showSimpleAlert(Context context, String title, String msg, String btn, boolean newTask, boolean clearTop) {
        Intent intent = new Intent(context, RemoteDia.class);
        intent.putExtra("intent_which", "simple_alert");
        intent.putExtra("simple_alert_title", title);
        intent.putExtra("simple_alert_msg", msg);
        intent.putExtra("simple_alert_btn", btn);
        if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (clearTop){
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mainIntent = getIntent();
        v().h(1);
        dialogType = mainIntent.getStringExtra("intent_which");
        // Created before the branching because onResume and onDestroy use it whatever the type.
        handler = new Handler(Looper.getMainLooper());
        // Comparing with the constant first is null-safe: a missing extra fails every test and
        // lands in the final branch, which finishes.
        if ("simple_alert".equals(dialogType)) {
            String title = mainIntent.getStringExtra("simple_alert_title");
            String msg = mainIntent.getStringExtra("simple_alert_msg");
            String button = mainIntent.getStringExtra("simple_alert_btn");
            app.DialogBuilder builder = new app.DialogBuilder(this).setTitle(title);
            builder.a.f = msg;
            builder.b(button, new DialogDismissListener(10));
            app.DialogBuilder dialogBuilder = builder;
            dialog = dialogBuilder.create();
            // Dismiss code 1 here, against 0 for the stop confirmation, lets the listener tell the
            // two dialogs apart.
            dialog.setOnDismissListener(new RemoteDialogDismissListener(this, 1));
            dialog.show();
        } else {
            // The rounded background applies to every type except simple_alert.
            getWindow().setBackgroundDrawable(ColorUtils.getDrawable(this, R.drawable.rounded_corner));
            if ("intent_perm".equals(dialogType)) {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View contentView = layoutInflater.inflate(R.layout.remote_main_perm, null);
                contentView.setBackgroundColor(Color.DKGRAY);
                setContentView(contentView);
                Intent permIntent = getIntent();
                boolean hotspot = permIntent.getBooleanExtra("intent_from_hotspot", false);
                String permType = permIntent.getStringExtra("intent_perm_type");
                Button permBtn = (Button) contentView.findViewById(R.id.perm_btn);
                permBtn.setOnClickListener(new RemoteDiaClickListener(this, permType, hotspot));
                // The click listener and pendingAction get the same permType and hotspot flag.
                // Because onResume follows onCreate, pendingAction is first posted 250 ms after
                // the screen appears.
                pendingAction = new FocusedDialogRunnable(contentView, this, permType, hotspot);
                AppHelper.handlePermissionIntent(this, permType, hotspot);
            } else if ("remote_transfer".equals(dialogType)) {
                Intent transferIntent = getIntent();
                String ssid = transferIntent.getStringExtra("remote_wifi_ssid");
                    transferIntent.getStringExtra("remote_wifi_ip");
                    // With an SSID supplied, the && skips isHotspotOn entirely and leaves this
                    // false.
                    boolean isHotspotOn = ((ssid == null) && AppHelper.isHotspotOn(this));
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    View contentView = layoutInflater.inflate(R.layout.remote_transfer, null);
                    contentView.setBackgroundColor(Color.DKGRAY);
                    TextView tutorialText = (TextView) contentView.findViewById(R.id.connect_tutorial);
                    tutorialText.setText(FileUtils.fromHtmlCompat("<u>Watch Tutorial</u>"));
                    tutorialText.setOnClickListener(new RemoteDialogButtonListener(this, 0));
                    View nearbyWifi = contentView.findViewById(R.id.remote_nearby_wifi);
                    View nearbyHotspot = contentView.findViewById(R.id.remote_nearby_hotspot);
                    View nearbyGraphic = contentView.findViewById(R.id.remote_transfer_warn);
                    nearbyHotspot.setOnClickListener(new RemoteDialogButtonListener(this, 1));
                    nearbyWifi.setOnClickListener(new RemoteDialogButtonListener(this, 2));
                    // The accent color is turned into a hex string for the HTML font tags below.
                    String color = app.work.AppHelper.formatHexColor(ColorUtils.getColor(this, R.color.colorAccent));
                    String desc1 = null;
                    // Three cases: a known SSID hides the warning and the hotspot option; an
                    // active hotspot hides the warning and the Wi-Fi option; otherwise every
                    // option stays visible.
                    if (ssid != null) {
                        desc1 = "First, connect your laptop∕computer/other device to the Wi-Fi network <font color='" + color + "'>" + ssid + "</font>.";
                        nearbyGraphic.setVisibility(View.GONE);
                        nearbyHotspot.setVisibility(View.GONE);
                    } else if (isHotspotOn) {
                        nearbyGraphic.setVisibility(View.GONE);
                        nearbyWifi.setVisibility(View.GONE);
                        desc1 = "First, connect your laptop∕computer/other device to your phone's Wi-Fi hotspot";
                    } else {
                        desc1 = "First, connect your laptop∕computer/other device to your phone's Wi-Fi hotspot or to a Wi-Fi network";
                    }
                    ((TextView) contentView.findViewById(R.id.remote_transfer_desc1)).setText(FileUtils.fromHtmlCompat(desc1));
                    ((TextView) contentView.findViewById(R.id.remote_transfer_desc2)).setText(FileUtils.fromHtmlCompat("From your laptop∕computer/other device, go to <font color=" + color + ">remote.example∕web</font> in a web browser, and click on the GENERATE QR CODE button.<br/><br/> Scan the generated QR CODE to connect by clicking the button below"));
                    contentView.findViewById(R.id.remote_transfer_qr).setOnClickListener(new RemoteDialogButtonListener(this, 3));
                    setContentView(contentView);
                    // The instance can be null, in which case no interstitial is shown; when
                    // present, it is shown after the content view is set.
                    AdManager manager = AdManager.instance;
                    if (manager != null) {
                        manager.showInterstitial(this);
                    }
            } else if ("intent_remote_stop".equals(dialogType)) {
                app.DialogBuilder builder = new app.DialogBuilder(this).setTitle("Confirmation");
                app.DialogBuilder dialogBuilder = builder;
                dialogBuilder.a.f = "Stop Laptop/Computer access Service?";
                // Listener code 1 is used for Confirm and 0 for Cancel.
                dialogBuilder.b("Confirm", new RemoteDialogClickListener(this, 1));
                dialogBuilder.a("Cancel", new RemoteDialogClickListener(this, 0));
                dialog = dialogBuilder.create();
                dialog.setOnDismissListener(new RemoteDialogDismissListener(this, 0));
                dialog.show();
            } else {
               // Unknown types get placeholder content and finish right away.
               TextView dummyView = new TextView(this);
               dummyView.setText("This is a dummy text");
               setContentView(dummyView);
               finish();
            }
        }
    }
    /**
     * Finishes whatever view was clicked.
     */
    public void close_btn_click(View view) {
        finish();
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1823 clears pendingAction, so only RESULT_OK runs it. Because
        // onActivityResult arrives before onResume, the resume that follows finds nothing to
        // repost.
        if (requestCode == 1823) {
            FocusedDialogRunnable action = pendingAction;
            if (action != null && resultCode == Activity.RESULT_OK) {
                action.run();
            }
            pendingAction = null;
        }
    }

    @Override
    public final void onDestroy() {
        // The pending post is cancelled before the field is nulled so it cannot fire after
        // destroy.
        FocusedDialogRunnable action = pendingAction;
        if (action != null) {
            handler.removeCallbacks(action);
        }
        pendingAction = null;
        Dialog dia = dialog;
        if (dia != null) {
            if (dia.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        for(Runnable pended : (ArrayList<Runnable>) pendingRunnables) {
            pended.run();
        }
        pendingRunnables.clear();
        // Removes every other message and callback still queued on this handler.
        handler.removeCallbacksAndMessages(null);
        "remote_manager".equals(dialogType);
        "remote_nearby_dia".equals(dialogType);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Only the post is cancelled; pendingAction stays set so onResume can post it again.
        FocusedDialogRunnable action = pendingAction;
        if (action != null) {
            handler.removeCallbacks(action);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        FocusedDialogRunnable action = pendingAction;
        if (action != null) {
            // Removing before posting keeps at most one copy queued, running 250 ms after the
            // resume.
            handler.removeCallbacks(action);
            handler.postDelayed(pendingAction, 250);
        }
    }
}
