/*
 * Lets TabActivity run its real code by shadowing it without overrides, and adjusts each child
 * activity just before it is created. Every constructed TabActivity tries to register a
 * ParentLink, but the set of seen Applications limits this to one per Application. ParentLink's
 * onActivityPreCreated runs for every activity created afterwards and acts only on those that have
 * an mParent.
 */
package com.norreza.norreza.host;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Host configuration: an empty TabActivity shadow, so the tab children start through the real
 * LocalActivityManager. ShadowActivity.getParent() ignores the real mParent, so a lifecycle
 * callback, registered once per Application, copies it into the shadow before onCreate. On a
 * device a tab child shares its parent's resources, locale included; here it gets resources of
 * its own, so the same callback gives them the parent's configuration.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends RealActivityGroup {

	/**
	 * Weak keys let an Application from an earlier test be dropped. add returns false for one
	 * already seen, so the callback is registered only once.
	 */
	private static final Set<Application> registered = Collections.newSetFromMap(new WeakHashMap<Application, Boolean>());

	public RealTabActivity() {
		Application app = RuntimeEnvironment.getApplication();
		// Skips registering when Robolectric has no Application yet.
		if (app != null && registered.add(app)) {
			app.registerActivityLifecycleCallbacks(new ParentLink());
		}
	}

	static class ParentLink implements Application.ActivityLifecycleCallbacks {
		@Override
		public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
			// mParent is read by reflection from the real Activity. Top-level activities have none
			// and are left unchanged.
			Activity parent = ReflectionHelpers.getField(activity, "mParent");
			if (parent != null) {
				Shadows.shadowOf(activity).setParent(parent);
				// The child's own resources take the parent's configuration, locale included, but
				// keep the child's own display metrics.
				activity.getResources().updateConfiguration(parent.getResources().getConfiguration(),
						activity.getResources().getDisplayMetrics());
			}
		}

		@Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
		@Override public void onActivityStarted(Activity activity) {}
		@Override public void onActivityResumed(Activity activity) {}
		@Override public void onActivityPaused(Activity activity) {}
		@Override public void onActivityStopped(Activity activity) {}
		@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
		@Override public void onActivityDestroyed(Activity activity) {}
	}
}
