package options;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.Dialog2;
import app.DialogBuilder;
import brivelin.app.main.ClickAction;
import brivelin.app.main.DialogDismissListener;
import brivelin.app.main.JsBridge;
import brivelin.app.main.PasteClickListener;

/**
 * Kind 5, the page's cp_dia: asks for a copied link (Paste and Clear buttons), which ClickAction 3
 * hands to the page's ph_fn_copied. flag is the page's argument: whether the dialog may be
 * cancelled.
 */
public final class OptionHolder implements Runnable {
    public final int kind;
    public final Object host;
    public final boolean flag;

    public OptionHolder(int kind, Object host, boolean flag) {
        this.kind = kind;
        this.host = host;
        this.flag = flag;
    }

    @Override
    public final void run() {
        JsBridge bridge = (JsBridge) host;
        LinearLayout layout = new LinearLayout(bridge.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(bridge.activity);
        input.setHint("Paste the copied link here");
        input.setSingleLine(true);
        layout.addView(input);
        LinearLayout row = new LinearLayout(bridge.activity);
        Button paste = new Button(bridge.activity);
        paste.setText("Paste");
        paste.setOnClickListener(new PasteClickListener(this, input, 1));
        row.addView(paste);
        Button clear = new Button(bridge.activity);
        clear.setText("Clear");
        clear.setOnClickListener(new PasteClickListener(this, input, 0));
        row.addView(clear);
        layout.addView(row);

        DialogBuilder builder = new DialogBuilder(bridge.activity).setView(layout);
        builder.setTitle("Download from a copied link");
        builder.params.cancelable = flag;
        builder.setNegativeButton("Cancel", new DialogDismissListener(4));
        builder.setPositiveButton("Download", null);
        Dialog2 dialog = builder.create();
        dialog.show();
        // Set after show, so a failed check leaves the dialog open.
        dialog.k(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickAction(this, input, dialog));
    }
}
