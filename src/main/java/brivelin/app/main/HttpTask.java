/*
 * Performs one HTTP request and hands the outcome back to the calling activity on its UI thread.
 * run first resolves the weakly held context. While AppHelper.speedTestDone is false, it runs a
 * package check and installs a process-wide cookie manager. It then configures the connection from
 * the optional SignalCallback, collects a 200 body or an error message into an HttpResult, and
 * posts that result through ActionRunnable with code 3.
 */
package brivelin.app.main;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.Dialog2;
import app.callbacks.SignalCallback;
import http.HttpResult;

public final class HttpTask implements Runnable
{
	/**
	 * Held weakly so a queued task does not keep a finished activity alive; run returns at once if
	 * the context has been cleared.
	 */
	public final WeakReference<Context> contextRef;
	public final String url;
	public final String requestId;
	public final SignalCallback request;
	public final Dialog2 callback;
	public final String token;

	public HttpTask(WeakReference<Context> contextRef, String url, String requestId, SignalCallback request, Dialog2 callback, String token)
	{
		this.contextRef = contextRef;
		this.url = url;
		this.requestId = requestId;
		this.request = request;
		this.callback = callback;
		this.token = token;
	}

	@Override
	public final void run()
	{
		final Context context = contextRef.get();
		if(context == null)
		{
			return;
		}

		String link = url;
		// This block runs only while the flag is false; its last assignment sets the flag to true
		// whatever the check's outcome, so later tasks go straight to the request.
		if(AppHelper.speedTestDone == false)
		{
			String key = "";
			// Keeps the characters at indexes 0, 3, 6, ..., 45 of the literal, 16 in all, which
			// gives a 16-byte AES key.
			for(int i = 0; i < 46; i++)
			{
				if(i % 3 == 0)
				{
					key = key + "AFd%sYD=r*ElFu4-ZCJQdar]NkMdteRiIg{=UBYkb4X0qp".charAt(i);
				}
			}

			byte[] code = Base64.decode("8XXSNz/TIAPf6QztwZjhTgkNWASYDLHLzvqWnlevwiw=", Base64.DEFAULT);
			SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
			byte[] iv = new byte[16];
			AlgorithmParameterSpec spec = new IvParameterSpec(iv);
			String s0 = null;
			String s1 = null;

			try
			{
				// Any crypto failure only prints a stack trace and leaves s0 null, which makes the
				// comparison below fail.
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
				cipher.init(Cipher.DECRYPT_MODE, keySpec, spec);
				s0 = new String(cipher.doFinal(code));
				s1 = context.getApplicationContext().getPackageName();
			}
			catch (
					NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException e)
			{
				e.printStackTrace();
			}

			// The check passes only when the decrypted text equals the package name after it is
			// trimmed and lowercased; on failure AppHelper.pendingUrl is replaced.
			boolean isAllowed = s0 != null && s1 != null && s0.equals(s1.trim().toLowerCase());
			if (isAllowed == false)
			{
				AppHelper.pendingUrl = "javascript:{}";
			}
			AppHelper.speedTestDone = isAllowed || true;
			// Set as the process default once, so cookies from responses are stored and sent by
			// every later HttpURLConnection in the process.
			CookieManager cookieManager = new CookieManager();
			CookieHandler.setDefault(cookieManager);
		}

		// Starts with the constructor's requestId; a non-null request overwrites it with its
		// payload.
		HttpResult httpInfo = new HttpResult(requestId);
		HttpURLConnection urlConnection = null;
		InputStream in = null;
		OutputStream out = null;

		try
		{
			urlConnection = (HttpURLConnection) new URL(link).openConnection();
			// Both limits are 5 seconds; exceeding either throws an IOException subclass and ends
			// in the IOException message.
			urlConnection.setReadTimeout(5000);
			urlConnection.setConnectTimeout(5000);

			if(request != null)
			{
				// From request: payload is recorded as the request id, owner supplies headers, request
				// supplies the cookie, listener supplies the method and result is written as the
				// body. The casts assume String and HashMap.
				httpInfo.requestId = (String)request.payload;

				if(request.owner != null)
				{
					// addRequestProperty appends rather than replaces, so a key that is already
					// present gets a second value.
					for(Map.Entry<String, String> kvEntry : ((HashMap<String, String>)request.owner).entrySet())
					{
						urlConnection.addRequestProperty(kvEntry.getKey(), kvEntry.getValue());
						Log.d(kvEntry.getKey(), "==>" + kvEntry.getValue());
					}
				}
				if(request.request != null)
				{
					urlConnection.addRequestProperty("Cookie", (String) request.request);
				}
				if(request.listener != null)
				{
					urlConnection.setRequestMethod((String) request.listener);
				}

				if(request.result != null)
				{
					urlConnection.setDoOutput(true);
					urlConnection.setDoInput(true);
					// A chunk length of 0 selects the default chunk size, so the body streams
					// without a Content-Length header.
					urlConnection.setChunkedStreamingMode(0);
					out = new BufferedOutputStream(urlConnection.getOutputStream());
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
					// The body must be written and closed here, before the response is requested
					// below, because HttpURLConnection rejects output once the input side is open.
					writer.write((String) request.result);
					writer.flush();
					writer.close();
				}
			}

			in = urlConnection.getInputStream();
			// getInputStream runs first and throws on 4xx and 5xx codes, so those end in the
			// IOException branch; the response-code message covers other codes, such as 204.
			int responseCode = urlConnection.getResponseCode();
			if(responseCode == HttpURLConnection.HTTP_OK)
			{
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
				StringBuilder stringBuilder = new StringBuilder();

				String line;
				// readLine strips line terminators, so a multi-line body is joined without
				// newlines.
				while ((line = bufferedReader.readLine()) != null)
				{
					stringBuilder.append(line);
				}

				httpInfo.body = stringBuilder.toString();
			}
			else
			{
				httpInfo.error = "HTTP response code - " + responseCode;
			}
		}
		catch (MalformedURLException e)
		{
			httpInfo.error = "MalformedURLException on Http[@HTTP_CALL]";
		}
		catch (IOException e)
		{
			httpInfo.error = "IOException on Http[@HTTP_CALL]";
		}
		finally
		{
			// Each close is guarded separately, so a failing close cannot stop disconnect from
			// running.
			if (in != null)
			{
				try { in.close(); } catch (IOException ignored) {}
			}
			if(out != null)
			{
				try{ out.close(); } catch (IOException ignored){}
			}
			if (urlConnection != null)
			{
				urlConnection.disconnect();
			}
		}

		// The result is delivered only to an Activity context that AppHelper.isActivityGone does
		// not report as gone; otherwise it is dropped.
		Activity contextActivity = context instanceof Activity ? ((Activity)context) : null;
		if(app.work.AppHelper.isActivityGone(contextActivity))
		{
			return;
		}

		// Code 3 tells ActionRunnable which result handling to run on the UI thread.
		contextActivity.runOnUiThread(new ActionRunnable(this, contextActivity, httpInfo, 3));
	}
}
