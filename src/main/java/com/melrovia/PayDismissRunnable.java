/*
 * Posted to the UI thread by MainActivity.toPay one second after the wait dialog appears; it
 * closes the dialog and then pays with the stored pay code.
 */
package com.melrovia;

import android.app.ProgressDialog;

import com.JiFei.SDKControler;

final class PayDismissRunnable implements Runnable {
	private final ProgressDialog dialog;

	PayDismissRunnable(ProgressDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		if (dialog != null || dialog.isShowing()) {
			dialog.dismiss(); // 关闭ProgressDialog
		}
		SDKControler.pay_LC(MainActivity.context, MainActivity.payCode);
	}
}
