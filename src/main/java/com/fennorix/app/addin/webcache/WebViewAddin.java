/*
 * Base for add-ins bound to Entry's web view: the constructor stores both and at once calls
 * registerContextMenu, and dispose runs clearCache.
 */
package com.fennorix.app.addin.webcache;

import android.webkit.WebView;

import com.fennorix.app.entry.Entry;

/**
 * Base of the add-ins that extend Entry's web view.
 */
public abstract class WebViewAddin {
	private final Entry entry;
	private final WebView webView;
	protected boolean contextMenuEnabled = true;

	public WebViewAddin(Entry entry, AddinContext extendContext, WebView webView) {
		this.entry = entry;
		this.webView = webView;
		// This runs before any subclass field initialiser or constructor body, so
		// registerContextMenu must not rely on subclass fields.
		registerContextMenu();
	}

	public final Entry getEntry() {
		return entry;
	}

	public final WebView getWebView() {
		return webView;
	}

	/** Called by the host when it is done with the add-in: clears the cache. */
	public void dispose() {
		clearCache();
	}

	protected abstract void registerContextMenu();

	protected abstract void clearCache();
}
