// Stand-in for com.google.android.material.navigation.NavigationBarView (the app calls it
// p8.k_2; H = the item-selected listener). The menu comes from the layout's app:menu; each
// visible item shows as an icon button, and selecting one (a tap or setSelectedItemId) asks the
// listener first and checks the item unless the listener refuses it.
package p8;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

/**
 * Inflates app:menu into a row of equal-width icon buttons; a tap or setSelectedItemId asks H
 * first and checks the item unless H returns false, with no separate reselection listener.
 */
public class k_2 extends FrameLayout {

    /** MAX_ITEM_COUNT */
    public static final int I = 5;
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    /** selectedListener */
    public i_2 H;
    private final Menu menu;
    private final LinearLayout itemRow;
    private int selectedItemId = View.NO_ID;

    public k_2(Context context) {
        this(context, null);
    }

    public k_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        itemRow = new LinearLayout(context);
        itemRow.setOrientation(LinearLayout.HORIZONTAL);
        itemRow.setGravity(Gravity.CENTER);
        addView(itemRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue(RES_AUTO, "menu", 0);
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        buildItemViews();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                menu.getItem(i).setChecked(true);
                selectedItemId = menu.getItem(i).getItemId();
                break;
            }
        }
    }

    private void buildItemViews() {
        itemRow.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            ImageButton button = new ImageButton(getContext());
            button.setId(item.getItemId());
            button.setImageDrawable(item.getIcon());
            button.setContentDescription(item.getTitle());
            button.setBackground(null);
            button.setVisibility(item.isVisible() ? VISIBLE : GONE);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                }
            });
            itemRow.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private boolean select(MenuItem item) {
        if (H != null && !H.onNavigationItemSelected(item)) {
            return false;
        }
        item.setChecked(true);
        selectedItemId = item.getItemId();
        return true;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnItemSelectedListener(i_2 listener) {
        H = listener;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            select(item);
        }
    }
}
