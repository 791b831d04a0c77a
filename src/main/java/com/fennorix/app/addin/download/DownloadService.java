/*
 * A started service with no work of its own; onBind returns null, so it offers clients no binder.
 */
package com.fennorix.app.addin.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The add-ins' started service. */
public class DownloadService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
