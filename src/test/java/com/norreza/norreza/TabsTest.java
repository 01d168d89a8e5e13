/*
 * Tests the checker, generator, archive and games tabs on top of an online start. Each test opens
 * its tab through tab(), which serves the feed, starts the app, switches the tab host and returns
 * the child activity's decor view. The page is then driven only through Host's taps, which settle
 * the looper and background tasks after every click. The checker keeps its picks in static lists
 * on CheckerActivity, so the assertions read those lists directly. Its buttons are fetched by
 * reflection again after every rebuild. Rotation is played with Host.recreate to check that the
 * generator and archive keep their chosen lottery.
 */
package com.norreza.norreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalranix.views.BallRow;
import com.jalranix.views.CheckerBallView;
import com.norreza.norreza.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The checker, generator, archive and games tabs. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	private final Host host = new Host();
	/**
	 * Set by tab() and replaced after a rotation, because recreate returns a new activity
	 * instance.
	 */
	private MainTabbedActivity main;

	@After
	public void end() {
		host.close();
	}

	/**
	 * The index follows the tab order used below: 1 checker, 2 generator, 3 archive, 4 games.
	 */
	private View tab(int index) throws Exception {
		Host.feed();
		main = host.startOnline();
		main.getTabHost().setCurrentTab(index);
		Host.settle();
		return main.getCurrentActivity().getWindow().getDecorView();
	}

	/**
	 * Taps the balls in the order of the given values, which matters because the checker locks
	 * balls once a limit is reached. A value with no ball taps nothing, and a value that appears
	 * twice taps its ball twice.
	 */
	private static void pick(List<CheckerBallView> balls, int... values) {
		for (int value : values) {
			for (CheckerBallView ball : balls) {
				if (ball.theBallValue == value) {
					Host.tap(ball);
				}
			}
		}
	}

	/**
	 * Lists the values of whatever balls it is given, so the tests pass it the selected lists.
	 */
	private static List<Integer> picked(List<CheckerBallView> balls) {
		List<Integer> values = new ArrayList<Integer>();
		for (CheckerBallView ball : balls) {
			values.add(ball.theBallValue);
		}
		return values;
	}

	@Test
	public void checkerLocksAtTheLimitsKeepsThePicksAndCountsTheMatches() throws Exception {
		View page = tab(1);
		Host.tap(Host.find(page, "Touch to check"));
		// Fetched through reflection from a static field of CheckerActivity. The page is rebuilt
		// later, so the field is read again before each use.
		View check = ReflectionHelpers.getStaticField(CheckerActivity.class, "buttonCheckTicket");

		// The newest Danske Lotto draw has 26 and 27 and trumf 12; the oldest has bonus 11.
		pick(CheckerActivity.thePrimaryBallList, 26, 27, 1, 2, 11, 23);
		// Six main picks leave the balls unlocked. Picking 25 as the seventh locks the unpicked
		// ones, such as the ball at index 2.
		assertFalse(CheckerActivity.thePrimaryBallList.get(0).isLocked);
		pick(CheckerActivity.thePrimaryBallList, 25);
		CheckerBallView free = CheckerActivity.thePrimaryBallList.get(2);
		assertTrue(free.isLocked);
		assertEquals(free.lockedGraphic, free.currentGraphic);
		// A locked ball ignores the tap, so the main selection stays at seven and the check button
		// stays hidden.
		pick(CheckerActivity.thePrimaryBallList, 3);
		assertEquals(7, CheckerActivity.theSelectedPrimaryBallList.size());
		assertEquals(View.GONE, check.getVisibility());
		// One tertiary pick locks the rest of its own row but leaves the main row as it was, and
		// only then is the check button shown.
		pick(CheckerActivity.theTertiaryBallList, 12);
		assertTrue(CheckerActivity.theTertiaryBallList.get(0).isLocked);
		assertFalse(CheckerActivity.thePrimaryBallList.get(0).isLocked);
		assertEquals(View.VISIBLE, check.getVisibility());

		// Away and back: the page is built again from the saved picks.
		main.getTabHost().setCurrentTab(2);
		Host.settle();
		main.getTabHost().setCurrentTab(1);
		Host.settle();
		assertEquals(new HashSet<Integer>(Arrays.asList(26, 27, 1, 2, 11, 23, 25)),
				new HashSet<Integer>(picked(CheckerActivity.theSelectedPrimaryBallList)));
		assertEquals("[12]", picked(CheckerActivity.theSelectedTertiaryBallList).toString());

		check = ReflectionHelpers.getStaticField(CheckerActivity.class, "buttonCheckTicket");
		Host.tap(check);
		// There is one BallRow for each of the first lottery's eight draws in the feed.
		List<BallRow> draws = Host.all(page.findViewById(R.id.layout_checker_content), BallRow.class);
		assertEquals(8, draws.size());
		String results = Host.texts(page.findViewById(R.id.layout_checker_content));
		assertTrue(results, results.contains("You matched 2 main balls & 1 trump ball"));
		// Danske Lotto's bonus number is checked against the main picks.
		assertTrue(results, results.contains("You matched 1 bonus number"));
		// Draws that share no pick show "No matches". The toggle below hides them.
		assertTrue(results, results.contains("No matches"));

		ToggleButton onlyMatching = (ToggleButton) page.findViewById(R.id.layout_checker_switch);
		Host.tap(onlyMatching);
		int matching = Host.all(page.findViewById(R.id.layout_checker_content), BallRow.class).size();
		// After the toggle only three of the eight draws remain, each matching at least one pick.
		assertEquals(3, matching);
		assertFalse(Host.texts(page.findViewById(R.id.layout_checker_content)).contains("No matches"));

		// Back leaves the result list for the picking page, which holds the reset button.
		main.getCurrentActivity().onBackPressed();
		Host.settle();
		View reset = ReflectionHelpers.getStaticField(CheckerActivity.class, "buttonReset");
		Host.tap(reset);
		assertTrue(CheckerActivity.theSelectedPrimaryBallList.isEmpty());
		assertTrue(CheckerActivity.theSelectedTertiaryBallList.isEmpty());
		// Reset empties both selections and unlocks the balls that were locked at seven picks.
		assertFalse(CheckerActivity.thePrimaryBallList.get(2).isLocked);
		check = ReflectionHelpers.getStaticField(CheckerActivity.class, "buttonCheckTicket");
		assertEquals(View.GONE, check.getVisibility());
	}

	/**
	 * Each row's visible texts joined with " | ", so a row reads as its numbers in display order.
	 */
	private static List<String> balls(View page) {
		List<String> values = new ArrayList<String>();
		for (BallRow row : Host.all(page, BallRow.class)) {
			values.add(Host.texts(row));
		}
		return values;
	}

	@Test
	public void generatorDrawsDistinctNumbersOnTheButtonAndOnAShake() throws Exception {
		View page = tab(2);
		// The third "Touch to generate" entry is the lottery checked below: five main numbers from
		// 1 to 50 and two extra numbers from 1 to 10.
		Host.tap(Host.shown(page, "Touch to generate").get(2));

		String first = balls(page).get(0);
		// texts() ends every text with " | ", trailing one included, and String.split drops the
		// empty tail. So "1 | 2 | … | 10 | " gives exactly seven parts.
		String[] numbers = first.split(" \\| ");
		assertEquals(7, numbers.length);
		Set<Integer> main = new HashSet<Integer>();
		Set<Integer> euro = new HashSet<Integer>();
		for (int i = 0; i < 7; i++) {
			// The first five parts go to the main set and the last two to the extra set, so a
			// repeat within either group shrinks its set below the expected size.
			int n = Integer.parseInt(numbers[i]);
			(i < 5 ? main : euro).add(n);
			assertTrue(n >= 1 && n <= (i < 5 ? 50 : 10));
		}
		assertEquals(5, main.size());
		assertEquals(2, euro.size());

		Host.tap(Host.all(page, ImageButton.class).get(0));
		String second = balls(page).get(0);
		assertNotEquals(first, second);

		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Sent to every registered listener. The accelerometer exists only because Host's
		// constructor added it, and this reading is far above gravity on the x axis.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30f, 0f, 9.8f }).build());
		Host.settle();
		assertNotEquals(second, balls(page).get(0));

		// Only plain image views with a click listener are tapped. The image buttons are skipped
		// because tapping one draws new numbers.
		for (ImageView view : Host.all(page, ImageView.class)) {
			if (!(view instanceof ImageButton) && view.hasOnClickListeners()) {
				Host.tap(view);
			}
		}
		assertEquals("https://tickets.results-feed.example/eurojackpot", Host.started().getDataString());

		// Rotated: the generator comes back to the same lottery.
		this.main = host.recreate(this.main);
		this.main.getTabHost().setCurrentTab(2);
		Host.settle();
		String texts = Host.texts(this.main.getCurrentActivity().getWindow().getDecorView());
		assertTrue(texts, texts.startsWith("EUROJACKPOT"));
	}

	@Test
	public void archiveOpensTheLotterysPageInItsLanguage() throws Exception {
		View page = tab(3);
		// The second archive entry is chosen. Its page must load in the app's language, which is
		// "en" after Host resets SettingsContainer.language.
		Host.tap(Host.shown(page, "Touch for archives").get(1));
		String onsdag = "http://www.results.example/apps/v5/results-archive.asp?LotteryID=382&Language=en";
		assertEquals(onsdag, shadowOf(Host.all(page, WebView.class).get(0)).getLastLoadedUrl());

		// Rotated: the archive comes back to the same lottery.
		main = host.recreate(main);
		main.getTabHost().setCurrentTab(3);
		Host.settle();
		page = main.getCurrentActivity().getWindow().getDecorView();
		assertEquals(onsdag, shadowOf(Host.all(page, WebView.class).get(0)).getLastLoadedUrl());
	}

	@Test
	public void gamesTabLoadsTheTabPageAndBackAsksFirst() throws Exception {
		View page = tab(4);
		assertEquals("https://games.results-feed.example/", shadowOf(Host.all(page, WebView.class).get(0)).getLastLoadedUrl());
		// checkurl returns an HTTP status code, and 200 means the feed server answered for that
		// address.
		assertEquals(200, GamesActivity.checkurl("https://www.results-feed.example/apps/v5/JSON/banner.png"));

		main.getCurrentActivity().onBackPressed();
		Host.settle();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Close games", shadowOf(ask).getTitle().toString());
		// While the dialog waits for an answer, no activity has been started.
		assertEquals(null, Host.started());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		// Confirming starts an activity with the EXIT extra, as back does on the results page.
		assertTrue(Host.started().getBooleanExtra("EXIT", false));
	}
}
