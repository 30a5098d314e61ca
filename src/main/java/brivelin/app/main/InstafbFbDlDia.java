/*
 * Lets the user paste a video link and hand it to WvqwertActivityQw for download. The link field
 * offers no keyboard; copy_link_tap fills an empty field from the clipboard and shows the reset
 * button, and copy_link_reset clears the field again. copy_link_go checks
 * MainActivity.isReadyToProceed, rejects an empty link with a message, and otherwise opens the
 * download screen and closes. copy_link_confirm closes as well, but also stops the clipboard
 * service.
 */
package brivelin.app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import app.BaseToolbarActivity;
import brivelin.app.lee.wvqwert.WvqwertActivityQw;

public class InstafbFbDlDia extends BaseToolbarActivity {
   public EditText linkEdit;
   public ImageButton resetButton;

   public void copy_link_cancel(View view) {
      this.finish();
   }

   /**
    * Unlike copy_link_cancel, this also stops InstafbClipboardServiceQw before closing.
    */
   public void copy_link_confirm(View view) {
      Intent serviceIntent = new Intent(this, InstafbClipboardServiceQw.class);
      this.stopService(serviceIntent);
      this.finish();
   }

   public void copy_link_go(View view) {
      if (MainActivity.isReadyToProceed(this)) {
         String url = this.linkEdit.getText().toString();
         // Only an exactly empty string is rejected. Unlike copy_link_tap, no trimming happens
         // here, so a link of only whitespace is passed on.
         if (url.equals("")) {
            app.work.AppHelper.showCustomDialog(this, "Message", "No video URL given to download");
         } else {
            Intent browserIntent = new Intent(this, WvqwertActivityQw.class);
            browserIntent.putExtra("intent_uri_str", url);
            browserIntent.putExtra("intent_fb_dl", true);
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(browserIntent);
            this.finish();
         }
      }
   }

   public void copy_link_reset(View view) {
      this.linkEdit.setText((CharSequence)null);
      // Hides the clicked view, which is expected to be the reset button, until a paste shows it
      // again.
      view.setVisibility(View.GONE);
   }

   /**
    * Acts only when the tapped field is blank after trimming. Reads item 0 of the primary clip,
    * preferring its text and falling back to its URI string. A blank or missing result leaves the
    * field and reset button unchanged.
    */
   public void copy_link_tap(View view) {
      EditText edit = (EditText)view;
      if (edit.getText().toString().trim().equals("")) {
         ClipboardManager clipboard = (ClipboardManager)this.getSystemService("clipboard");
         ClipData clip = clipboard.getPrimaryClip();
         if (clip != null) {
            ClipData.Item item = clip.getItemAt(0);
            CharSequence itemText = item.getText();
            CharSequence pasted = itemText;
            if (itemText == null) {
               Uri uri = item.getUri();
               if (uri != null) {
                  pasted = uri.toString();
               }
            }

            if (pasted != null && !pasted.toString().trim().equals("")) {
               edit.setText(pasted);
               this.resetButton.setVisibility(View.VISIBLE);
            }
         }
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Feature 1 is Window.FEATURE_NO_TITLE. It is requested before setContentView, since window
      // features cannot be added once content is set.
      this.windowDelegate().requestFeature(1);
      this.setContentView(R.layout.instafb_download_dia);
      this.resetButton = (ImageButton)this.findViewById(R.id.copy_link_reset);
      EditText edit = (EditText)this.findViewById(R.id.copy_link_edit);
      this.linkEdit = edit;
      // Input type 0 is TYPE_NULL, so focusing the field opens no soft keyboard.
      edit.setInputType(0);
      this.linkEdit.requestFocus();
   }
}
