/*
 * Shows a countdown panel with a title, a battery-optimisation warning and an optional settings
 * button, then starts a ticker. When an ad manager exists, it also shows an interstitial and loads
 * a banner into the panel. Two CountdownClickListener instances are wired here: mode 0 opens the
 * battery settings, and mode 1 tears the panel down and nulls the fields set here. The ticker is
 * posted on rootView, so the close listener must remove it from that same view before dropping the
 * reference.
 */
package app.convert;

import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import brivelin.app.main.AdManager;
import brivelin.app.main.R;
import brivelin.app.main.RewardCallback;
import brivelin.app.main.TaskRunnable;

public final class BatteryCountdownView {

    /**
     * HTML rendered into the warning view; when it is null the warning view is hidden instead.
     */
    public static String batteryWarning = "<b>IMPORTANT:</b><br/> App may get killed and savings failed if the app goes to background. In order to be able to keep converting in the background, you may be required to turn off the BATTERY OPTIMIZATION feature in the settings:<br/><br/><b>Settings \u27a4 Battery \u27a4 Battery Optimisation \u27a4 " +
            "HD Video Downloader" +
            " \u27a4 Don't Optimise</b>";

    public TextView batteryView;
    public TextView timerView;
    public Button actionButton;
    public View timerContainer;
    public RewardCallback adSlot;
    public TextView titleView;
    public View rootView;
    public app.Dialog2 callback;
    /**
     * Seconds on the countdown, starting at 10; the close listener sets it to -1 when the panel
     * goes away.
     */
    public int remainingSeconds;
    public TaskRunnable ticker;

    public BatteryCountdownView(app.BaseToolbarActivity toolbarActivity, String title, View customRoot, app.Dialog2 callback) {
        remainingSeconds = 10;
        ticker = new TaskRunnable(22, this);
        this.callback = callback;
        // With no custom root, the panel is looked up in the activity's own layout, so that layout
        // must contain it.
        if (customRoot == null) {
            customRoot = toolbarActivity.findViewById(R.id.hvid_countdown);
        }
        rootView = customRoot;
        rootView.setFitsSystemWindows(true);
        rootView.setVisibility(View.VISIBLE);
        View extraSpace = rootView.findViewById(R.id.extra_space);
        Configuration config = toolbarActivity.getResources().getConfiguration();
        int orientation = config.orientation;
        // The spacer shows only in portrait (orientation 1) with no dialog callback; in landscape
        // or inside a dialog it is removed.
        if (callback != null || orientation != 1) {
            extraSpace.setVisibility(View.GONE);
        } else {
            extraSpace.setVisibility(View.VISIBLE);
        }

        titleView = (TextView) rootView.findViewById(R.id.hvid_countdown_title);
        batteryView = (TextView) rootView.findViewById(R.id.hvid_countdown_battery_optimization);
        timerContainer = rootView.findViewById(R.id.hvid_countdown_timer_cont);
        timerView = (TextView) rootView.findViewById(R.id.hvid_countdown_timer);
        actionButton = (Button) rootView.findViewById(R.id.hvid_countdown_button);
        View batterySettingsButton = (Button) rootView.findViewById(R.id.hvid_battery_settings);
        // The settings button is wired only on API 23 and later; on older releases it is hidden.
        if (Build.VERSION.SDK_INT >= 23) {
            batterySettingsButton.setOnClickListener(
                    new CountdownClickListener(this, toolbarActivity, 0));
        } else {
            batterySettingsButton.setVisibility(View.GONE);
        }

        actionButton.setOnClickListener(
                new CountdownClickListener(this, toolbarActivity, 1));
        titleView.setText(title);
        String warning = batteryWarning;
        if (warning != null) {
            batteryView.setText(app.util.FileUtils.fromHtmlCompat(warning));
        } else {
            batteryView.setVisibility(View.GONE);
        }

        // The panel starts with the timer shown and the action button hidden.
        timerContainer.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
        // The ticker runs once immediately, then is posted again on rootView after one second.
        ticker.run();
        rootView.postDelayed(ticker, 1000L);
        // With no AdManager instance, ads are skipped and adSlot stays null, which the close
        // listener checks before destroying anything.
        AdManager adMgr = AdManager.instance;
        if (adMgr != null) {
            adMgr.showInterstitial(toolbarActivity);
            adSlot = new RewardCallback(rootView.findViewById(R.id.ads_container_layout), "rect");
            AdManager.instance.loadNextBanner(toolbarActivity, adSlot);
        }

    }

}
