/*
 * Opens from the conversion notification and shows the conversion title and output file name. It
 * passes the state named by "intent_which", the error text and the path to a u3_2 instance. A
 * ProgressReceiver wrapping that instance listens for the app's progress action on the application
 * context until onDestroy. The layout buttons call completed_click, which opens the folder, plays
 * or shares a File built from progressView.J. They also call finish_act, which can send an abort
 * to HvidFFmpegService before closing.
 */
package brivelin.app.lee.phed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.u3_2;
import androidx.core.content.FileProvider;

import app.BaseToolbarActivity;
import app.ProgressReceiver;
import compat.ReceiverCompat26;
import compat.ReceiverCompat33;
import app.dynamite.loader.DynamiteLoaderUtils;
import app.util.FileUtils;

import brivelin.app.main.AppHelper;
import brivelin.app.main.MainActivity;
import brivelin.app.main.R;

import java.io.File;

public class HvidFFmpegServiceActvity extends BaseToolbarActivity {
	
	public u3_2 progressView;
	public ProgressReceiver progressReceiver;
	
	@SuppressWarnings(
			"unused")
    public void completed_click(View v) {
		final File f = new File(
				(String) progressView.J);
		switch(v.getId()) {
			case R.id.hvid_ffmpeg_success_save_folder :
				MainActivity.openFolderScreen(
						this, f.getAbsolutePath(), false);
				break;
			case R.id.hvid_ffmpeg_success_play :
				// Play and share need the file to exist. If it is missing, the return skips
				// finish() and the screen stays open.
				if(!f.exists()) return;
				DynamiteLoaderUtils.openMediaFile(v.getContext(), f, null, null);
				break;
			case R.id.hvid_ffmpeg_success_share :
				if(!f.exists()) return;
				Uri contentUri = FileProvider.d(this, f);
				// A null Uri shows a message dialog, and the break still reaches finish().
				if(contentUri == null) {
					AppHelper.showMessageDialog(this, "Sharing not available", "No valid authorised file to share");
					break;
				}
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				final String mime = FileUtils.getMimeTypeForName(f.getName());
				// If no MIME type is known for the name, the share intent carries no type.
				if(mime != null) {
					shareIntent.setType(mime);
				}
				shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
				// The read grant lets the chosen app open the content Uri.
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(shareIntent, "Send to"));
				break;
			default: break;
		}
		finish();
    }
	
	@Override
    public final void onCreate(Bundle sis) {
        super.onCreate(sis);
        // no title bar
        getDelegate().requestWindowFeature(1);
        setContentView(
        		R.layout.hvid_ffmpeg_service_activity);
        
        final Intent intent = getIntent();
        
        final String which = intent.getStringExtra(
                "intent_which");
        final String convertType = intent.getStringExtra(
        		"intent_dia_title");
        final String outputFile = intent.getStringExtra(
        		"intent_success_file");
        final String errMsg = intent.getStringExtra(
        		"intent_error");
        
        ((TextView) findViewById(R.id.hvid_ffmpeg_progress_title)).
        	setText(convertType);
        ((TextView) findViewById(R.id.hvid_ffmpeg_progress_name)).
        	setText(new File(outputFile).getName());
        
        progressView = new u3_2(this);
        progressView.a(
        		which, 0, errMsg, outputFile);
    	
    	// init progress listener
    	progressReceiver = new ProgressReceiver(progressView);
    	
    	// register broadcast
    	final IntentFilter f = new IntentFilter(
        		"intent_filer_action_brivelin.app.lee");
    	
    	// The receiver is registered on the application context, so onDestroy must unregister it
    	// from that same context.
    	final Context appContext = getApplicationContext();
		// flag 4: receiver not exported
		if (Build.VERSION.SDK_INT >= 33) {
			ReceiverCompat33.registerReceiver(
					appContext, progressReceiver, f, null, null, 4);
		} else if (Build.VERSION.SDK_INT >= 26) {
			ReceiverCompat26.registerReceiver(
					appContext, progressReceiver, f, null, null, 4);
		} else {
			// Below API 26 the receiver is registered without the flag.
			appContext.registerReceiver(progressReceiver, f, null, null);
		}
    }

    @SuppressWarnings(
			"unused")
    public void finish_act(View v) {
		final int rid = v.getId();
    	// Only the abort button sends the abort extra, which makes the service cancel and stop
    	// itself. Every button closes the screen.
    	if(rid == R.id.hvid_ffmpeg_act_abort) {
    		final Intent bgIntent = new Intent(
    				this, HvidFFmpegService.class);
    		bgIntent.putExtra(
    				"intent_abort", true);
    		startService(bgIntent);
    	}
    	finish();
    }

    @Override
    public final void onDestroy() {
    	// The null check skips unregistering if progressReceiver was never set.
    	if(progressReceiver != null) {
    		getApplicationContext().unregisterReceiver(progressReceiver);
    	}
    	
        progressView = null;
        progressReceiver = null;
        
    	super.onDestroy();
    }
}
