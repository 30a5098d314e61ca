// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat31Impl (the app calls it
// app.insets.ContentBuilderApi31): the platform ContentInfo.Builder on API 31+.
package app.insets;

import android.content.ClipData;
import android.view.ContentInfo;

public class ContentBuilderApi31 {
    public final ContentInfo.Builder builder;

    public ContentBuilderApi31(ClipData clip, int source) {
        this.builder = new ContentInfo.Builder(clip, source);
    }

    public ContentInfo build() {
        return builder.build();
    }
}
