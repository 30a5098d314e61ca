/*
 * Defers one of three activity actions behind a Callable whose call() runs runAction for every
 * kind and returns null. Kinds 0 and 1 come from the permission constructor and hand the stored
 * string, wrapped in a one-element array, to f0.f_2.e with request code 12333 or 1. Kind 2 comes
 * from the AdConfig constructor: it saves the current time in milliseconds under
 * "_pops_up_removal" and shows a "Congrats" alert with the config's rewardRemovedMsg when that is
 * not null.
 */
package brivelin.app.main;

import android.app.Activity;

import app.work.AppHelper;

import java.util.concurrent.Callable;

public final class ActionCallable implements Callable {
    public final int kind;
    public final Activity activity;
    /**
     * Holds a String for kinds 0 and 1 and an AdConfig for kind 2, so the permission constructor
     * must be given kind 0 or 1, since any other kind casts data to AdConfig.
     */
    public final Object data;

    public ActionCallable(Activity activity, String permission, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.data = permission;
    }

    public final void runAction() {
        int kind = this.kind;
        Activity activity = this.activity;
        Object data = this.data;
        switch(kind) {
            case 0:
                f0.f_2.e(activity, new String[]{(String) data}, 12333);
                break;
            case 1:
                f0.f_2.e(activity, new String[]{(String) data}, 1);
                break;
            default:
                AppHelper.stringPreference(activity, "_pops_up_removal", String.valueOf(System.currentTimeMillis()));
                String message = ((AdConfig) data).rewardRemovedMsg;
                if (message != null) {
                    AppHelper.showAlertDialog(activity, "Congrats", message);
                }
        }
    }

    @Override
    public final Object call() {
        switch(this.kind) {
            case 0:
                this.runAction();
                break;
            case 1:
                this.runAction();
                break;
            default:
                this.runAction();
        }

        return null;
    }

    public ActionCallable(AdConfig config, Activity activity) {
        this.kind = 2;
        this.data = config;
        this.activity = activity;
    }
}
