/*
 * Shows the app settings as a vertical RecyclerView list and opens a license fragment in a
 * separate container when a library entry is clicked. Fragments go on a back stack. The back
 * button and frag_back each pop one entry, and they collapse the container to zero height once the
 * last one is gone. The toolbar's home button closes the activity.
 */
package brivelin.app.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.BaseToolbarActivity;
import f1.v_2;
import app.callbacks.FragmentStack;
import f1.a_2;

public class InstafbAppSettingsActivityQw extends BaseToolbarActivity {
   public FrameLayout fragmentContainer;
   public RecyclerView recyclerView;
   public SettingsAdapter settingsAdapter;

   /**
    * The count is read before popping, so a count of 1 means the stack is now empty and the
    * container is hidden by setting its height to 0.
    */
   public void frag_back(View view) {
      FragmentStack stack = this.fragmentStack();
      int count = stack.backStackCount();
      if (count > 0) {
         stack.popBack();
         if (count == 1) {
            this.fragmentContainer.getLayoutParams().height = 0;
         }

      }
   }

   /**
    * The clicked view must be a TextView, because its text becomes the fragment title; its id is
    * passed along too. The fragment goes into app_settings_fragment and onto the back stack, so
    * back navigation can remove it.
    */
   public void libraries_click(View view) {
      FragmentStack stack = this.fragmentStack();
      a_2 transaction = new a_2(stack);
      v_2 fragment = new LicenseFragment();
      Bundle arguments = new Bundle();
      arguments.putInt("bundle_view_id", view.getId());
      TextView titleView = (TextView)view;
      arguments.putString("bundle_title", titleView.getText().toString());
      fragment.setArgs(arguments);
      transaction.addEntry(R.id.app_settings_fragment, fragment, (String)null, 1);
      transaction.pushToBackStack();
      transaction.commitEntry(false);
   }

   @Override
   public final void onBackPressed() {
      FragmentStack stack = this.fragmentStack();
      int count = stack.backStackCount();
      // Same pop-and-collapse rule as frag_back. Only with an empty back stack does the default
      // back behavior run and finish the activity.
      boolean handled = false;
      if (count > 0) {
         stack.popBack();
         if (count == 1) {
            this.fragmentContainer.getLayoutParams().height = 0;
         }

         handled = true;
      }

      if (!handled) {
         super.onBackPressed();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.instafb_app_settings_qw);
      // An interstitial is shown on each creation whenever an AdManager instance exists.
      AdManager adManager = AdManager.instance;
      if (adManager != null) {
         adManager.showInterstitial(this);
      }

      this.recyclerView = (RecyclerView)this.findViewById(R.id.app_settings_rv);
      this.fragmentContainer = (FrameLayout)this.findViewById(R.id.app_settings_fragment);
      this.setToolbar((Toolbar)this.findViewById(R.id.app_settings_toolbar));
      this.supportBar().showHomeAsUp(true);
      this.recyclerView.setHasFixedSize(true);
      // Orientation 1 is vertical, and the list is not reversed.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
      this.recyclerView.setLayoutManager(layoutManager);
      SettingsAdapter adapter = new SettingsAdapter(this);
      this.settingsAdapter = adapter;
      this.recyclerView.setAdapter(adapter);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // 16908332 is android.R.id.home, the toolbar's up button. Every item is reported as handled,
      // whatever its id.
      if (item.getItemId() == 16908332) {
         this.finish();
      }

      return true;
   }
}
