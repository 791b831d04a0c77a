/*
 * Gives the web view addin a disk cache for images and a long-press menu for them. loadBitmap
 * turns a URL into a flat file name in the app cache directory. It decodes that file when it
 * exists, otherwise it downloads the image and writes it there. ContextMenuListener relies on that
 * written file when saving an image. registerContextMenu installs ContextMenuCreator when the menu
 * is enabled, and clearCache deletes the plain files in the cache directory.
 */
package com.fennorix.app.addin.webcache;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ContextMenu;
import android.webkit.WebView;

import com.fennorix.app.util.AppUtils;
import com.fennorix.app.entry.Entry;
import com.fennorix.app.entry.StringIds;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Android WebView 插件扩展
 * 
 */
public class WebImageCache extends WebViewAddin {
	public WebImageCache(Entry entry, AddinContext extendContext, WebView webView) {
		super(entry, extendContext, webView);

	}

	final Bitmap loadBitmap(String url) {
		Bitmap bitmap = null;
		String cacheDirPath = super.getEntry().getCacheDir().toString() + "/";
		String cacheFileName = toCacheFileName(url);
		String cacheFilePath = cacheDirPath + cacheFileName;
		File cacheFile = new File(cacheFilePath);
		// A cache hit is decoded from disk; a miss is downloaded and then written.
		if (cacheFile.exists())
			bitmap = BitmapFactory.decodeFile(cacheFilePath);
		else {
			bitmap = AppUtils.downloadBitmap(url);
			try {
				cacheFile.createNewFile();
				try (FileOutputStream out = new FileOutputStream(cacheFile)) {
					// Files whose names end in ".png" are written as PNG; every other name is
					// written as JPEG at quality 100.
					bitmap.compress((cacheFileName.endsWith(".png")) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The file is removed after a failed write, so a half-written file is not decoded
				// on the next call and the image is downloaded again.
				cacheFile.delete();
			}
		}
		return bitmap;
	}

	/** Fills the context menu shown for images in the web view. */
	static void createContextMenu(WebImageCache cache, ContextMenu menu, WebView.HitTestResult result) {
		ContextMenuListener listener = new ContextMenuListener(cache, result);
		// Only the three image hit types get menu entries; any other type leaves the menu empty.
		switch (result.getType()) {
		case WebView.HitTestResult.IMAGE_TYPE:
		case WebView.HitTestResult.IMAGE_ANCHOR_TYPE:
		case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
			menu.setHeaderTitle(result.getExtra());
			// Array positions become item ids (saveImage 0, useImage 1), which ContextMenuListener
			// switches on.
			int[] titles = {StringIds.saveImage, StringIds.useImage};
			Intent intent = new Intent();
			for (int i = 0; i < titles.length; i++) {
				menu.add(0, i, 0, titles[i]).setOnMenuItemClickListener(listener).setIntent(intent);
			}
			break;
		default:
			break;
		}
	}

	static String toCacheFileName(String url) {
		int index = url.indexOf("://");
		return url.substring(index + "://".length()).replace("/", "_");
	}

	@Override
	protected final void registerContextMenu() {
		if (contextMenuEnabled)
			super.getWebView().setOnCreateContextMenuListener(new ContextMenuCreator(this));
	}

	@Override
	protected final void clearCache() {
		File[] files = super.getEntry().getCacheDir().listFiles();
		// Subdirectories are skipped; only files are deleted.
		for (File file : files) {
			if (file.isFile())
				file.delete();
		}
	}
}
