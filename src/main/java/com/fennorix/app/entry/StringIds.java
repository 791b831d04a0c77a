/*
 * Copies three R.string resource ids into public constants under the same names.
 */
package com.fennorix.app.entry;

import com.fennorix.app.R;

/** Ids of the app's strings. */
public final class StringIds {
	public static final int saveImage = R.string.saveImage;
	public static final int useImage = R.string.useImage;
	public static final int imageSaved = R.string.imageSaved;
}
