// Stand-in for the billing SDK's exit: ends the game by finishing the activity.
package com.JiFei;

import android.app.Activity;

public class SDK_Jd {
	public static void JD_exit(Activity activity) {
		activity.finish();
	}
}
