/*
 * Handles clicks on the image context menu that WebImageCache.createContextMenu builds. Within
 * group 0, item 1 applies the pressed image through AppUtils.applyBitmap. Item 0 first loads the
 * image through the owner so that its cache file exists, then copies that file into the save
 * directory under the same name and shows a toast.
 */
package com.fennorix.app.addin.webcache;

import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import com.fennorix.app.util.AppUtils;
import com.fennorix.app.entry.Entry;
import com.fennorix.app.entry.StringIds;

import java.io.File;

final class ContextMenuListener implements MenuItem.OnMenuItemClickListener {
	final WebImageCache owner;
	private final WebView.HitTestResult hitResult;

	ContextMenuListener(WebImageCache owner, WebView.HitTestResult hitResult) {
		this.owner = owner;
		this.hitResult = hitResult;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		switch (menuItem.getGroupId()) {
		case 0:
			// Item ids are the title array indexes from createContextMenu: 0 is save, 1 is use.
			switch (menuItem.getItemId()) {
			case 1:
				AppUtils.applyBitmap(owner.getEntry(),
						owner.loadBitmap(this.hitResult.getExtra()));
				break;
			case 0:
				Entry activity = owner.getEntry();
				String cacheDirPath = activity.getCacheDir().toString();
				String cacheFileName = WebImageCache.toCacheFileName(this.hitResult.getExtra());
				// Loading first caches the image before it is copied to the save directory.
				owner.loadBitmap(this.hitResult.getExtra());

				// The path uses the same name mapping as loadBitmap, so it points at the file that
				// call just read or wrote.
				File cacheFile = new File(cacheDirPath + "/" + cacheFileName);
				String savePath = AppUtils.getSaveDirectory(activity);
				File saveFile = new File(savePath + "/" + cacheFileName);
				AppUtils.copyFile(cacheFile, saveFile);
				Toast.makeText(activity, StringIds.imageSaved, Toast.LENGTH_SHORT).show();
			}

			break;
		}
		// Returns true for every item, so each click counts as handled.
		return true;
	}
}
