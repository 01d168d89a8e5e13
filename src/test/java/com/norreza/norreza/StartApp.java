/*
 * Runs the app once from splash to settings through Host and saves every screen it reaches. It
 * serves the feed data, builds the splash activity, builds each activity the app starts after it,
 * and waits for the results page. It then shows each tab in turn and opens settings from the
 * results tab. For each screen, show draws the window's decor view into a bitmap, writes it as a
 * PNG and prints the visible texts.
 */
package com.norreza.norreza;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norreza.norreza.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (mvn -B -ntp test -Dtest=StartApp): starts the feed stand-in and the app, does
 * the host's part, and for each screen saves a PNG under target/screens/ and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * Order matters here: next() only builds the activity the app started last, so each next()
	 * must follow the step that made the app start it.
	 */
	@Test
	public void start() throws Exception {
		// The host gives the device an accelerometer, for the generator's shake.
		Host host = new Host();
		Host.feed();

		SplashActivity splash = host.start();
		show("splash", splash);

		MainTabbedActivity main = host.next();
		Host.untilResultsShown();

		// The full-page promo hides the tabs until it is closed.
		if (MainTabbedActivity.theTabControl.getVisibility() != View.VISIBLE) {
			show("promo", main);
			Host.tap(Host.find(main.getCurrentActivity().getWindow().getDecorView(), main.getString(R.string.box_close)));
		}

		// The names follow the tab order by index, so there must be at least as many names as the
		// tab widget has tabs.
		String[] tabs = { "results", "checker", "generator", "archive", "games" };
		for (int i = 0; i < main.getTabWidget().getTabCount(); i++) {
			main.getTabHost().setCurrentTab(i);
			Host.settle();
			show(tabs[i], main);
		}

		// The settings button sits on the results tab, so the first tab is shown again before the
		// click.
		main.getTabHost().setCurrentTab(0);
		main.findViewById(R.id.res_button_settings).performClick();
		show("settings", host.next());
		host.close();
	}

	/**
	 * The decor view must already be laid out, because createBitmap throws when the width or
	 * height is zero.
	 */
	private static void show(String name, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Texts come from Host.texts, so each visible text ends with " | ".
		System.out.println("== " + name + ": " + Host.texts(root));
	}
}
