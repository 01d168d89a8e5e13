/*
 * One Robolectric test that switches to Danish through the settings screen and checks the change
 * on the spot. It then closes the Host and starts a new one, to show the choice was saved and
 * reapplied. host is not final because the restart replaces it, and the @After method closes
 * whichever Host is current.
 */
package com.norreza.norreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.norreza.norreza.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The language setting. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Host host = new Host();

	@After
	public void end() {
		host.close();
	}

	@Test
	public void danskSwitchesTextsDatesAndMoneyAndSurvivesARestart() throws Exception {
		Host.feed();
		MainTabbedActivity main = host.startOnline();
		main.findViewById(R.id.res_button_settings).performClick();
		SettingsActivity settings = host.next();
		View screen = settings.getWindow().getDecorView();

		// The first button on the settings screen is the Danish choice. Its texts and the tab
		// labels change before OK is pressed.
		Host.tap(Host.all(screen, Button.class).get(0));
		assertTrue(Host.texts(screen).startsWith("Vælg venligst det sprog du ønsker at bruge."));
		assertTrue(Host.texts(main.getTabWidget()).startsWith("Resultater | Tjek | Generator | Arkiv | Spil"));
		Host.tap(Host.find(screen, "OK"));
		assertTrue(settings.isFinishing());

		host.close();
		host = new Host();
		Host.feed();
		main = host.startOnline();
		assertTrue(Host.texts(main.getTabWidget()).startsWith("Resultater | Tjek"));
		String page = Host.texts(main.getCurrentActivity().getWindow().getDecorView());
		String newest = new SimpleDateFormat("EEEE d'.' MMMM yyyy", new Locale("da", "DK"))
				.format(new SimpleDateFormat("yyyy-MM-dd").parse(StartTest.isoDaysAgo(2)));
		assertTrue(page, page.contains(newest));
		assertTrue(page, page.replace('\u00a0', ' ').contains("Næste jackpot   | 20.000.000 kr."));
		assertTrue(page, page.contains("Køb kupon"));
		assertEquals("da", com.jalranix.Language.MyLanguage.currentLanguage.archiveStamp);
	}
}
