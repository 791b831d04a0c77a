/*
 * Activity that shows a full-screen web view, creates the web-image cache and the billing add-in
 * in onCreate, and forwards resume, pause, back and destroy to them.
 */
package com.fennorix.app.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.fennorix.app.addin.billing.yidongjidi_liantong_dianxin.yidongjidi_liantong_dianxinSDKAddin;
import com.fennorix.app.addin.webcache.AddinContext;
import com.fennorix.app.addin.webcache.WebImageCache;

/** The app's activity: shows the Intent's URL, creates the add-ins and hands them its life cycle. */
public class Entry extends Activity {
	public yidongjidi_liantong_dianxinSDKAddin billingAddin;
	private WebImageCache webImageCache;
	private boolean serviceRunning;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		// Built after setContentView; its constructor registers the context menu on this web view.
		webImageCache = new WebImageCache(this, new AddinContext(), webView);
		billingAddin = new yidongjidi_liantong_dianxinSDKAddin();
		billingAddin.onCreate(this);
		// getDataString is null when the launching Intent has no data URI, and then no page is
		// loaded.
		String url = getIntent().getDataString();
		if (url != null)
			webView.loadUrl(url);
	}

	@Override
	protected void onResume() {
		super.onResume();
		billingAddin.onResume();
	}

	@Override
	protected void onPause() {
		billingAddin.onPause();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back alone never finishes the activity; EntryTest
		// expects only the dialog's positive button to finish it.
		billingAddin.showExitDialog(this);
	}

	@Override
	protected void onDestroy() {
		billingAddin.dispose();
		webImageCache.dispose();
		super.onDestroy();
	}

	public boolean isServiceRunning() {
		return serviceRunning;
	}

	public void startAddinService(String name, Class<?> service) {
		startService(new Intent(name).setClass(this, service));
		// Set after the start request and never cleared in Entry, so it records that
		// startAddinService was called.
		serviceRunning = true;
	}

	public void exitApp() {
		finish();
	}

	public void postRunnable(Runnable runnable) {
		// Runs at once when already on the UI thread, otherwise posts to it.
		runOnUiThread(runnable);
	}
}
