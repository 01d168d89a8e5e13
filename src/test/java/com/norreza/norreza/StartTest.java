/*
 * Checks the app's start and navigation end to end through Host: the splash with and without a
 * network, the download that fills the database and settings, the reload button online and
 * offline, and back on the results page. Each test gets a Host whose constructor resets the app's
 * static state. end() then closes every activity that Host built, so pending tasks do not run into
 * the next test. Expected draw dates are computed from today with isoDaysAgo, because the
 * assertions compare them with dates counted back from the current day.
 */
package com.norreza.norreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalranix.containers.ResultContainer;
import com.jalranix.containers.SettingsContainer;
import com.jalranix.core.Settings;
import com.jalranix.database.DB;
import com.jalranix.database.DatabaseFacade;
import com.jalranix.views.ContainerBuilder;
import com.norreza.norreza.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The start, the download, the refresh, and back and exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * JUnit 4 makes a new instance for every test method, so every test starts with freshly reset
	 * statics.
	 */
	private final Host host = new Host();

	@After
	public void end() {
		host.close();
	}

	@Test
	public void offlineStartAsksThenOpensTheTabsWithoutDownload() {
		// Going offline before start makes the splash find no active network, so it asks with a
		// dialog instead of downloading.
		Host.offline();
		SplashActivity splash = host.start();
		assertNotNull(((ImageView) splash.findViewById(R.id.image_splash_screen)).getDrawable());

		AlertDialog noInternet = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No internet", shadowOf(noInternet).getTitle().toString());
		noInternet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();

		MainTabbedActivity main = host.next();
		// Without a download only four tabs are built, while the online start below expects five.
		assertEquals(4, main.getTabWidget().getTabCount());
		assertTrue(main.getCurrentActivity() instanceof ResultsActivity);
		assertEquals(View.GONE, main.findViewById(R.id.progress_layout).getVisibility());
	}

	@Test
	public void onlineStartShowsTheNewestDrawOfEachLottery() throws Exception {
		Host.feed();
		MainTabbedActivity main = host.startOnline();

		// Host resets latestVersion to -1, so the value 5 here can only come from the served
		// config.
		assertEquals(5, Settings.latestVersion);
		assertEquals(5, main.getTabWidget().getTabCount());
		String page = Host.texts(main.getCurrentActivity().getWindow().getDecorView());
		// Each lottery's newest draw is 2, 5 or 4 days old. A draw 9 days old is older than every
		// newest one, so it must not be on the page.
		for (int daysAgo : new int[] { 2, 5, 4 }) {
			assertTrue(page, page.contains(ContainerBuilder.getDateString(isoDaysAgo(daysAgo), 3)));
		}
		assertFalse(page.contains(ContainerBuilder.getDateString(isoDaysAgo(9), 3)));
	}

	@Test
	public void downloadStoresTheDrawsAndTheFeedTimestampThenClosesThePanel() throws Exception {
		Host.feed();
		// now() yields a 14-digit yyyyMMddHHmmss number whose numeric order matches time order, so
		// it can be compared with the stored timestamp as a long.
		long before = now();
		host.start();
		MainTabbedActivity main = host.next();
		assertEquals(View.GONE, main.findViewById(R.id.progress_layout).getVisibility());

		// Each lottery's data has eight draws: the six newest with prizes, the older two without.
		DatabaseFacade df = DatabaseFacade.instance().open();
		for (int lotto = 0; lotto < 3; lotto++) {
			// mothershipid picks one of the lotteries 0 to 2. With newest first, indexes 0 to 5
			// must carry prizes and 6 and 7 must not.
			List<ResultContainer> draws = df.loadResults("mothershipid=" + lotto, null, "drawdate desc");
			assertEquals(8, draws.size());
			for (int i = 0; i < 8; i++) {
				assertEquals(i < 6, !draws.get(i).myPrizes.isEmpty());
			}
		}
		df.close();
		// The static is cleared first, so the check reads the value loaded back from the database
		// and not the one left in memory.
		SettingsContainer.timestamp = "0";
		DB.loadSettings();
		long stored = Long.parseLong(SettingsContainer.timestamp);
		assertTrue(stored >= before && stored <= now());
	}

	@Test
	public void refreshFetchesTheConfigAgainAndOfflineUsesTheCachedData() throws Exception {
		Host.feed();
		MainTabbedActivity main = host.startOnline();
		// The served config now has its version text changed from 5 to 6, so the check below
		// passes only if reload fetches the config again.
		Host.feed("\"version\": 5", "\"version\": 6");

		main.findViewById(R.id.res_button_reload).performClick();
		Host.settle();
		assertEquals(6, Settings.latestVersion);
		assertEquals(View.GONE, main.findViewById(R.id.progress_layout).getVisibility());

		Host.offline();
		main.findViewById(R.id.res_button_reload).performClick();
		Host.settle();
		AlertDialog cached = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Using cached data", shadowOf(cached).getMessage().toString());
	}

	@Test
	public void backWalksThePagesBackThenLeavesThroughSplash() throws Exception {
		Host.feed();
		MainTabbedActivity main = host.startOnline();
		ResultsActivity results = (ResultsActivity) main.getCurrentActivity();
		View page = results.getWindow().getDecorView();
		Host.tap(Host.find(page, "Danske Lotto"));
		assertTrue(Host.texts(page).contains("Prizes"));

		// Back from a lottery's detail page returns to the list and hides the back button.
		MainTabbedActivity.buttonBack.performClick();
		assertTrue(Host.texts(page).contains("Onsdag Lotto"));
		assertEquals(View.INVISIBLE, MainTabbedActivity.buttonBack.getVisibility());
		// Takes the started intent recorded so far off the record, so the next started() call
		// reads the one the back press causes.
		Host.started();

		results.onBackPressed();
		Intent exit = Host.started();
		assertEquals(SplashActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getBooleanExtra("EXIT", false));
		// A splash built with the EXIT extra must be finishing right after setup.
		assertTrue(host.build(SplashActivity.class, exit).isFinishing());
	}

	/**
	 * Today's date moved back by the given number of days, formatted as yyyy-MM-dd, the form
	 * passed to ContainerBuilder.getDateString in these tests.
	 */
	static String isoDaysAgo(int days) {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_YEAR, -days);
		return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
	}

	private static long now() {
		return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
	}
}
