/*
 * Drives the app's start-up under Robolectric: the launcher intent opens Welcome, whose finish
 * starts GameAnnouncement, whose finish starts MainActivity. The helper next waits for each splash
 * to finish and returns the intent it started, so each step feeds the next. A second test checks
 * that the application's onCreate copes when no running process matches its pid.
 */
package com.melrovia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: from the launcher through both splash screens to the game. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Waits for the splash screen's 2 s, runs what it posted and returns the activity it started. */
	static Intent next(Activity splash) throws InterruptedException {
		// The content view must hold exactly one child, showing that the splash set its layout
		// before waiting.
		assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
		// Polling caps the wait at 200 × 50 ms = 10 s and stops as soon as the splash is
		// finishing.
		for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
			Thread.sleep(50);
		}
		// Idling the main looper runs whatever the splash posted, so its start of the next
		// activity is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		// This is the intent of the started activity, not an activity instance.
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void launcherOpensBothSplashScreensThenTheGame() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.szzm.xdkymtfchd.bd");
		// The launcher's intent is handed to Welcome, so the chain begins as it would from the
		// home screen.
		Intent announcement = next(Robolectric.buildActivity(Welcome.class, launch).setup().get());
		assertEquals(GameAnnouncement.class.getName(), announcement.getComponent().getClassName());
		Intent game = next(Robolectric.buildActivity(GameAnnouncement.class, announcement).setup().get());
		assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, game).setup();
		// Creating MainActivity must store it in the static context field.
		assertSame(controller.get(), MainActivity.context);
		// A pause and resume cycle must pass without throwing and leave the activity resumed.
		controller.pause().resume();
		assertTrue(controller.get().isResumed());
	}

	@Test
	public void startsWhenNoProcessMatches() {
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.emptyList());
		// With an empty process list no pid can match, so the lookup yields null.
		assertNull(MainApplication.getProcessName(app, android.os.Process.myPid()));
		// The test passes only if onCreate completes without throwing when the process name is
		// null.
		app.onCreate();
	}
}
