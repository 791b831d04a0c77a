package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the China Telecom game billing SDK, which no registry serves: every charge
 * answers unpaid.
 */
public class EgamePay {
	public static void init(Activity activity) {
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		listener.payFailed(params, -1);
	}
}
