/*
 * Bridges the web view's long-press menu to WebImageCache: whenever Android asks for a context
 * menu, it passes the cache, the menu and the web view's current hit-test result to
 * WebImageCache.createContextMenu.
 */
package com.fennorix.app.addin.webcache;

import android.view.ContextMenu;
import android.view.View;

/** Fills the web view's context menu for what was long-pressed. */
final class ContextMenuCreator implements View.OnCreateContextMenuListener {
	private final WebImageCache cache;

	ContextMenuCreator(WebImageCache cache) {
		this.cache = cache;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		WebImageCache.createContextMenu(cache, menu, cache.getWebView().getHitTestResult());
	}
}
