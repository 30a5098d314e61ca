/*
 * Gson-mapped fields of a "powered by" entry; ClickAction kind 0 opens appId when its dialog
 * button is tapped.
 */
package brivelin.app.main;

import com.google.gson.annotations.SerializedName;

public class PoweredByInfo {

    @SerializedName("desc")
    String desc;
    @SerializedName("url")
    String url;
    @SerializedName("app_logo")
    String appLogo;
    @SerializedName("title")
    String title;
    @SerializedName("app_id")
    String appId;
}
