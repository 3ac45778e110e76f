/*
 * Shows the game_gg layout without a title bar, then a worker thread sleeps for two seconds, posts
 * an empty message to the handler so MainActivity is started from the main thread, and finishes
 * this screen.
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

public class GameAnnouncement extends Activity{
	Handler  handler =new Handler(){
        @SuppressLint("HandlerLeak")
       
		@Override
		public void handleMessage(Message msg) {
			try {
				Intent intent = new Intent(GameAnnouncement.this, MainActivity.class);
				GameAnnouncement.this.startActivity(intent);
			} catch (Exception e) {
			}
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_gg);
		new Thread(){
			@Override
			public void run() {
				try {
					sleep(2000);
					
					// Only the handler starts the next activity; finish follows the send without
					// waiting for it, so this screen leaves the back stack.
					handler.sendEmptyMessage(-1);
					
					GameAnnouncement.this.finish();
				} catch (Exception e) {
					
				}

			}
		}.start();
	}
}
