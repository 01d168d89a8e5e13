package com.norreza.norreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norreza.norreza.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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
}
