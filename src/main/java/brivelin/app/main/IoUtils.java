/*
 * Static helpers for closing resources, naming the device, reading the wake-lock preference and
 * stopping timers, plus a small instance that holds thumbnail sizes. None of the static helpers
 * share state. The constructor reads the thumbnail width and height from dimension resources, and
 * the static instance field can hold one such object.
 */
package brivelin.app.main;

import android.content.Context;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Timer;


public final class IoUtils
{
	/**
	 * One object can match several checks, since a FileOutputStream is also an OutputStream, so
	 * close may run twice; a repeated Closeable close has no effect. The first IOException skips
	 * the remaining checks and is only printed, and null matches no type, so nothing happens.
	 */
	public static void close2(Closeable closeable)
	{
		try
		{
			if (closeable instanceof Socket)
			{
				((Socket) closeable).close();
			}
			if (closeable instanceof OutputStream)
			{
				((OutputStream) closeable).close();
			}
			if (closeable instanceof FileOutputStream)
			{
				((FileOutputStream) closeable).close();
			}
			if (closeable instanceof InputStream)
			{
				((InputStream) closeable).close();
			}
			if (closeable instanceof FileInputStream)
			{
				((FileInputStream) closeable).close();
			}
			if (closeable instanceof ParcelFileDescriptor)
			{
				((ParcelFileDescriptor) closeable).close();
			}
			if (closeable instanceof InputStreamReader)
			{
				((InputStreamReader) closeable).close();
			}
			if (closeable instanceof BufferedReader)
			{
				((BufferedReader) closeable).close();
			}
			if (closeable instanceof OutputStreamWriter)
			{
				((OutputStreamWriter) closeable).close();
			}
			if (closeable instanceof BufferedWriter)
			{
				((BufferedWriter) closeable).close();
			}
			if (closeable instanceof RandomAccessFile)
			{
				((RandomAccessFile) closeable).close();
			}
			if (closeable instanceof ByteArrayInputStream)
			{
				((ByteArrayInputStream) closeable).close();
			}
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}

	public static String deviceName()
	{
		String manufacturer = (Build.MANUFACTURER != null) ? Build.MANUFACTURER : null;
		String model = (Build.MODEL != null) ? Build.MODEL : null;

		// Falls back to "My Phone" when either build field is null.
		if (model == null || manufacturer == null)
		{
			return "My Phone";
		}

		// This test avoids repeating the maker: manufacturer "Maker" with model "maker M5" gives
		// "MAKER M5", and model "M5" also gives "MAKER M5".
		if (model.toLowerCase().startsWith(manufacturer.toLowerCase()))
		{
			return model.toUpperCase();
		}

		else
		{
			return (manufacturer + " " + model).toUpperCase();
		}
	}

	public static boolean isWakeLockOn(Context context)
	{
		String wakeOn = app.work.AppHelper.stringPreference(context, "sp_wake_lock", null);
		// A missing preference counts as on, so the wake lock stays enabled until the stored value
		// is something other than "wake_lock_on".
		return wakeOn == null || wakeOn.equals("wake_lock_on");
	}

	/**
	 * cancels timer
	 */
	public static void cancelTimer(Timer t)
	{
		// Null is ignored; purge drops cancelled tasks before cancel stops the timer, and an
		// IllegalStateException is swallowed.
		if (t != null)
		{
			try
			{
				t.purge();
				t.cancel();
			}
			catch (IllegalStateException ignored)
			{}
		}
	}

	public final int thumbWidth;
	public final int thumbHeight;
	public final ArrayList items = new ArrayList();
	public final boolean wakeLockEnabled = true;
	// https is never switched on, so pairing URLs without a scheme get http.
	public boolean useHttps;
	public static IoUtils instance;

	public IoUtils(Context context)
	{
		// Both sizes come from dimension resources in pixels, so they scale with screen density.
		thumbWidth = context.getResources().getDimensionPixelSize(R.dimen.lxfm_rv_cwidth);
		thumbHeight = context.getResources().getDimensionPixelSize(R.dimen.lxfm_rv_cheight);
	}
}
