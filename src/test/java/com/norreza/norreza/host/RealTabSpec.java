package com.norreza.norreza.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host configuration: an empty shadow, so the real TabSpec code runs. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
