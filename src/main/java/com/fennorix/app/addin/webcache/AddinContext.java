package com.fennorix.app.addin.webcache;

/** What the host hands a web view add-in beside its activity and web view. */
public class AddinContext {
}
