package com.norreza.norreza.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Host configuration: an empty shadow, so the real LocalActivityManager answers getCurrentActivity. */
@Implements(ActivityGroup.class)
public class RealActivityGroup extends ShadowActivity {
}
