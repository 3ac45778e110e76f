// Stand-in for the SDK's telephony utility: the carrier from the SIM operator (MCC+MNC).
package com.LCSDK;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephoneUtils {
	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none or another. */
	public static int getProvidersType(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		switch (operator == null ? "" : operator) {
		case "46000": case "46002": case "46007":
			return 1;
		case "46001":
			return 2;
		case "46003":
			return 3;
		default:
			return 0;
		}
	}
}
