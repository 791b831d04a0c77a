package com.fennorix.platform.resource;

import java.io.InputStream;

/** Opens the app's class-path resources. */
public final class ResourceLoader {
	/** Opens the resource name in folder, or returns null when there is none. */
	public static InputStream open(String folder, String name) {
		// folder and name are joined with no separator, so folder must end with one: "img/" and
		// "a.png" open "img/a.png".
		return ResourceLoader.class.getClassLoader().getResourceAsStream(folder + name);
	}
}
