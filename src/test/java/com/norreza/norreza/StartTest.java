package com.norreza.norreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalranix.containers.ResultContainer;
import com.jalranix.containers.SettingsContainer;
import com.jalranix.core.Settings;
import com.jalranix.database.DB;
import com.jalranix.database.DatabaseFacade;
import com.jalranix.views.ContainerBuilder;
import com.norreza.feed.FeedServer;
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

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final Host host = new Host();

	@After
	public void end() {
		host.close();
	}

	@Test
	public void offlineStartAsksThenOpensTheTabsWithoutDownload() {
		Host.offline();
		SplashActivity splash = host.start();

		AlertDialog noInternet = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No internet", shadowOf(noInternet).getTitle().toString());
		noInternet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();

		MainTabbedActivity main = host.next(splash);
		assertEquals(4, main.getTabWidget().getTabCount());
		assertTrue(main.getCurrentActivity() instanceof ResultsActivity);
	}

	@Test
	public void onlineStartReceivesTheConfigAndDownloadsTheResults() throws Exception {
		FeedServer.serve(FeedServer.data());
		long before = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		SplashActivity splash = host.start();
		assertEquals(5, Settings.latestVersion);

		MainTabbedActivity main = host.next(splash);
		assertEquals(5, main.getTabWidget().getTabCount());

		// Each lottery's data has eight draws: the six newest with prizes, the older two without.
		DatabaseFacade df = DatabaseFacade.instance().open();
		for (int lotto = 0; lotto < 3; lotto++) {
			List<ResultContainer> draws = df.loadResults("mothershipid=" + lotto, null, "drawdate desc");
			assertEquals(8, draws.size());
			for (int i = 0; i < 8; i++) {
				assertEquals(i < 6, !draws.get(i).myPrizes.isEmpty());
			}
		}
		df.close();
		SettingsContainer.timestamp = "0";
		DB.loadSettings();
		long stored = Long.parseLong(SettingsContainer.timestamp);
		assertTrue(stored >= before && stored <= Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));

		// The results page is rebuilt on the ticker's next turn.
		Thread.sleep(5500);
		Host.settle();
		String page = Host.texts(main.getCurrentActivity().getWindow().getDecorView());
		for (int daysAgo : new int[] { 2, 5, 4 }) {
			assertTrue(page, page.contains(ContainerBuilder.getDateString(isoDaysAgo(daysAgo), 3)));
		}
		assertFalse(page.contains(ContainerBuilder.getDateString(isoDaysAgo(9), 3)));
	}

	static String isoDaysAgo(int days) {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_YEAR, -days);
		return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
	}
}
