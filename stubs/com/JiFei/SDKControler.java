// Stand-in for the billing SDK: no payment is made; every pay_LC answers unpaid.
package com.JiFei;

import android.app.Activity;
import android.util.Log;

import com.melrovia.MainActivity;

public class SDKControler {
	public static void onCreate() {
	}

	public static void pay_LC(Activity activity, String payCode) {
		Log.i("SDKControler", "pay " + payCode + ": unpaid");
		MainActivity.payFaild();
	}
}
