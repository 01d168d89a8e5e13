package com.norreza.norreza;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norreza.feed.FeedServer;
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

	@Test
	public void start() throws Exception {
		// The host gives the device an accelerometer, for the generator's shake.
		Host host = new Host();
		FeedServer.serve(FeedServer.data());

		SplashActivity splash = host.start();
		show("splash", splash);

		MainTabbedActivity main = host.next(splash);
		// The results page is rebuilt on the ticker's next turn after the download.
		while (ResultsActivity.refreshPage) {
			Thread.sleep(100);
			Host.settle();
		}

		View promoClose = find(main.getCurrentActivity().getWindow().getDecorView(), main.getString(R.string.box_close));
		if (promoClose != null) {
			show("promo", main);
			promoClose.performClick();
			Host.settle();
		}

		String[] tabs = { "results", "checker", "generator", "archive", "games" };
		for (int i = 0; i < main.getTabWidget().getTabCount(); i++) {
			main.getTabHost().setCurrentTab(i);
			Host.settle();
			show(tabs[i], main);
		}

		main.getTabHost().setCurrentTab(0);
		main.findViewById(R.id.res_button_settings).performClick();
		show("settings", host.next(main));
		host.close();
	}

	private static View find(View view, String text) {
		if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void show(String name, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== " + name + ": " + Host.texts(root));
	}
}
