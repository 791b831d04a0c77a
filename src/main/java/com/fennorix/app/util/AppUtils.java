/*
 * Static helpers that fetch and decode an image from a URL, set a bitmap as wallpaper, find the
 * app's external Pictures folder and copy a file; the I/O helpers print failures instead of
 * throwing.
 */
package com.fennorix.app.util;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.fennorix.app.entry.Entry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Downloads, wallpaper and file helpers of the add-ins. */
public final class AppUtils {

	/** Downloads and decodes the image at url; null when that fails. */
	public static Bitmap downloadBitmap(String url) {
		// Any exception, from a malformed URL to a network error, ends in null, and decodeStream
		// also gives null for bytes that are not an image.
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Sets bitmap as the wallpaper. */
	public static void applyBitmap(Entry entry, Bitmap bitmap) {
		try {
			// The IOException is printed and swallowed, so callers cannot tell whether the
			// wallpaper changed.
			WallpaperManager.getInstance(entry).setBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The app's external Pictures folder, created if missing. */
	public static String getSaveDirectory(Entry entry) {
		return entry.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
	}

	public static void copyFile(File from, File to) {
		try {
			// REPLACE_EXISTING overwrites any file already at to; java.nio.file needs Android API
			// 26 or later.
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
