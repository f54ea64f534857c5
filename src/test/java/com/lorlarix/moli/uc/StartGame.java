/*
 * Builds and starts GameActivity once under Robolectric so the game can be run by hand; it asserts
 * nothing and skips the fresh-install reset.
 */
package com.lorlarix.moli.uc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric (not a test; see README):
 * mvn -q test -Dtest=StartGame -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		Robolectric.buildActivity(GameActivity.class).setup();
	}
}
