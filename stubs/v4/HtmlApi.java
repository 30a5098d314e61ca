// Stand-in for androidx.core.text.HtmlCompat.Api24Impl (the app calls it v4.HtmlApi):
// HtmlCompat.fromHtml(source, FROM_HTML_MODE_LEGACY) on API 24 and newer.
package v4;

import android.text.Html;
import android.text.Spanned;

public final class HtmlApi {

    private HtmlApi() {
    }

    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
