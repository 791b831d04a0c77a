/*
 * Abstract base that Entry drives: onCreate stores the activity, onResume and onPause are empty
 * hooks, and each subclass supplies loading, disposal, the exit dialog, the sound flag, the
 * more-games page and charging.
 */
package com.fennorix.app.addin.billing;

import com.fennorix.app.entry.Entry;
import com.fennorix.common.callback.ResultCallback;

/**
 * Base of the billing add-ins that Entry creates and hands its life cycle.
 */
public abstract class BaseAddin {
	protected Entry entry;
	/** True in the released app: charges go through the carrier billing. */
	protected final boolean isRelease = true;

	/**
	 * Subclasses that override this must call super, or entry stays null for the add-in's whole
	 * life.
	 */
	public void onCreate(Entry entry) {
		this.entry = entry;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public abstract void delayLoad();

	public abstract void dispose();

	public abstract boolean soundEnableOnEntry();

	public abstract void showUrl();

	public abstract void showExitDialog(Entry entry);

	/** Charges chargingPointName and reports to callback: 0 paid, 1 not paid. */
	public abstract void doCharge(String name, String description, String chargingPointName,
			ResultCallback callback, int hashcode, Object param, boolean immediately);
}
