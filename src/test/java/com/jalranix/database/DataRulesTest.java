/*
 * Robolectric tests of the database helpers: saving a draw by its id, closing every cursor the
 * loaders open, and checker matching per ball set. The setup builds a Host, opens the database,
 * sets the language and builds the lottery table that getNumberofBallsets reads. The checker test
 * drives DB.getCheckerResults through CheckerActivity's static pick lists and CURRENT_LOTTO.
 */
package com.jalranix.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalranix.Language.MyLanguage;
import com.jalranix.containers.CheckerSetContainer;
import com.jalranix.containers.ResultContainer;
import com.jalranix.core.Lotteries;
import com.jalranix.views.CheckerBallView;
import com.norreza.norreza.CheckerActivity;
import com.norreza.norreza.host.Host;
import com.norreza.norreza.host.QuietCloseGuard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The stored draws: saving again replaces, loads close their cursors, and the checker's matching per ball set. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void process() {
		new Host();
		DatabaseFacade.instance(app);
		MyLanguage.initialise(app);
		Lotteries.setupLotteries();
	}

	/**
	 * typeValue holds pairs of ball type and value, so its length must be even. The id also builds
	 * the date text, which has a one-digit day only for ids 1 to 9.
	 */
	private static ResultContainer draw(int id, int lotto, int... typeValue) {
		ResultContainer draw = new ResultContainer(id, "2026-12-0" + id, id, true, lotto);
		for (int i = 0; i < typeValue.length; i += 2) {
			draw.addBall(typeValue[i], 1, typeValue[i + 1], "");
		}
		return draw;
	}

	@Test
	public void savingADrawAgainReplacesItsBallsAndPrizes() {
		ResultContainer first = draw(1, 0, 1, 5, 1, 6);
		first.addPrize(26, 1, 100f, 0f, 0, 0f);
		DB.saveResult(first);
		ResultContainer again = draw(1, 0, 1, 8);
		again.addPrize(26, 1, 200f, 0f, 1, 200f);
		// This is the same id 1. The first save's two balls and prize of 100 are replaced by one
		// ball of 8 and a prize reading 200, not added to.
		DB.saveResult(again);

		DatabaseFacade df = DatabaseFacade.instance().open();
		List<ResultContainer> stored = df.loadResults("resultid=1", null, null);
		df.close();
		assertEquals(1, stored.size());
		assertEquals(1, stored.get(0).myBalls.size());
		assertEquals("8", stored.get(0).myBalls.get(0).ballValue);
		assertEquals(1, stored.get(0).myPrizes.size());
		assertEquals(200f, stored.get(0).getJackpot(), 0f);
	}

	@Test
	public void loadsLeaveNoCursorOpenAndADeletedCheckerLineStaysDeleted() {
		ResultContainer stored = draw(1, 0, 1, 5, 60, 7);
		stored.addPrize(26, 1, 100f, 0f, 0, 0f);
		DB.saveResult(stored);
		DB.saveSettings();
		// The list is cleared after the saves so that only the loads below are tracked; the
		// assertion message prints any cursor left open.
		QuietCloseGuard.open.clear();
		DB.get5LatestResults(0);
		DB.getCheckerResults();
		DB.loadSettings();
		DB.ProcessAds();
		DB.loadCheckerBalls();
		DatabaseFacade df = DatabaseFacade.instance().open();
		df.saveCheckerSet(new CheckerSetContainer(0, 7, "Line"));
		assertEquals(1, df.loadChecker().size());
		df.deleteCheckerSet(7);
		// The set saved just above is gone, and a fresh load does not bring it back.
		assertTrue(df.loadChecker().isEmpty());
		df.close();
		assertTrue(QuietCloseGuard.open.toString(), QuietCloseGuard.open.isEmpty());
	}

	private void pick(int lotto, int set, int type, int... values) {
		// Set 1 goes to the primary list, 2 to the secondary and any other number to the tertiary.
		List<CheckerBallView> picks = set == 1 ? CheckerActivity.theSelectedPrimaryBallList
				: set == 2 ? CheckerActivity.theSelectedSecondaryBallList : CheckerActivity.theSelectedTertiaryBallList;
		for (int value : values) {
			picks.add(new CheckerBallView(app, type, value, lotto, set));
		}
	}

	@Test
	public void checkerMatchesEachBallSetAgainstItsComparePicks() {
		// Danske Lotto: the bonus number (60) is compared with the main picks, trumf (68) with its own.
		assertEquals(3, Lotteries.MyLotto[0].getNumberofBallsets());
		DB.saveResult(draw(1, 0, 1, 5, 1, 9, 60, 7, 68, 12));
		DB.saveResult(draw(2, 0, 1, 30, 60, 31, 68, 1));
		CheckerActivity.CURRENT_LOTTO = 0;
		pick(0, 1, 1, 5, 7);
		pick(0, 3, 68, 12);
		List<ResultContainer> checked = DB.getCheckerResults();
		// Results come newest first. Draw 2 has main 30, bonus 31 and trumf 1, none of which is
		// among main picks 5 and 7 or trumf pick 12, so every set scores 0.
		assertArrayEquals(new int[] { 0, 0, 0 }, checked.get(0).matches);
		assertFalse(checked.get(0).isMatching);
		assertEquals("No matches ", checked.get(0).matchingString);
		// In draw 1, main 5 is picked, bonus 7 matches main pick 7, and trumf 12 matches its own
		// pick: one in each set. Ball index 2 is the bonus.
		assertArrayEquals(new int[] { 1, 1, 1 }, checked.get(1).matches);
		assertTrue(checked.get(1).myBalls.get(2).ballMatches);
		assertEquals("You matched 1 main ball , 1 bonus number & 1 trump ball ", checked.get(1).matchingString);

		// EuroJackpot: the euro balls (66) are compared with the euro picks, not the main ones.
		DB.saveResult(draw(3, 2, 1, 3, 66, 3, 66, 4));
		CheckerActivity.CURRENT_LOTTO = 2;
		// The lists are static; the secondary one stayed empty during the Danish part, so only
		// these two need clearing.
		CheckerActivity.theSelectedPrimaryBallList.clear();
		CheckerActivity.theSelectedTertiaryBallList.clear();
		pick(2, 1, 1, 3);
		pick(2, 2, 66, 4);
		ResultContainer euro = DB.getCheckerResults().get(0);
		// Main 3 hits. Of euro balls 3 and 4, only 4 is a euro pick, so euro 3 stays unmatched
		// even though 3 is a main pick.
		assertArrayEquals(new int[] { 1, 1, 0 }, euro.matches);
		assertFalse(euro.myBalls.get(1).ballMatches);
	}
}
