// Stand-in for androidx.appcompat.app.AlertDialog.Builder (the app calls it app.DialogBuilder,
// i.k_2, app.k_2, ...): collects the parameters, create() builds an app.Dialog2 (an
// android.app.AlertDialog) from them.
package app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogBuilder {
    /** AlertController.AlertParams: callers set some fields directly. */
    public static final class Params {
        public final Context context;
        public CharSequence title;
        /** the message, under both names the callers write it */
        public CharSequence message;
        public CharSequence f;
        public View view;
        public boolean cancelable = true;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public CharSequence neutralText;
        public DialogInterface.OnClickListener neutralListener;
        public DialogInterface.OnCancelListener onCancelListener;
        /** onDismissListener */
        public DialogInterface.OnDismissListener l;

        Params(Context context) {
            this.context = context;
        }
    }

    public final Params params;
    public final Params a;

    public DialogBuilder(Context context) {
        params = new Params(context);
        a = params;
    }

    public Context getContext() {
        // Returns the context as it was given, whereas AppCompat's builder returns a
        // ContextThemeWrapper carrying the resolved alert-dialog theme.
        return params.context;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public DialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    /** setPositiveButton */
    public DialogBuilder b(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return b(text, listener);
    }

    /** setNegativeButton */
    public DialogBuilder a(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return a(text, listener);
    }

    public DialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.neutralText = text;
        params.neutralListener = listener;
        return this;
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        params.onCancelListener = listener;
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        params.l = listener;
        return this;
    }

    public Dialog2 create() {
        // The dialog is built from the raw context with the framework's default dialog theme,
        // whereas AppCompat's create() passes the theme it resolved when the builder was made, so
        // the styling can differ.
        Dialog2 dialog = new Dialog2(params.context);
        if (params.title != null) {
            dialog.setTitle(params.title);
        }
        CharSequence message = params.message != null ? params.message : params.f;
        if (message != null) {
            dialog.setMessage(message);
        }
        if (params.view != null) {
            dialog.setView(params.view);
        }
        if (params.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        }
        if (params.neutralText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralText, params.neutralListener);
        }
        dialog.setCancelable(params.cancelable);
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnCancelListener(params.onCancelListener);
        dialog.setOnDismissListener(params.l);
        return dialog;
    }

    public Dialog2 show() {
        Dialog2 dialog = create();
        dialog.show();
        return dialog;
    }
}
