/*
 * Shows the welcome layout without a title bar, then a worker thread sleeps for two seconds, posts
 * an empty message so the handler starts GameAnnouncement on the main thread, and finishes this
 * screen.
 */
package com.melrovia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.szzm.xdkymtfchd.bd.R;

public class Welcome extends Activity {
	Handler handler = new Handler() {

		@SuppressLint("HandlerLeak")

		@Override
		public void handleMessage(Message msg) {
			try {
				Intent intent = new Intent(Welcome.this,
						GameAnnouncement.class);
				Welcome.this.startActivity(intent);
			} catch (Exception e) {
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(2000);

					// Only the handler starts the next screen; finish follows the send without
					// waiting.
					handler.sendEmptyMessage(-1);

					Welcome.this.finish();
				} catch (Exception e) {

				}

			}
		}.start();
	}
}
