/*
 * Shows the remote_act_on screen full screen with the screen kept on, and finishes when its back
 * view is clicked.
 */
package brivelin.app.main;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

public class RemoteActOn extends app.BaseToolbarActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_act_on);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(R.id.remote_on_back).setOnClickListener(v -> {
            if(v.getId() == R.id.remote_on_back)
            {
                RemoteActOn.this.finish();
            }
        });

        // SYSTEM_UI_FLAG_IMMERSIVE hides the status and navigation bars. A swipe brings them back,
        // and they stay visible because the flags are applied only once in onCreate.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
