/*
 * Acts as the device and system for the Robolectric tests. It resets the app's static fields as a
 * new process would, serves feed data, builds each activity the app asks to start, and runs the
 * main looper and AsyncTasks until nothing is left to do. Activities are built through controllers
 * kept in this instance in build order, so recreate can find one and close can end them newest
 * first. The static view helpers walk the view tree depth first. tap and build both end with
 * settle, so callers see the page after all the work a click or launch caused.
 */
package com.norreza.norreza.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norreza.feed.FeedServer;
import com.norreza.norreza.MainTabbedActivity;
import com.norreza.norreza.ResultsActivity;
import com.norreza.norreza.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The host's part, as a device would do it: a fresh process per start (the app's statics back to
 * their first values), the looper, the background tasks, and building each activity the app
 * starts.
 */
public class Host {

	/**
	 * Holds every controller built here, oldest first; close goes through them in reverse, so an
	 * activity is ended before the ones built earlier.
	 */
	private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

	/**
	 * Statics are reset before anything is built, so an activity never sees values left by an
	 * earlier test in the same JVM.
	 */
	public Host() {
		freshProcess();
		// A device has an accelerometer; Robolectric's SensorManager starts with none.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Checked first, so a second Host in the same run does not add a second accelerometer.
		if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
	}

	/** The feed stand-in on its shipped data, with each given (old, new) text replaced in its config. */
	public static void feed(String... replacements) throws Exception {
		File data = FeedServer.data();
		// With no replacements the shipped directory is served as it is. Otherwise the files are
		// copied to a temporary directory, so the shipped data is never changed.
		if (replacements.length > 0) {
			File copy = Files.createTempDirectory("feed").toFile();
			for (File file : data.listFiles()) {
				Files.copy(file.toPath(), new File(copy, file.getName()).toPath());
			}
			File config = new File(copy, "app-config.json");
			String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
			// Arguments are read in (old, new) pairs, and String.replace changes every occurrence
			// in the config. An odd count makes replacements[i + 1] throw on the last pair.
			for (int i = 0; i < replacements.length; i += 2) {
				text = text.replace(replacements[i], replacements[i + 1]);
			}
			Files.write(config.toPath(), text.getBytes(StandardCharsets.UTF_8));
			data = copy;
		}
		FeedServer.serve(data);
	}

	/** Starts the app online and waits until the download is in and the results page shows it. */
	public MainTabbedActivity startOnline() throws Exception {
		start();
		MainTabbedActivity main = next();
		untilResultsShown();
		return main;
	}

	/** The results page is rebuilt on the ticker's next turn after a download (15 s at most). */
	public static void untilResultsShown() throws InterruptedException {
		// Polls every 100 ms and settles each time until refreshPage turns false. After 15 s it
		// returns without error and leaves the caller's assertions to fail.
		long end = System.currentTimeMillis() + 15000;
		while (ResultsActivity.refreshPage && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			settle();
		}
	}

	/** The intent of the activity the app started last, or null. */
	public static Intent started() {
		// getNextStartedActivity takes the intent off the shadow's record, so each started intent
		// is returned once; the result is null when none is pending.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the app reads as being offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Starts the app from its launcher activity. */
	public SplashActivity start() {
		return build(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
	}

	public <T extends Activity> T build(Class<T> type, Intent intent) {
		// setup runs create, start, postCreate, resume and visible in one call. settle then lets
		// the work posted and the tasks launched in those callbacks finish.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		controllers.add(controller);
		controller.setup();
		settle();
		return controller.get();
	}

	/** Builds the activity that the app started last, as the system would. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T next() {
		// Consumes the pending intent, so a second next() without a new start fails with an
		// AssertionError.
		Intent intent = started();
		if (intent == null) {
			throw new AssertionError("no activity was started");
		}
		try {
			// The class comes from the intent's component name, so only intents that name their
			// activity explicitly can be built here.
			return build((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Recreates the activity as a rotation would, and returns the new instance. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T recreate(T activity) {
		// Matched by identity, so only an activity built by this Host can be recreated. After
		// recreate the controller holds the new instance.
		for (ActivityController<?> controller : controllers) {
			if (controller.get() == activity) {
				controller.recreate();
				settle();
				return (T) controller.get();
			}
		}
		throw new AssertionError("not built here");
	}

	/** Runs the main looper and the background tasks until both are quiet (30 s at most). */
	public static void settle() {
		// Idles the looper and then checks both sides. It returns only when a second idle still
		// finds both quiet, because work ending on one side may post more to the other. After 30 s
		// it gives up without error.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (tasksQuiet() && shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).idle();
				if (tasksQuiet() && shadowOf(Looper.getMainLooper()).isIdle()) {
					return;
				}
			}
		}
	}

	// The AsyncTasks run one after another, so a marker passes only when those before it ended.
	private static boolean tasksQuiet() {
		final CountDownLatch latch = new CountDownLatch(1);
		long before = System.nanoTime();
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				latch.countDown();
			}
		});
		try {
			// If the 30 s wait runs out, await's false result is ignored, and the long elapsed
			// time then reports the tasks as not quiet.
			latch.await(30, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// 50 000 000 ns is 50 ms. A marker that waited longer than that had tasks queued ahead of
		// it, so settle loops again.
		return System.nanoTime() - before < 50000000L;
	}

	/** Ends every activity built here, children included, and waits for the tasks. */
	public void close() {
		// Settled first, so pending work runs while every activity is still alive.
		settle();
		for (int i = controllers.size() - 1; i >= 0; i--) {
			try {
				// A controller whose activity already ended, such as a tab child ended with its
				// parent, throws here and is skipped.
				controllers.get(i).pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished
			}
		}
		settle();
	}

	/** The first shown text view under root whose text is the given one. */
	public static TextView find(View root, String text) {
		List<TextView> found = shown(root, text);
		if (found.isEmpty()) {
			// The failure message lists the page's visible texts, so it shows what was on screen.
			throw new AssertionError("no \"" + text + "\" in " + texts(root));
		}
		return found.get(0);
	}

	/** Every shown text view under root whose text is the given one, in order. */
	public static List<TextView> shown(View root, String text) {
		List<TextView> found = new ArrayList<TextView>();
		for (TextView view : all(root, TextView.class)) {
			// isShown needs the view and all its ancestors visible and attached to a window, so
			// rows of hidden pages are skipped. contentEquals compares the text exactly.
			if (view.isShown() && text.contentEquals(view.getText())) {
				found.add(view);
			}
		}
		return found;
	}

	/** Taps the view, or the nearest clickable view around it, as a finger would. */
	public static void tap(View view) {
		View target = view;
		// Climbs the parents until a clickable view is found. At the root, performClick runs even
		// if the root is not clickable.
		while (!target.isClickable() && target.getParent() instanceof View) {
			target = (View) target.getParent();
		}
		target.performClick();
		settle();
	}

	/** Every view of the given type under root, in order. */
	public static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		addAll(root, type, found);
		return found;
	}

	private static <T extends View> void addAll(View view, Class<T> type, List<T> found) {
		// The parent is added before its children, so the list follows the depth-first order of
		// the tree.
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				addAll(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}

	/** Every text shown under the view, in order. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// A GONE or INVISIBLE view hides its whole subtree, so nothing under it is collected. Only
		// the visibility flags are checked, not whether the view is attached.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Empty texts and texts equal to "BUFFER" are skipped, and every other text ends with
			// " | ": two views with "A" and "B" give "A | B | ".
			if (text.length() > 0 && !"BUFFER".contentEquals(text)) {
				out.append(text).append(" | ");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** A new process starts with the app's statics at their first values. */
	private static void freshProcess() {
		set("com.jalranix.database.DatabaseFacade", "instance", null);
		set("com.jalranix.core.SettingsHandler", "dontRefresh", false);
		set("com.jalranix.core.SettingsHandler", "MyAppVersion", 0);
		set("com.jalranix.core.Settings", "latestVersion", -1);
		set("com.jalranix.core.Settings", "custom_state", 0);
		set("com.jalranix.core.Settings", "custom_drawable", null);
		set("com.jalranix.core.Settings", "firstrun_state", 0);
		set("com.jalranix.containers.CasinoContainer", "tabActive", false);
		set("com.jalranix.containers.CasinoContainer", "casinoAvailable", false);
		set("com.jalranix.containers.SettingsContainer", "language", "en");
		set("com.jalranix.containers.SettingsContainer", "lastUpdated", "Never");
		set("com.jalranix.containers.SettingsContainer", "timestamp", "0");
		set("com.jalranix.communications.json.GetResults", "jObject", null);
		set("com.jalranix.views.ContainerBuilder", "headerFont", null);
		set("com.jalranix.views.ContainerBuilder", "mainFont", null);
		set("com.norreza.norreza.ResultsActivity", "CURRENT_PAGE", 1);
		set("com.norreza.norreza.ResultsActivity", "refreshPage", false);
		set("com.norreza.norreza.ResultsActivity", "CURRENT_LOTTO", 0);
		set("com.norreza.norreza.ResultsActivity", "CURRENT_RESULT", null);
		set("com.norreza.norreza.ResultsActivity", "misspage2", false);
		set("com.norreza.norreza.CheckerActivity", "CURRENT_PAGE", 1);
		set("com.norreza.norreza.CheckerActivity", "CURRENT_LOTTO", 0);
		set("com.norreza.norreza.GeneratorActivity", "CURRENT_PAGE", 1);
		set("com.norreza.norreza.GeneratorActivity", "CURRENT_LOTTO", 0);
		set("com.norreza.norreza.ArchiveActivity", "CURRENT_PAGE", 1);
		set("com.norreza.norreza.ArchiveActivity", "CURRENT_LOTTO", 0);
		// Lists are emptied in place rather than replaced, so any object already holding one of
		// these lists also sees it empty.
		clear("com.jalranix.containers.TicketsContainer", "myTickets");
		clear("com.jalranix.containers.ResultContainer", "myNewResults");
		clear("com.jalranix.containers.ResultContainer", "myBackgroundResults");
		clear("com.norreza.norreza.CheckerActivity", "theSelectedPrimaryBallList");
		clear("com.norreza.norreza.CheckerActivity", "theSelectedSecondaryBallList");
		clear("com.norreza.norreza.CheckerActivity", "theSelectedTertiaryBallList");
	}

	/**
	 * The class is loaded by name, and a missing class becomes an AssertionError.
	 */
	private static void set(String type, String field, Object value) {
		try {
			ReflectionHelpers.setStaticField(Class.forName(type), field, value);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void clear(String type, String field) {
		try {
			// The field must already hold a list, because clear() acts on that list object itself.
			List<?> list = ReflectionHelpers.getStaticField(Class.forName(type), field);
			list.clear();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
