package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the China Mobile game billing SDK, which no registry serves: every charge
 * answers unpaid.
 */
public class GameInterface {
	/** Receives a charge's result: 1 paid, 2 failed, 3 cancelled. */
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		callback.onResult(2, billingIndex, null);
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Context context) {
		Toast.makeText(context, "China Mobile more games page stand-in", Toast.LENGTH_SHORT).show();
	}
}
