/*
 * Robolectric tests that run the config and results readers against the served feed, then check
 * the static state they leave behind. Each test first builds a Host, opens the database and sets
 * the language. Host.feed is called with pairs of texts, an original and its replacement, so a
 * test can break one field at a time.
 */
package com.jalranix.communications.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalranix.Language.MyLanguage;
import com.jalranix.containers.BallContainer;
import com.jalranix.containers.CasinoContainer;
import com.jalranix.containers.PrizeContainer;
import com.jalranix.containers.ResultContainer;
import com.jalranix.containers.SettingsContainer;
import com.jalranix.containers.TicketsContainer;
import com.jalranix.core.Settings;
import com.jalranix.database.DB;
import com.jalranix.database.DatabaseFacade;
import com.norreza.feed.FeedServer;
import com.norreza.norreza.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The rules under the download: request signing, reading the config, reading the results. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

	@Before
	public void process() {
		new Host();
		DatabaseFacade.instance(RuntimeEnvironment.getApplication());
		MyLanguage.initialise(RuntimeEnvironment.getApplication());
	}

	@Test
	public void theFeedAnswersOnlyARequestSignedWithTheAppsKey() throws Exception {
		Host.feed();
		String key = JSONStatics.settingString;
		// This is a wrong key. The finally puts the real key back even when the fetch throws, so
		// the second fetch and later tests sign correctly.
		JSONStatics.settingString = "YYYYYY";
		try {
			AppConfig.fetchconfig();
		} finally {
			JSONStatics.settingString = key;
		}
		// The wrongly signed request is refused, so nothing is read and the version stays at -1.
		assertEquals(-1, Settings.latestVersion);

		AppConfig.fetchconfig();
		assertEquals(5, Settings.latestVersion);
		assertTrue(CasinoContainer.tabActive);
		assertEquals(3, TicketsContainer.myTickets.size());
		assertEquals(1, Settings.firstrun_state);
	}

	@Test
	public void configFieldsThatAreMissingOrBadFallBack() throws Exception {
		Settings.downloadText = "kept";
		// The version becomes text, the download text line is removed, the casino's active flag
		// becomes text and the ticket cutoff line is removed.
		Host.feed("\"version\": 5", "\"version\": \"six\"", "\"text\": \"A new version is ready.\",", "",
				"\"active\": 1", "\"active\": \"yes\"", "\"ticketcutoff\": 183600,", "");
		long now = System.currentTimeMillis();
		AppConfig.fetchconfig();
		assertEquals(-1, Settings.latestVersion);
		// A removed text keeps the value it had before the fetch.
		assertEquals("kept", Settings.downloadText);
		assertFalse(CasinoContainer.tabActive);
		long cutoff = TicketsContainer.getTicketInfo(342).millstodraw;
		// A missing cutoff counts from now: the stored time must lie between one second before and
		// five seconds after the fetch began.
		assertTrue(cutoff >= now - 1000 && cutoff < now + 5000);

		// Without the ticket list the read stops before the adverts.
		TicketsContainer.myTickets.clear();
		// These are fresh replacements on the default feed: the ticket list is renamed, and a
		// state is changed from 0 to 1 that must not be read.
		Host.feed("\"lottery\": [", "\"lotteries\": [", "\"state\": 0", "\"state\": 1");
		AppConfig.fetchconfig();
		assertEquals(5, Settings.latestVersion);
		assertTrue(TicketsContainer.myTickets.isEmpty());
		assertFalse(Settings.adnetwork_state);
	}

	@Test
	public void resultsSplitIntoSixWithPrizesAndTheRestAndKeepTheTimestamp() throws Exception {
		Host.feed();
		GetResults.fetchresults();
		GetResults.ReadData42Days();
		// Of the 24 draws read, six go to the background list and carry no prizes.
		assertEquals(18, ResultContainer.myNewResults.size());
		assertEquals(6, ResultContainer.myBackgroundResults.size());
		for (ResultContainer background : ResultContainer.myBackgroundResults) {
			assertTrue(background.myPrizes.isEmpty());
		}

		ResultContainer newest = ResultContainer.myNewResults.get(0);
		ResultContainer second = ResultContainer.myNewResults.get(1);
		assertEquals(34208, newest.ID);
		assertTrue(newest.isRollover);
		assertFalse(second.isRollover);
		// Prize 15 is the next jackpot, not a prize row.
		assertEquals("1.7E7", second.nextjackpot);
		for (PrizeContainer prize : second.myPrizes) {
			assertTrue(prize.id != 15);
		}
		assertEquals(5, second.myPrizes.size());
		// "Dame Hjerter" counts 3 + 4.
		BallContainer trumf = second.myBalls.get(second.myBalls.size() - 1);
		assertEquals(68, trumf.ballType);
		assertEquals("7", trumf.ballValue);

		GetResults.ReadData();
		String stamp = SettingsContainer.timestamp;
		// ReadData stores a 14-character timestamp. Resetting it and then loading settings brings
		// the same value back, which shows it was saved.
		assertEquals(14, stamp.length());
		SettingsContainer.timestamp = "0";
		DB.loadSettings();
		assertEquals(stamp, SettingsContainer.timestamp);
	}

	@Test
	public void aFailedOrBrokenAnswerKeepsTheStoredTimestamp() throws Exception {
		// Without its data the feed answers with an error: nothing to read, nothing stored.
		File data = Files.createTempDirectory("feed").toFile();
		FeedServer.serve(data);
		// Every fetch against the empty directory fails, and the reads find nothing to store.
		GetResults.fetchresults42Days();
		GetResults.ReadData42Days();
		GetResults.fetchresults();
		GetResults.ReadData();
		assertEquals("0", SettingsContainer.timestamp);
		assertEquals("Never", SettingsContainer.lastUpdated);

		// A Lotto draw without its balls: the draws after it were not read, so they are asked for again.
		String results = new String(Files.readAllBytes(new File(FeedServer.data(), "results.json").toPath()), StandardCharsets.UTF_8);
		Files.write(new File(data, "results.json").toPath(),
				results.replace("\"DrawNumber\":42,\"Active\":1,\"BallsInt\"", "\"DrawNumber\":42,\"Active\":1,\"Balls\"").getBytes(StandardCharsets.UTF_8));
		GetResults.fetchresults();
		GetResults.ReadData();
		assertEquals("0", SettingsContainer.timestamp);
	}
}
