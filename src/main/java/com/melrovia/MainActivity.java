/*
 * Hosts the Unity player and connects it to billing and exit SDKs. onCreate stores this activity
 * in the static context field and initializes the Baidu SDK and SDKControler, and the static
 * helpers below depend on that field. Order saves the item id and a padded pay code in static
 * fields, then chooses a route from the SIM provider type and the ServiceControler flags: either
 * SDKControler.pay_LC directly or toPay, which delays quick repeat requests. Results and exit are
 * sent to the Unity object SdkObj through UnitySendMessage.
 */
package com.melrovia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.JiFei.SDKControler;
import com.JiFei.SDK_Jd;
import com.JiFei.ServiceControler;
import com.LCSDK.TelephoneUtils;
import com.gugame.baidu.SDK_Baidu;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Built by Order and read later by toPay and PayDismissRunnable, so Order must have run before
	 * either.
	 */
	static String payCode;
	public static int nOrderId = 0;
	/**
	 * Time of the previous toPay call in milliseconds; at zero the first call always counts as
	 * past the threshold.
	 */
	public static long prelongTim = 0;
	/**
	 * Set by Order to true for provider type 1 and false for type 2; toPay uses it to choose 19000
	 * or 18000 ms.
	 */
	public static boolean time = false;
	/**
	 * When true, Order skips every SDK and reports success straight to Unity.
	 */
	private boolean deBug = false;
	public static Activity context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		SDK_Baidu.init(this);
		SDKControler.onCreate();

	}

	public int GetRunType() {
		return 7;
	}

	/**
	 * Reads the companyInfo asset into a buffer sized by available(); an IOException is printed
	 * and an empty string is returned.
	 */
	public String GetCompanyDesc() {
		String strJson = "";
		try {
			InputStream is = getAssets().open("companyInfo");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			strJson = new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return strJson;
	}

	public int GetPopupOrder() {
		return ServiceControler.d1;
	}

	/**
	 * Normalizes ServiceControler.g1 in place: 0 and 2 stay as they are and any other value
	 * becomes 1, e.g. 5 is rewritten to 1.
	 */
	public int GetOneClickBuy() {
		Log.e("", "apple-g1=" + ServiceControler.g1);
		if (ServiceControler.g1 == 0) {
			ServiceControler.g1 = 0;
		} else if (ServiceControler.g1 == 2) {
			ServiceControler.g1 = 2;
		} else {
			ServiceControler.g1 = 1;
		}

		return ServiceControler.g1;

	}

	public int GetMoreGame() {
		return 0;
	}

	public int GetShowNextMoto() {
		return 0;
	}

	/**
	 * Posts the Baidu exit flow to the UI thread, with the SDK_Jd exit in its callback; 1 is
	 * returned before either runs.
	 */
	public int ExitGame() {
		context.runOnUiThread(new Thread() {
			public void run() {
				SDK_Baidu.exit(context, new SDK_Baidu.BaiduSDKExitCallback() {

					@Override
					public void onResponse() {
						SDK_Jd.JD_exit(context);
					}
				});
			}
		});

		return 1;
	}

	/**
	 * getSimOperator gives the operator code; the listed codes map to 1, 2 or 3, and null or any
	 * other code gives 0.
	 */
	public int GetPhoneType() {

		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String strType = telManager.getSimOperator();

		if (strType != null) {
			if (strType.equals("46000") || strType.equals("46002")
					|| strType.equals("46007")) {
				return 1;
			} else if (strType.equals("46001")) {
				return 2;
			} else if (strType.equals("46003")) {
				return 3;
			}
		}
		return 0;
	}

	public void Order(final int id) {
		Log.e("ysj", "支付请求: " + id);
		// Runs on the UI thread because toPay may show a dialog; the calling thread returns at
		// once.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				nOrderId = id;
				String paycode = String.valueOf(id);
				// Pads ids below 100 to three digits: 7 becomes 007 and 12 becomes 012, while 100
				// gets one zero and becomes 0100.
				payCode = id > 9 ? ("0" + paycode) : ("00" + paycode);
				if (deBug) {
					paySuccess();
					return;
				}
				int type = TelephoneUtils.getProvidersType(context);
				switch (type) {
				case 1:
					time = true;
					// Type 1 pays directly only when g1 is 1, h1 is nonzero and c1 is not 1; every
					// other combination goes through toPay.
					if (ServiceControler.g1 != 1 || ServiceControler.h1 == 0
							|| ServiceControler.c1 == 1) {
						Log.e("", "app-移动黑包");
						toPay();
					} else {
						SDKControler.pay_LC(context, payCode);
					}
					break;
				case 2:
					time = false;

					// Type 2 pays directly only when g1 is not 1, h1 is not 1 and c1 is not 0.
					if (ServiceControler.g1 == 1 || ServiceControler.h1 == 1
							|| ServiceControler.c1 == 0) {
						Log.e("", "app-联通白包");
						toPay();
					} else {
						Log.e("", "app-联通黑包");
						SDKControler.pay_LC(context, payCode);
					}
					break;
				case 3:
				// Type 3 and any unknown type pay directly and leave the time flag unchanged.
				default:
					Log.e("", "app-其它");
					SDKControler.pay_LC(context, payCode);
				}
			}
		});
	}

	/**
	 * prelongTim is updated on every call, so the gap is always measured from the previous
	 * request, even one that was delayed.
	 */
	public static void toPay() {

		long curTime = new Date().getTime();
		long jianGe = curTime - prelongTim;
		prelongTim = curTime;
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("请稍后...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		Log.e("", "app-time=" + (time ? 19000 : 18000));
		// With time false the threshold is 18000 ms: a call 5000 ms after the previous one shows
		// the spinner and pays one second later, while a call 20000 ms later pays at once.
		if (!(jianGe > ((!time) ? 18000 : 19000))) {
			Log.e("", "app-小于时间");
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					dialog.show();
					Timer timer = new Timer(); // 设置定时器
					// The TimerTask runs on a timer thread, so dismissal and payment are posted
					// back to the UI thread.
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							context.runOnUiThread(new PayDismissRunnable(dialog));
						}
					}, 1000);
				}
			});
		} else {
			Log.e("", "app-大于时间正常购买");
			SDKControler.pay_LC(context, payCode);
		}
	}

	public static void paySuccess() {
		// The message is a status, a comma, then the last ordered id, e.g. 1,12 when order 12
		// succeeds and 0,12 when it fails.
		UnityPlayer.UnitySendMessage("SdkObj", "OrderBack", "1," + nOrderId);
	}

	public static void payFaild() {
		UnityPlayer.UnitySendMessage("SdkObj", "OrderBack", "0," + nOrderId);
	}

	// 退出游戏
	public static void Exit() {
		UnityPlayer.UnitySendMessage("SdkObj", "OnExitGame", "");
	}

	@Override
	protected void onResume() {
		// The Baidu SDK is notified before the Unity player resumes, and on pause before it
		// pauses.
		SDK_Baidu.onResume(context);
		super.onResume();
		
	}

	@Override
	protected void onPause() {

		SDK_Baidu.onPause(context);
		super.onPause();
		
	}

	public static void exitGame() {

		// Needs the context set in onCreate; the dialog is not cancelable, so only its buttons
		// close it, and confirming calls the SDK_Jd exit.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("确定要退出游戏吗?");
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				try {
					SDK_Jd.JD_exit(context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
