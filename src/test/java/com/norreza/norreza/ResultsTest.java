/*
 * Robolectric tests that start the whole app on the served feed and check the shown texts, taps
 * and started intents. Each test uses a Host that is closed afterwards. resultsPage feeds the
 * given replacement pairs and returns the first screen's root view, which later taps and refreshes
 * change in place. Tests that start the app twice close the first Host before building a second.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalranix.advertClasses.AdvertContainer;
import com.jalranix.containers.ResultContainer;
import com.jalranix.database.DB;
import com.jalranix.database.DatabaseFacade;
import com.jalranix.views.BallRow;
import com.jalranix.views.ContainerBuilder;
import com.norreza.norreza.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The results pages and the new-version dialog, the ads and the casino banner. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

	private final Host host = new Host();

	@After
	public void end() {
		host.close();
	}

	private View resultsPage(String... replacements) throws Exception {
		Host.feed(replacements);
		return host.startOnline().getCurrentActivity().getWindow().getDecorView();
	}

	@Test
	public void firstPageShowsTheJackpotsTheUpdateLineAndBuysTickets() throws Exception {
		View page = resultsPage();
		String texts = Host.texts(page);
		assertTrue(texts, texts.contains("Next jackpot   | KR.20,000,000"));
		assertTrue(texts, texts.contains("€90,000,000"));
		String updated = ContainerBuilder.getDateString(ContainerBuilder.getDateStringNow(), 4);
		assertTrue(texts, texts.contains("Updated " + updated.substring(0, updated.length() - 5)));

		List<TextView> buy = Host.shown(page, "Buy tickets");
		// There is one buy link per lottery card; the third is EuroJackpot's.
		assertEquals(3, buy.size());
		Host.tap(buy.get(2));
		assertEquals("https://tickets.results-feed.example/eurojackpot", Host.started().getDataString());

		// Without Onsdag Lotto's draws EuroJackpot comes second, with its own name, jackpot and link.
		DatabaseFacade df = DatabaseFacade.instance().open();
		for (ResultContainer onsdag : df.loadResults("mothershipid=1", null, null)) {
			df.deleteResult(onsdag.ID);
		}
		df.close();
		// Onsdag Lotto's draws are deleted, then refreshPage makes the results page rebuild from
		// the database.
		ResultsActivity.refreshPage = true;
		Host.untilResultsShown();
		texts = Host.texts(page);
		assertTrue(texts, texts.contains("EuroJackpot | 15 | 1 | 32 | 38 | 12 | 5 | 10 | "));
		assertTrue(texts, texts.contains("Next jackpot   | €90,000,000"));
		// This is the same ticket page as before, now reached from the second button.
		Host.tap(Host.shown(page, "Buy tickets").get(1));
		assertEquals("https://tickets.results-feed.example/eurojackpot", Host.started().getDataString());
	}

	@Test
	public void secondPageListsFiveDrawsAndOpensTheOneTapped() throws Exception {
		View page = resultsPage();
		// The first "more results" tab is Danske Lotto's.
		for (ImageView view : Host.all(page, ImageView.class)) {
			// ImageButton extends ImageView, so the instanceof test keeps the casino banner out of
			// the search.
			if (view.hasOnClickListeners() && !(view instanceof ImageButton)) {
				Host.tap(view);
				break;
			}
		}
		List<BallRow> rows = Host.all(page, BallRow.class);
		assertEquals(5, rows.size());
		String list = Host.texts(page);
		assertTrue(list.contains(ContainerBuilder.getDateString(StartTest.isoDaysAgo(30), 3)));

		// The second row is the draw from nine days ago. Opening it replaces the list, so the
		// 30-day date is no longer shown.
		Host.tap(rows.get(1));
		String details = Host.texts(page);
		assertTrue(details, details.contains(ContainerBuilder.getDateString(StartTest.isoDaysAgo(9), 3)));
		assertFalse(details.contains(ContainerBuilder.getDateString(StartTest.isoDaysAgo(30), 3)));
		// That draw had one jackpot winner: no rollover.
		assertTrue(details.contains("1 JACKPOT WINNER"));
		assertFalse(details.contains("Rollover!"));
	}

	@Test
	public void thirdPageShowsTheJackpotRolloverAndPrizeTable() throws Exception {
		Host.feed();
		MainTabbedActivity main = host.startOnline();
		Host.tap(Host.find(main.getCurrentActivity().getWindow().getDecorView(), "Danske Lotto"));
		// Rotated: the same draw's details are built again.
		main = host.recreate(main);
		String details = Host.texts(main.getCurrentActivity().getWindow().getDecorView());
		assertTrue(details, details.contains("KR.15,000,000 | NO JACKPOT WINNER | Rollover!"));
		assertTrue(details, details.contains("Prizes | Amount | Winners | Match 7 | KR.15,000,000 | 0 | Match 6 + 1 | KR.250,000 | 2 | "));
		assertTrue(details.contains("Match 4 + 1 | KR.75.00 | 5,200"));
		// Prize 15 is the next jackpot and never becomes a row in the prize table.
		assertFalse(details.contains("Next Jackpot"));
	}

	@Test
	public void aNewerVersionOffersTheDownload() throws Exception {
		Host.feed("\"version\": 5", "\"version\": 6");
		host.startOnline();
		AlertDialog update = null;
		for (android.app.Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
			// Version 6 in the feed brings up the New version dialog; the loop keeps the last
			// shown dialog with that title.
			if (dialog instanceof AlertDialog && "New version".equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
				update = (AlertDialog) dialog;
			}
		}
		assertNotNull(update);
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		// Download opens the link, then leaves the app.
		assertTrue(Host.started().getBooleanExtra("EXIT", false));
		Intent download = Host.started();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("https://www.results-feed.example/download/lotto-results.apk", download.getDataString());
	}

	@Test
	public void adsShowTheBannerAndThePromoUntilItIsResigned() throws Exception {
		// The config's gaps, not the seeded row's 180000 ms and 4 visits.
		View page = resultsPage("\"time\": 180000", "\"time\": 600000", "\"visits\": 4", "\"visits\": 2");
		// The first start finds the promo due: it covers the screen and the tab bar is hidden.
		assertEquals(View.GONE, MainTabbedActivity.theTabControl.getVisibility());
		AdvertContainer row = DB.ProcessAds();
		assertEquals(2, row.adlessleft);
		// The row took the config's gaps: 2 visits left, and a next date 600000 ms on, checked
		// with 100000 ms to spare.
		assertTrue(Long.parseLong(row.nextDate) > System.currentTimeMillis() + 500000);

		View slot = page.findViewById(R.id.adspace);
		ImageView banner = Host.all(slot, ImageView.class).get(0);
		assertNotNull(banner.getDrawable());
		Host.tap(banner);
		assertEquals("https://offer.results-feed.example/", Host.started().getDataString());

		Host.tap(Host.find(page, "Close"));
		assertEquals(View.VISIBLE, MainTabbedActivity.theTabControl.getVisibility());
		// Close removes the promo together with its button but leaves the banner in the ad slot.
		assertTrue(Host.all(page, Button.class).isEmpty());
		assertEquals(1, Host.all(page.findViewById(R.id.adspace), ImageView.class).size());

		// The next start is not due: no promo, one ad-less visit used up.
		host.close();
		Host restart = new Host();
		restart.startOnline();
		assertEquals(View.VISIBLE, MainTabbedActivity.theTabControl.getVisibility());
		// With 2 visits left the promo is not due, so the second start lowers the count to 1 and
		// hides nothing.
		assertEquals(1, DB.ProcessAds().adlessleft);
		restart.close();
	}

	@Test
	public void casinoBannerSwitchesToTheGamesTabOrOpensItsPage() throws Exception {
		Host.feed();
		MainTabbedActivity main = host.startOnline();
		Host.tap(Host.all(main.getCurrentActivity().getWindow().getDecorView(), ImageButton.class).get(0));
		// With the default config, the banner switches to the Page5 tab.
		assertEquals("Page5", main.getTabHost().getCurrentTabTag());
		host.close();

		Host other = new Host();
		// Only the url followed by a closing brace is replaced, so the banner now opens that page
		// and the tab stays on Page1.
		Host.feed("\"url\": \"https://games.results-feed.example/\"\n  }", "\"url\": \"https://casino.results-feed.example/\"\n  }");
		main = other.startOnline();
		Host.tap(Host.all(main.getCurrentActivity().getWindow().getDecorView(), ImageButton.class).get(0));
		assertEquals("Page1", main.getTabHost().getCurrentTabTag());
		assertEquals("https://casino.results-feed.example/", Host.started().getDataString());
		other.close();
	}
}
