package com.fennorix.app.addin.config;

/** Settings of the add-ins. */
public final class Settings {
	/** Whether the add-in service is started with the first charge. */
	public static boolean downloadEnabled = true;
}
