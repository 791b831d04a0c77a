package com.unicom.dcLoader;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the China Unicom billing SDK, which no registry serves: it tells the SIM's carrier
 * from the SIM operator code, and every charge answers unpaid.
 */
public class Utils {
	private static final Utils instance = new Utils();

	/** Receives a charge's result: flag 1 paid, 2 failed, 3 cancelled. */
	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public boolean isInit() {
		return true;
	}

	/** The carrier of the SIM by its MCC-MNC: chinamobile, chinaunicom, chinatele or unknown. */
	public String getSimType(Context context) {
		switch (String.valueOf(context.getSystemService(TelephonyManager.class).getSimOperator())) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return "chinamobile";
		case "46001": case "46006": case "46009":
			return "chinaunicom";
		case "46003": case "46005": case "46011":
			return "chinatele";
		default:
			return "unknown";
		}
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		listener.PayResult(payCode, 2, 0, "not paid");
	}

	public void onResume(Context context) {
	}

	public void onPause(Context context) {
	}
}
