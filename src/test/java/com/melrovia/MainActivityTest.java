/*
 * Checks the methods the game's scripts call on MainActivity, with the SIM operator set through
 * Robolectric's TelephonyManager shadow and the switch values set directly on ServiceControler.
 * Every message to the game goes through UnityPlayer.UnitySendMessage, which logs it under the tag
 * "Unity", so unity() reads back what the game would receive. Payment flows are judged by whether
 * a spinner dialog is showing right after Order.
 */
package com.melrovia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.JiFei.ServiceControler;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The calls that the game's scripts make on MainActivity, and the answers that reach the game. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		// These fields are static, so values set in one test would otherwise carry into the next.
		ServiceControler.d1 = ServiceControler.g1 = ServiceControler.h1 = ServiceControler.c1 = 0;
		MainActivity.prelongTim = 0;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Clearing after setup drops any messages sent during start-up, so unity() sees only the
		// test's own calls.
		ShadowLog.clear();
	}

	private void sim(String operator) {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	/** What the game received, as "object method message". */
	private static List<String> unity() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	@Test
	public void answersTheGamesQueries() throws Exception {
		ServiceControler.d1 = 3;
		// GetRunType answers 7 whatever the switches hold.
		assertEquals(7, activity.GetRunType());
		assertEquals(0, activity.GetMoreGame());
		assertEquals(0, activity.GetShowNextMoto());
		// GetPopupOrder reports d1, set to 3 above.
		assertEquals(3, activity.GetPopupOrder());
		// The description must match the asset file byte for byte, read as UTF-8 from the project
		// root.
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/companyInfo")), StandardCharsets.UTF_8),
				activity.GetCompanyDesc());
	}

	@Test
	public void oneClickBuyKeepsZeroAndTwoAndStoresAnyOtherAsOne() {
		assertEquals(0, activity.GetOneClickBuy());
		ServiceControler.g1 = 2;
		assertEquals(2, activity.GetOneClickBuy());
		ServiceControler.g1 = 5;
		// Any g1 other than 0 or 2, such as 5, is answered as 1 and written back into g1.
		assertEquals(1, activity.GetOneClickBuy());
		assertEquals(1, ServiceControler.g1);
	}

	@Test
	public void phoneTypeFollowsTheSimOperator() {
		// The empty operator matches no known code and must give type 0.
		String[] operators = { "46000", "46002", "46007", "46001", "46003", "" };
		int[] types = { 1, 1, 1, 2, 3, 0 };
		for (int i = 0; i < operators.length; i++) {
			sim(operators[i]);
			assertEquals(operators[i], types[i], activity.GetPhoneType());
		}
	}

	@Test
	public void orderPadsThePayCodeAndReportsTheUnpaidAnswer() {
		sim("46003");
		activity.Order(5);
		// The pay code is padded to three digits: 5 gives "005" and 12 gives "012".
		assertEquals("005", MainActivity.payCode);
		activity.Order(12);
		assertEquals("012", MainActivity.payCode);
		// Each order's answer carries 0 before the order number, meaning unpaid.
		assertEquals(List.of("SdkObj OrderBack 0,5", "SdkObj OrderBack 0,12"), unity());
	}

	/**
	 * Milliseconds subtracted from now to set prelongTim; left at 0, prelongTim is the current
	 * time.
	 */
	private long lastPaid;

	/** Within toPay's wait its spinner shows, so a carrier branch that goes through toPay waits. */
	private boolean waits(String operator, int g1, int h1, int c1) {
		sim(operator);
		ServiceControler.g1 = g1;
		ServiceControler.h1 = h1;
		ServiceControler.c1 = c1;
		// For example, lastPaid 18500 puts prelongTim 18.5 s in the past.
		MainActivity.prelongTim = System.currentTimeMillis() - lastPaid;
		activity.Order(1);
		Dialog spinner = shownDialog();
		if (spinner != null) {
			// Dismissing keeps this spinner from being seen as showing by the next call.
			spinner.dismiss();
		}
		return spinner != null;
	}

	@Test
	public void orderTakesTheCarriersBranch() throws Exception {
		// For operator 46000, a spinner appears for switches (0,1,0), (1,0,0) and (1,1,1) but not
		// for (1,1,0).
		assertTrue(waits("46000", 0, 1, 0));
		assertTrue(MainActivity.time);
		assertTrue(waits("46000", 1, 0, 0));
		assertTrue(waits("46000", 1, 1, 1));
		assertFalse(waits("46000", 1, 1, 0));

		// For operator 46001, a spinner appears for (0,0,0), (1,0,1) and (0,1,1) but not for
		// (0,0,1), and time is left false.
		assertTrue(waits("46001", 0, 0, 0));
		assertFalse(MainActivity.time);
		assertTrue(waits("46001", 1, 0, 1));
		assertTrue(waits("46001", 0, 1, 1));
		assertFalse(waits("46001", 0, 0, 1));

		// Operator 46003 never shows the spinner, even with every switch at 0.
		assertFalse(waits("46003", 0, 0, 0));

		lastPaid = 18500; // China Mobile waits 19 s, China Unicom 18 s
		// 18.5 s is still inside the 19 s wait, so this one waits, while 46001 is past its 18 s
		// and pays at once.
		assertTrue(waits("46000", 0, 0, 0));
		assertFalse(waits("46001", 0, 0, 0));
		Thread.sleep(1500); // lets the waiting payments end here, not in another test
		// Idling runs the payments the waits posted, so their messages and dialogs stay in this
		// test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void secondOrderWithinTheWaitPaysOneSecondLater() throws Exception {
		sim("46001");
		// prelongTim 0 from setUp places the last payment long past, so this first order answers
		// at once.
		activity.Order(5);
		assertEquals(List.of("SdkObj OrderBack 0,5"), unity());
		// Placed right after the first, this order falls within the wait, so only a spinner shows
		// and no second answer arrives yet.
		activity.Order(12);
		Dialog spinner = shownDialog();
		assertNotNull(spinner);
		assertEquals(1, unity().size());
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(spinner.isShowing());
		// After 1.5 s and an idle, the spinner is gone and the second answer follows the first.
		assertEquals(List.of("SdkObj OrderBack 0,5", "SdkObj OrderBack 0,12"), unity());
	}

	@Test
	public void callbacksReachTheGame() {
		// Both callbacks report this order number: success as "1,7" and failure as "0,7".
		MainActivity.nOrderId = 7;
		MainActivity.paySuccess();
		MainActivity.payFaild();
		MainActivity.Exit();
		// Exit's message is empty, which leaves a trailing space after the method name in the log
		// format.
		assertEquals(List.of("SdkObj OrderBack 1,7", "SdkObj OrderBack 0,7", "SdkObj OnExitGame "), unity());
	}

	@Test
	public void exitGameAnswersOneAndTheSdkEndsTheGame() {
		// ExitGame answers 1, and the exit that follows must leave the activity finishing.
		assertEquals(1, activity.ExitGame());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitGameDialogCancelsOrFinishes() {
		MainActivity.exitGame();
		AlertDialog dialog = (AlertDialog) shownDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs the dialog's dismissal, so the cancel shows up as a closed dialog while the
		// activity keeps running.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		MainActivity.exitGame();
		((AlertDialog) shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the positive button finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
