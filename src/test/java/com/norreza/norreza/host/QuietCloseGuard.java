/*
 * Shadows CloseGuard so that opening a guard records it in a shared set and closing it removes it,
 * while warnIfOpen does nothing. The set compares by identity, so each guard counts once however
 * its equals behaves.
 */
package com.norreza.norreza.host;

import dalvik.system.CloseGuard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Host configuration: no leak warnings, but the guards opened and not yet closed (a cursor's
 * window among them) are kept in open, so a test can see what was left open.
 */
@Implements(CloseGuard.class)
public class QuietCloseGuard {

	/**
	 * Synchronized because guards can open and close on background task threads as well as on the
	 * main thread.
	 */
	public static final Set<CloseGuard> open = Collections.synchronizedSet(
			Collections.newSetFromMap(new IdentityHashMap<CloseGuard, Boolean>()));

	@RealObject
	private CloseGuard guard;

	@Implementation
	protected void open(String closer) {
		open.add(guard);
	}

	@Implementation
	protected void close() {
		open.remove(guard);
	}

	@Implementation
	protected void warnIfOpen() {
	}
}
