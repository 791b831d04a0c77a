/*
 * Robolectric tests that set a SIM operator code, build Entry and drive the billing add-in it
 * creates, recording every callback in results.
 */
package com.fennorix.app.addin.billing.yidongjidi_liantong_dianxin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;
import com.fennorix.app.entry.Entry;
import com.fennorix.common.callback.ResultCallback;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Charges through the billing add-in of Entry, with a SIM of each carrier. */
@RunWith(RobolectricTestRunner.class)
public class BillingAddinTest {
	private final List<String> results = new ArrayList<>();
	/**
	 * Result 1, hashcode 7 and param "p" are recorded as "1 7p".
	 */
	private final ResultCallback callback = (result, hashcode, param) -> results.add(result + " " + hashcode + param);
	private ActivityController<Entry> controller;

	private yidongjidi_liantong_dianxinSDKAddin start(String simOperator) {
		// Set before setup(), so the operator code is already in place when Entry.onCreate creates
		// the add-in.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		controller = Robolectric.buildActivity(Entry.class).setup();
		return controller.get().billingAddin;
	}

	private void charge(yidongjidi_liantong_dianxinSDKAddin addin, boolean immediately) {
		addin.doCharge("金币", "100 金币", "coins", callback, 7, "p", immediately);
		// Runs work posted to the main looper, so results delivered there are recorded before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void chargeGoesToTheSimsCarrierWithItsPayCodeAndAnswersUnpaid() {
		// Each row is a SIM operator code and the pay code expected for the "coins" charging
		// point.
		String[][] carriers = {{"46000", "001"}, {"46001", "101"}, {"46003", "TOOL1"}};
		for (String[] carrier : carriers) {
			yidongjidi_liantong_dianxinSDKAddin addin = start(carrier[0]);
			charge(addin, false);
			assertEquals(carrier[1], addin.billingArgs.payCode);
			// getNextStartedService removes the oldest recorded service start; each pass expects
			// one with action hs_gv.
			assertEquals("hs_gv", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
		}
		assertEquals(List.of("1 7p", "1 7p", "1 7p"), results);
	}

	@Test
	public void paidAnswerAndImmediatelyGiveZero() {
		yidongjidi_liantong_dianxinSDKAddin addin = start("46000");
		addin.doCharge("金币", "100 金币", "coins", callback, 7, "p", true);
		charge(addin, false);
		// Code 1 means paid per GameInterface.IPayCallback, and the add-in must report it as 0.
		addin.payCallback.onResult(1, "001", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("0 7p", "1 7p", "0 7p"), results);
	}

	@Test
	public void unknownSimAsksToCheckItAndGivesNoResult() {
		// Operator 31026 is in none of Utils.getSimType's lists; the expected outcome is the
		// check-SIM toast and no callback.
		charge(start("31026"), false);
		assertEquals("请检查手机卡是否可用", ShadowToast.getTextOfLatestToast());
		assertTrue(results.isEmpty());
	}

	@Test
	public void moreGamesAndSoundAreTheChinaMobileSdks() {
		yidongjidi_liantong_dianxinSDKAddin addin = start("46001");
		addin.showUrl();
		// This is the toast GameInterface.viewMoreGames shows, even though 46001 charges through
		// pay code 101 in the first test.
		assertEquals("China Mobile more games page stand-in", ShadowToast.getTextOfLatestToast());
		assertTrue(addin.soundEnableOnEntry());
	}

	@Test
	public void destroyingEntryDisposesTheAddin() {
		yidongjidi_liantong_dianxinSDKAddin addin = start("46001");
		// Destroying runs Entry.onDestroy, which disposes the billing add-in; the add-in is
		// expected to drop its current charge.
		controller.pause().stop().destroy();
		assertNull(addin.billingArgs);
	}
}
