/*
 * Public mutable holder for one charge's details and callback; BillingAddinTest reads payCode from
 * it and expects the add-in's reference to be null after dispose.
 */
package com.fennorix.app.addin.billing;

import com.fennorix.common.callback.ResultCallback;

/** The charge that a billing add-in is carrying out. */
public class BillingArgs {
	public String name;
	public String description;
	public String payCode;
	public ResultCallback callback;
	public int hashcode;
	public Object param;
}
