/*
 * Robolectric tests of the formatters and view builders behind the screens, mostly called directly
 * with fixed inputs. The time-left test starts the app offline, accepts the first dialog, and
 * calls ResultsActivity's private gettimeleft by reflection. The prize test switches the language
 * midway and builds a Danish-configured context, because GimmieThePrize is passed the context to
 * use.
 */
package com.norreza.norreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;

import com.jalranix.Language.MyLanguage;
import com.jalranix.core.Lotteries;
import com.jalranix.database.DatabaseFacade;
import com.jalranix.lookup.BallSets;
import com.jalranix.lookup.Prizes;
import com.jalranix.views.ColouredBackground;
import com.jalranix.views.LottoResult;
import com.norreza.norreza.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Locale;

/**
 * The rules under what the screens show: time left, prize labels and money, ball labels and images,
 * cards and backgrounds built from parts.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayRulesTest {

	private final Host host = new Host();

	@Test
	public void tickerTimeLeftSpellsOutDaysHoursAndMinutes() {
		Host.offline();
		host.start();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		MainTabbedActivity main = host.next();
		ResultsActivity results = (ResultsActivity) main.getCurrentActivity();
		// 1505 minutes is 1440 + 60 + 5, so 1 day 1 hour 5 minutes. 3061 is 2880 + 180 + 1 and
		// gets the singular minute. Exactly 1440 ends after 0 hours with a space and no minutes; 0
		// gives empty text and -1 gives TBC.
		String[] expected = { "TBC", "", "1 day 1 hour 5 minutes", "2 days 3 hours 1 minute", "1 day 0 hours " };
		int[] minutes = { -1, 0, 1505, 3061, 1440 };
		for (int i = 0; i < minutes.length; i++) {
			assertEquals(expected[i], ReflectionHelpers.callInstanceMethod(results, "gettimeleft",
					ClassParameter.from(int.class, minutes[i])));
		}
		host.close();
	}

	private static String plain(String text) {
		// Danish money text puts a no-break space between amount and symbol; turning it into a
		// plain space lets the expectations use ordinary spaces.
		return text.replace('\u00a0', ' ');
	}

	@Test
	public void prizeLabelsAndMoneyFollowTheLotteryAndTheLanguage() {
		Context app = RuntimeEnvironment.getApplication();
		DatabaseFacade.instance(app);
		MyLanguage.initialise(app);
		assertEquals("Match 7", Prizes.GimmieThePrize(26, app));
		assertEquals("Match 2 + 1 Tillægstal", Prizes.GimmieThePrize(94, app));
		assertEquals("Next Jackpot", Prizes.GimmieThePrize(15, app));
		// An id without a label gives empty text, and 15 keeps its English label in both
		// languages.
		assertEquals("", Prizes.GimmieThePrize(16, app));
		assertEquals("KR.1,234,567", Prizes.ConvertCurrency(1234567f, 0));
		assertEquals("€1,234,567", Prizes.ConvertCurrency(1234567f, 2));
		// The second argument selects the lottery: 0 and 1 give KR. and 2 gives the euro sign. A
		// whole amount drops the decimals, while 999.5 keeps two.
		assertEquals("KR.999.50", Prizes.ConvertCurrency(999.5f, 1));

		MyLanguage.setLanguage(1);
		Configuration danish = new Configuration(app.getResources().getConfiguration());
		danish.setLocale(new Locale("da", "DK"));
		Context da = app.createConfigurationContext(danish);
		assertEquals("Rigtige 7", Prizes.GimmieThePrize(26, da));
		assertEquals("Next Jackpot", Prizes.GimmieThePrize(15, da));
		// ConvertCurrency takes no context, so its Danish form here follows from setLanguage
		// alone.
		assertEquals("1.234.567 kr.", plain(Prizes.ConvertCurrency(1234567f, 0)));
		assertEquals("999,50 €", plain(Prizes.ConvertCurrency(999.5f, 2)));
		assertEquals("1.234.567", Prizes.FormatThousands(1234567));
	}

	@Test
	public void ballLabelsAndImagesFollowTheBallType() {
		// theBallValue reads SettingsContainer.language itself, so setting the code without
		// MyLanguage changes the card letters.
		com.jalranix.containers.SettingsContainer.language = "en";
		assertEquals("A", BallSets.theBallValue(13, 68));
		assertEquals("J", BallSets.theBallValue(14, 68));
		assertEquals("Q", BallSets.theBallValue(15, 68));
		assertEquals("K", BallSets.theBallValue(16, 68));
		assertEquals("14", BallSets.theBallValue(14, 1));
		com.jalranix.containers.SettingsContainer.language = "da";
		assertEquals("B", BallSets.theBallValue(14, 68));
		assertEquals("D", BallSets.theBallValue(15, 68));

		int[] suits = { R.drawable.ball_spade, R.drawable.ball_heart, R.drawable.ball_club, R.drawable.ball_diamond };
		for (int suit = 0; suit < 4; suit++) {
			// Values 1 to 16 fall into four suits of four. suit*4+1 and suit*4+4 are the first and
			// last value of each suit, so 5 to 8 are hearts and 17 has no image.
			assertEquals(suits[suit], BallSets.Returnball(0, 68, suit * 4 + 1));
			assertEquals(suits[suit], BallSets.Returnball(0, 68, suit * 4 + 4));
		}
		assertEquals(0, BallSets.Returnball(0, 68, 17));
		assertEquals(R.drawable.ball_lotto_bonus, BallSets.Returnball(0, 60, 7));
		assertEquals(R.drawable.ball_onsdag_tillaegstal, BallSets.Returnball(1, 60, 7));
		assertEquals(R.drawable.ball_grey, BallSets.ReturnUnmatchedball(1, 60, 7));
		// Value 7 of type 68 is in the hearts group, so its unmatched image is the grey heart.
		assertEquals(R.drawable.ball_heart_grey, BallSets.ReturnUnmatchedball(0, 68, 7));
		assertEquals(R.drawable.ball_diamond_on, BallSets.ReturnCheckball(0, 68, 16));
		assertEquals(R.drawable.ball_eurojackpot_euro_selected, BallSets.ReturnSelectedball(2, 66, 3));
	}

	@Test
	public void aCardForALotteryAndABackgroundFromItsColoursShowThem() {
		Context app = RuntimeEnvironment.getApplication();
		MyLanguage.initialise(app);
		Lotteries.setupLotteries();
		assertTrue(Host.texts(new LottoResult(app, 2)).startsWith("EuroJackpot | "));
		assertEquals(Color.rgb(200, 0, 0), new ColouredBackground(200, 0, 0).getColor().getDefaultColor());
		// The four extra arguments leave the fill colour unchanged.
		assertEquals(Color.rgb(200, 0, 0), new ColouredBackground(200, 0, 0, 4, 4, 4, 4).getColor().getDefaultColor());
	}
}
