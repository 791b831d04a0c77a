/*
 * Routes in-app charges to one of three carrier billing SDKs, chosen by the SIM type string that
 * getSimType returns. doCharge fills the shared billingArgs, looks up the pay code and posts
 * message 1 to the handler. The handler sends "chinamobile" to GameInterface.doBilling, sends
 * "chinaunicom" and "chinatele" to showChargeDialog, and shows a toast for any other value. Every
 * SDK result callback posts paySuccessRunnable or payFailedRunnable, which report code 0 or 1 to
 * the stored callback. onCreate must run first, because it creates billingArgs and initializes two
 * of the SDKs.
 */
package com.fennorix.app.addin.billing.yidongjidi_liantong_dianxin;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.fennorix.common.callback.ResultCallback;
import com.fennorix.app.addin.billing.BaseAddin;
import com.fennorix.app.addin.billing.BillingArgs;
import com.fennorix.app.addin.config.Settings;
import com.fennorix.app.addin.download.DownloadService;
import com.fennorix.app.entry.Entry;
import com.fennorix.platform.resource.ResourceLoader;
import com.unicom.dcLoader.Utils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class yidongjidi_liantong_dianxinSDKAddin extends BaseAddin {
	/**
	 * Only one pending charge is held at a time: each doCharge overwrites it, and the result
	 * runnables read whatever it holds when a result arrives.
	 */
	BillingArgs billingArgs;
	/**
	 * Maps charging point names to pay codes, read from the current carrier's config file. It is
	 * loaded at most once by getSimType and is null before that and after dispose.
	 */
	private Properties properties = null;
	/**
	 * Message 1 starts the charge stored in billingArgs and message 2 shows the exit prompt. Both
	 * run on the looper thread this Handler was created on.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Starts the "hs_gv" download service before billing when it is not running and
				// downloads are enabled; showChargeDialog repeats the same check.
				if (!entry.isServiceRunning()) {
					if (Settings.downloadEnabled) {
						entry.startAddinService("hs_gv",
								DownloadService.class);
					}
				}
				if (getSimType().equals("chinaunicom")
						|| getSimType().equals("chinatele")) {
					showChargeDialog(billingArgs);
				} else if (getSimType().equals("chinamobile")) {
					// The mobile SDK is called directly with the stored pay code, and it reports
					// through payCallback.
					GameInterface.doBilling(entry, true, true,
							billingArgs.payCode, null, payCallback);
					return false;
				} else {
					Toast.makeText(entry, "请检查手机卡是否可用",
							Toast.LENGTH_SHORT).show();
					return false;
				}
				break;
			case 2:
				// Only confirming the prompt exits the app; cancelling does nothing.
				CheckTool.exit(entry, new ExitCallBack() {
					@Override
					public void exit() {
						entry.exitApp();
					}

					@Override
					public void cancel() {
					}
				});
				break;
			default:
			}
			return false;
		}
	});

	@Override
	public void onCreate(Entry entry) {
		super.onCreate(entry);
		billingArgs = new BillingArgs();
		// Both SDKs are initialized whatever the SIM type turns out to be.
		EgamePay.init(entry);
		GameInterface.initializeApp(entry);
	}

	/**
	 * 获得运营商类型
	 */
	final String getSimType() {
		String sim = "unknown";
		// While the Utils instance is not initialized, "unknown" is returned before any config is
		// loaded, so doCharge rejects the charge.
		if (Utils.getInstances().isInit()) {
			sim = Utils.getInstances().getSimType( this.entry).toString();
		} else {
			return sim;
		}

		// The load runs only while properties is null, so the first recognised SIM type decides
		// which file is read. An unrecognised type leaves it null.
		if (this.properties == null) {
			String configName = null;
			if (sim.equals("chinaunicom"))
				configName = "liantongbillings.config.xml";
			else if (sim.equals("chinamobile"))
				configName = "yidongjidibillings.config.xml";
			else if (sim.equals("chinatele")) {
				configName = "dianxinbillings.config.xml";
			}
			if (configName != null) {
				try {
					// properties is assigned before load, so a failed read leaves an empty
					// non-null set that is never retried.
					this.properties = new Properties();
					InputStream stream =  ResourceLoader.open(
							"configs/", configName);
					this.properties.load(stream);
					stream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return sim;
	}

	/**
	 * 显示计费对话框
	 */
	final void showChargeDialog(BillingArgs args) {
		if (!entry.isServiceRunning()) {
			if (Settings.downloadEnabled) {
				entry.startAddinService("hs_gv",
						DownloadService.class);
			}
		}
		try {
			// For the telecom SDK, the pay code travels under the key "toolsAlias".
			if (getSimType().equals("chinatele")) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("toolsAlias", args.payCode);
				Pay(params);
			} else if (getSimType().equals("chinaunicom")) {
				Utils.getInstances().pay( entry, args.payCode,
						new Utils.UnipayPayResultListener() {
							@Override
							public void PayResult(String payCode, int flag,
									int flag2, String error) {
								System.out.println("payCode=" + payCode
										+ ",flag= " + flag + "Error= " + error);
								Toast.makeText(
										entry,
										"payCode=" + payCode + ",flag= " + flag
												+ ",flag2 = " + flag2
												+ ",Error= " + error,
										Toast.LENGTH_LONG).show();
								// Flag 1 reports success and flags 2 and 3 report failure. Any
								// other flag posts nothing, so the charge callback is not called.
								switch (flag) {
								case 3:
									entry.postRunnable(payFailedRunnable);
									break;
								case 2:
									entry.postRunnable(payFailedRunnable);
									break;
								case 1:
									entry.postRunnable(paySuccessRunnable);
									break;
								default:
									return;
								}
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void delayLoad() {
	}

	@Override
	public void dispose() {
		billingArgs = null;
		if (properties != null) {
			properties.clear();
		}
		properties = null;
	}

	@Override
	public boolean soundEnableOnEntry() {
		return GameInterface.isMusicEnabled();
	}

	@Override
	public void showUrl() {
		GameInterface.viewMoreGames(entry);
	}

	@Override
	public void showExitDialog(Entry entry) {
		handler.sendEmptyMessage(2);
	}

	@Override
	public void doCharge(String name, String description,
			String chargingPointName, ResultCallback callback, int hashcode,
			Object param, boolean immediately) {
		// Only non-immediate charges in release mode go through an SDK. Every other charge gets
		// result 0 at once, the same code a successful payment reports.
		if (!immediately && isRelease) {
			try {
				if (getSimType().equals("unknown")) {
					Toast.makeText(entry, "请检查手机卡是否可用",
							Toast.LENGTH_SHORT).show();
					return;
				}
				billingArgs.param = param;
				billingArgs.name = name;
				billingArgs.description = description;
				billingArgs.hashcode = hashcode;
				billingArgs.callback = callback;
				// Properties.load reads bytes as ISO-8859-1. Re-encoding the value as ISO-8859-1
				// and decoding it as UTF-8 restores UTF-8 text written in the config file.
				billingArgs.payCode = new String(properties.getProperty(
						chargingPointName).getBytes("ISO-8859-1"), "utf8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Message m = new Message();
			m.what = 1;
			// The handler reads the billingArgs field directly, not m.obj.
			m.obj = billingArgs;
			handler.sendMessage(m);
		} else
			callback.onResult(0, hashcode, param);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lifecycle events are forwarded only to the telecom and unicom SDKs; mobile gets none.
		if (getSimType().equals("chinatele")) {
			EgameAgent.onResume( entry);
		} else if (getSimType().equals("chinaunicom")) {
			Utils.getInstances().onResume( entry);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getSimType().equals("chinatele")) {
			EgameAgent.onPause( entry);
		} else if (getSimType().equals("chinaunicom")) {
			Utils.getInstances().onPause( entry);
		}
	}

	private void Pay(HashMap<String, String> params) {
		// Cancelling is reported the same way as a failure.
		EgamePay.pay(entry, params, new EgamePayListener() {

			@Override
			public void paySuccess(Map<String, String> params) {
				entry.postRunnable(paySuccessRunnable);
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				entry.postRunnable(payFailedRunnable);
			}

			@Override
			public void payCancel(Map<String, String> params) {
				entry.postRunnable(payFailedRunnable);
			}
		});
	}

	GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
		public void onResult(int resultCode, String billingIndex, Object obj) {
			// Result 1 is success and 2 and 3 are failure; any other code posts nothing.
			switch (resultCode) {
			case 1:
				entry.postRunnable(paySuccessRunnable);
				break;
			case 2:
				entry.postRunnable(payFailedRunnable);
				break;
			case 3:
				entry.postRunnable(payFailedRunnable);
			}
		}
	};

	Runnable paySuccessRunnable = new Runnable() {
		public void run() {
			// 0 signals success to the caller's callback, with the hashcode and param saved by
			// doCharge.
			billingArgs.callback.onResult(0, billingArgs.hashcode, billingArgs.param);
		}
	};

	Runnable payFailedRunnable = new Runnable() {
		public void run() {
			// 1 signals failure.
			billingArgs.callback.onResult(1, billingArgs.hashcode, billingArgs.param);
		}
	};
}
