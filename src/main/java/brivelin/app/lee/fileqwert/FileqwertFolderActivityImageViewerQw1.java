/*
 * A full-screen viewer for one image, opened through start with a file path, a MIME type and an
 * optional content uri. onCreate picks the GIF view or the subsampling view from the MIME suffix.
 * It loads the image from the uri when one was given and from the file otherwise, attaches a touch
 * listener built around a shared detector, and hides the header and system bars. The buttons
 * finish the activity, show a dialog of file details, or share the image through a chooser.
 */
package brivelin.app.lee.fileqwert;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.internal.play_billing.d2_2;

import app.BaseToolbarActivity;

import app.filebrowser.ImageViewerTapListener;
import app.filebrowser.ImageViewerTouchListener;

import app.util.FileUtils;

import brivelin.app.main.R;
import brivelin.app.main.TaskRunnable;

import java.io.File;
import java.util.ArrayList;

import la.b_2;

import pl.droidsonroids.gif.GifImageView;

import textutil.StringUtils;

public class FileqwertFolderActivityImageViewerQw1 extends BaseToolbarActivity {

	/**
	 * file must be non-null because its absolute path is always sent. uri is attached as intent
	 * data only when present, and onCreate falls back to Uri.fromFile.
	 */
	public static void start(Context context, File file, Uri uri, String mime) {
		Intent starter = new Intent(context, FileqwertFolderActivityImageViewerQw1.class);

		starter.putExtra("intent_media_file", file.getAbsolutePath());
		starter.putExtra("intent_media_mime", mime);
		if (uri != null) starter.setData(uri);
		context.startActivity(starter);
	}

	public File file;
	public String mimeType;
	public Uri uri;

	public boolean isGif;

	public RelativeLayout header;

	public TaskRunnable helper;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		file = new File(intent.getStringExtra("intent_media_file"));
		uri = intent.getData();
		mimeType = intent.getStringExtra("intent_media_mime");

		setContentView(R.layout.fileqwert_activity_image_viewer_qw1);
		helper = new TaskRunnable(14, this);
		header = findViewById(R.id.lxfm_viewer_header);

		//collect the image views
		ArrayList<View> viewList = new ArrayList<>();

		View targetView;
		// mimeType must be non-null. A type such as "image/gif" ends with "gif" and goes to
		// GifImageView. Every other type, for example "image/png", goes to
		// SubsamplingScaleImageView.
		if (mimeType.endsWith("gif")) {
			isGif = true;
			targetView = findViewById(R.id.lxfm_viewer_gif);
			//set gif to image
			((GifImageView) targetView).setImageURI(uri != null ? uri : Uri.fromFile(file));
		} else {
			targetView = findViewById(R.id.lxfm_viewer_image);
			//set image to view
			((SubsamplingScaleImageView) targetView).setImage(ImageSource.uri(uri != null ? uri : Uri.fromFile(file)));
		}
		targetView.setVisibility(View.VISIBLE);
		// Only the one view that was made visible goes into the list, so the loop below gives it
		// the touch listener.
		viewList.add(targetView);

		//set basic gesture listener
		b_2 touchDetector = new b_2(this, new ImageViewerTapListener(this), 0);
		// Every listener wraps the same touchDetector instance.
		for (View view : viewList) {
			view.setOnTouchListener(new ImageViewerTouchListener(this, touchDetector));
		}

		// The viewer opens in immersive mode with the header already hidden.
		hideHeader(this);
	}

	public void back_btn(View view) {
		finish();
	}

	public void info_btn(View btn) {
		// Each field after the first is added with a "<|>" prefix, and the result is passed to
		// showInfoDialog as one string. Screen is added only when getImageDimensions returns
		// non-null.
		String infoText = "File=" + file.getName();

		Uri fullUri = uri != null ? uri : Uri.fromFile(file);
		String dims = FileUtils.getImageDimensions(this, fullUri.toString());
		if (dims != null) infoText = StringUtils.appendField(infoText, "<|>Screen=", dims);

		infoText = d2_2.o(infoText, "<|>Type=").append(mimeType).toString();

		// Size, date and folder always come from the File object, even when the image was loaded
		// from the uri.
		String formattedSize = Formatter.formatFileSize(this, file.length());
		infoText = d2_2.o(infoText, "<|>Size=").append(formattedSize).toString();

		String added = FileUtils.formatDate(file.lastModified());
		infoText = d2_2.o(infoText, "<|>Added=").append(added).toString();

		infoText = d2_2.o(infoText, "<|>Storage=").append(file.getParent()).toString();

		FileUtils.showInfoDialog(this, infoText, null);
	}

	/**
	 * Hides the header and sets the immersive, fullscreen and hide-navigation flags together, so
	 * the layout extends under the hidden system bars.
	 */
	public static void hideHeader(FileqwertFolderActivityImageViewerQw1 vc) {
		vc.header.setVisibility(View.GONE);
		vc.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
				View.SYSTEM_UI_FLAG_FULLSCREEN |
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
		);
	}

	/**
	 * false leaves the touch to the image view itself (pan and zoom of the still image).
	 */
	public static boolean callSuperTouchEvent(FileqwertFolderActivityImageViewerQw1 vc, MotionEvent event) {
		return false;
	}

	public void share_btn(View view) {
		// The launch uri is preferred. Without one, the file is passed to FileProvider.d. The
		// read-permission flag lets the receiving app open the stream.
		Uri share = uri != null ? uri : FileProvider.d(this, file);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType(mimeType);
		shareIntent.putExtra(Intent.EXTRA_STREAM, share);
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(shareIntent, "Send to"));
	}
}
