/*
 * Robolectric tests that serve a 3x2 red PNG from a loopback HTTP server, fake long-presses on
 * Entry's web view, and check the image menu, saving, wallpaper use, download caching and cleanup
 * on dispose.
 */
package com.fennorix.app.addin.webcache;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.*;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.android.internal.view.menu.ContextMenuBuilder;
import com.fennorix.app.entry.Entry;
import com.fennorix.app.util.AppUtils;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Long-presses an image in Entry's web view, served by a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class WebImageCacheTest {
	private HttpServer server;
	/**
	 * Counts only requests that reach the "/" handler; 404 answers from other handlers are not
	 * counted.
	 */
	private int downloads;
	private String url;
	/**
	 * Built in the field initialiser, so each test gets a new Entry before serveImage runs.
	 */
	private ActivityController<Entry> controller = Robolectric.buildActivity(Entry.class).setup();

	@Before
	public void serveImage() throws IOException {
		Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Port 0 lets the system choose a free port, which url then reads back from the server's
		// address.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			downloads++;
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/img/a.png";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private ContextMenuBuilder longPress(int type) {
		// Entry sets the web view as its content view, so it is the first child of
		// android.R.id.content.
		WebView webView = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(type, url));
		ContextMenuBuilder menu = new ContextMenuBuilder(controller.get());
		// This calls the web view's context-menu listener, which reads the hit-test result set
		// just above.
		webView.createContextMenu(menu);
		return menu;
	}

	@Test
	public void imageMenuIsTitledWithUrlAndOffersSaveAndUse() {
		ContextMenuBuilder menu = longPress(WebView.HitTestResult.IMAGE_TYPE);
		assertEquals(url, menu.getHeaderTitle().toString());
		assertEquals("保存图片", menu.findItem(0).getTitle().toString());
		assertEquals("使用图片", menu.findItem(1).getTitle().toString());
		// An anchor long-press must give an empty menu.
		assertEquals(0, longPress(WebView.HitTestResult.ANCHOR_TYPE).size());
	}

	@Test
	public void saveCopiesTheImageIntoTheSaveFolder() {
		// Item 0 is save; the copy is expected under the name toCacheFileName gives the url, in
		// the app's Pictures folder.
		longPress(WebView.HitTestResult.IMAGE_TYPE).performIdentifierAction(0, 0);
		File saved = new File(AppUtils.getSaveDirectory(controller.get()), WebImageCache.toCacheFileName(url));
		// Pixel (2, 1) is the bottom-right corner of the 3x2 image.
		assertEquals(Color.RED, BitmapFactory.decodeFile(saved.getPath()).getPixel(2, 1));
		assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void useSetsTheWallpaperAndLoadsFromTheCacheNextTime() {
		longPress(WebView.HitTestResult.IMAGE_TYPE).performIdentifierAction(1, 0);
		longPress(WebView.HitTestResult.IMAGE_TYPE).performIdentifierAction(1, 0);
		WallpaperManager wallpaper = WallpaperManager.getInstance(controller.get());
		assertEquals(Color.RED, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(2, 1));
		// Two uses but one request: the second use must load the image from the cache.
		assertEquals(1, downloads);
	}

	@Test
	public void aFailedDownloadIsNotCached() {
		// HttpServer routes a request to the longest matching context path, so while this context
		// exists /img/a.png gets 404 and downloads stays unchanged.
		server.createContext("/img/", exchange -> {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		longPress(WebView.HitTestResult.IMAGE_TYPE).performIdentifierAction(1, 0);
		server.removeContext("/img/");
		longPress(WebView.HitTestResult.IMAGE_TYPE).performIdentifierAction(1, 0);
		// One download means the second attempt went back to the server; had the failure been
		// cached, the count would be zero.
		assertEquals(1, downloads);
	}

	@Test
	public void disposingDeletesCachedFilesAndKeepsFolders() {
		longPress(WebView.HitTestResult.IMAGE_TYPE).performIdentifierAction(1, 0);
		File folder = new File(controller.get().getCacheDir(), "folder");
		// The cache directory must hold exactly the cached image and the new folder.
		assertTrue(folder.mkdir() && folder.getParentFile().list().length == 2);
		controller.pause().stop().destroy();
		// Only the folder is left, so dispose deletes files but keeps directories.
		assertArrayEquals(new String[] {"folder"}, folder.getParentFile().list());
	}
}
