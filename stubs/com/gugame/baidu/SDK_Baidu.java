// Stand-in for the Baidu SDK: no SDK; its exit screen answers as a player who confirms.
package com.gugame.baidu;

import android.app.Activity;

public class SDK_Baidu {
	public interface BaiduSDKExitCallback {
		void onResponse();
	}

	public static void init(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void exit(Activity activity, BaiduSDKExitCallback callback) {
		callback.onResponse();
	}
}
