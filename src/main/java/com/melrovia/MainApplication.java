/*
 * Application object that installs Helper once the base context is attached. In onCreate it loads
 * the native libraries, but only when the current process name equals the package name.
 * getProcessName finds that name by matching the pid against the running app processes.
 */
package com.melrovia;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.secneo.mmb.Helper;
import com.unicom.shield.UnicomApplicationWrapper;

import java.util.List;

public class MainApplication extends UnicomApplicationWrapper {
	public static final String TAG = "*** LaunchApplication";

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Helper.install(this);
	}

	@Override
	public void onCreate() {
		Log.e("", "apple-进入StartApplication:onCreate函数");
		super.onCreate();
		String processName = getProcessName(this, Process.myPid());
		if (getPackageName().equals(processName)) {
			try {
				System.loadLibrary("megjb");
				Log.e("", "apple-StartApplication:onCreate2");
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.loadLibrary("gugame108");
			Log.e("", "apple-StartApplication:onCreate1");
			Log.e("", "apple-StartApplication:onCreate函数结束");
		}

	}

	public static String getProcessName(Context cxt, int pid) {
		ActivityManager am = (ActivityManager) cxt
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = am
				.getRunningAppProcesses();
		// A null list or no entry with this pid gives null, so the package-name check in onCreate
		// is false.
		if (runningApps == null) {
			return null;
		}
		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}
}
