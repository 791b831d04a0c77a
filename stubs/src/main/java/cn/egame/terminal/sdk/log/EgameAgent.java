package cn.egame.terminal.sdk.log;

import android.content.Context;

/** Stand-in for the China Telecom SDK's statistics agent: it records nothing. */
public class EgameAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
