package brivelin.app.main;

/**
 * ClickAction kind 0 opens appId when this dialog's button is tapped.
 */
public class PoweredByInfo {

    @u9.b_2("desc")
    String desc;
    @u9.b_2("url")
    String url;
    @u9.b_2("app_logo")
    String appLogo;
    @u9.b_2("title")
    String title;
    @u9.b_2("app_id")
    String appId;
}
