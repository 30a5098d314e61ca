// Stand-in for the click listener Snackbar.setAction puts on the action button (the app calls it
// notice.MessageBarActionListener): runs the app's listener, then dismisses the bar.
package notice;

import android.view.View;

public class MessageBarActionListener implements View.OnClickListener {

    public final MessageBar bar;
    public final View.OnClickListener listener;

    public MessageBarActionListener(MessageBar bar, View.OnClickListener listener) {
        this.bar = bar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        bar.dismiss();
    }
}
