package com.valleno.space.control;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches GameHolder as Android would (here under Robolectric, 800x480 landscape) and
 * prints the screen that shows at once and after 5 s, with the app's own log lines. Run it with
 * mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(GameHolder.class).setup();
		System.out.println("Showing: " + screen());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		System.out.println("After 5 s: " + screen());
	}

	private static String screen() {
		return CCDirector.sharedDirector().getRunningScene().getChildByTag(1).getClass().getSimpleName();
	}
}
