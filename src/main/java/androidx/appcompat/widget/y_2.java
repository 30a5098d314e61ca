package androidx.appcompat.widget;

/**
 * Six view slots the app keeps together (R8 put this own class into this package). The file
 * browser's transfer progress dialog: a size text, b count text, c file name, d title,
 * e ProgressBar, f the dialog.
 */
public final class y_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    public y_2() {
    }

    /**
     * The browser's address bar: a, b and c are the buttons hidden while the address is edited,
     * d the close button, whose icon is e normally and f while editing.
     */
    public y_2(brivelin.app.lee.wvqwert.WvqwertActivityQw activity) {
        a = activity.findViewById(brivelin.app.main.R.id.cxwbv_nav_bar_refresh);
        b = activity.findViewById(brivelin.app.main.R.id.cxwbv_nav_bar_dl);
        c = activity.findViewById(brivelin.app.main.R.id.cxwbv_nav_bar_misc);
        d = activity.findViewById(brivelin.app.main.R.id.cxwbv_nav_bar_close);
        e = activity.getDrawable(brivelin.app.main.R.drawable.wvqwert_ic_close);
        f = activity.getDrawable(brivelin.app.main.R.drawable.wvqwert_ic_back);
    }
}
