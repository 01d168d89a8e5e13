package com.norreza.norreza.host;

import dalvik.system.CloseGuard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host configuration: the app never closes its cursors, and the leak warnings would drown the output. */
@Implements(CloseGuard.class)
public class QuietCloseGuard {

	@Implementation
	protected void open(String closer) {
	}

	@Implementation
	protected void close() {
	}

	@Implementation
	protected void warnIfOpen() {
	}
}
