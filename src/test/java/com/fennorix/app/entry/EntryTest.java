/*
 * Builds Entry with an ACTION_VIEW Intent for the url system property, or a default page, checks
 * and prints the URL the web view loaded, then presses back twice to check that the exit dialog's
 * negative button keeps the activity and its positive button finishes it.
 */
package com.fennorix.app.entry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts Entry on the page given as -Durl, prints what it shows, and presses back. */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {
	@Test
	public void startShowsThePageAndBackAsksBeforeExit() {
		String url = System.getProperty("url", "https://example.org/");
		Entry entry = Robolectric.buildActivity(Entry.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
		WebView webView = (WebView) ((ViewGroup) entry.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("Entry shows " + shadowOf(webView).getLastLoadedUrl());
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		assertFalse(pressBackAndClick(entry, DialogInterface.BUTTON_NEGATIVE));
		assertTrue(pressBackAndClick(entry, DialogInterface.BUTTON_POSITIVE));
	}

	private static boolean pressBackAndClick(Entry entry, int button) {
		entry.onBackPressed();
		// Idling here creates the dialog before it is read, and idling after the click lets its
		// handler run before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return entry.isFinishing();
	}
}
