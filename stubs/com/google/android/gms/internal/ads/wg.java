// Stand-in for the ads SDK's flag registry (zzbcl); every flag keeps its default here
package com.google.android.gms.internal.ads;

public final class wg {
    public static final pg Ca = new pg("gads:lmd_overlay:payload_disabled", Boolean.FALSE);
    public static final pg O6 = new pg("gads:query_info_generation:enabled", Boolean.TRUE);
    public static final pg S1 = new pg("gads:ad_id_bundle:enabled", Boolean.FALSE);
    public static final pg T6 = new pg("gads:signal_error_report:enabled", Boolean.FALSE);
    public static final pg X = new pg("gads:always_add_click_event:enabled", Boolean.FALSE);
    public static final pg Y = new pg("gads:placeholder_click_event:enabled", Boolean.FALSE);
    public static final pg Z = new pg("gads:placeholder_click_event:placeholder", "");
    public static final pg d5 = new pg("gads:background_executor:enabled", Boolean.FALSE);
    public static final pg e5 = new pg("gads:lite_executor:enabled", Boolean.FALSE);
    public static final pg g0 = new pg("gads:click_url_rewrite:disabled", Boolean.FALSE);
}
