/*
 * Starts each of the three maps from the main menu. For each it checks the background and base
 * sprites, the score labels, the pause and forward buttons, and that the map's music plays on a
 * loop. It then checks that the light frames of maps 2 and 3 appear on their timers, and that back
 * returns to the main menu.
 */
package com.valleno.space.control.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valleno.space.control.R;
import com.valleno.space.control.cocos2d.util.DatabaseStore;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

/** The game screen on each map. */
public class GameScreenTest extends SpaceMapTest {
	/**
	 * Rows are indexed by map - 1: the background image, then the landing base image, with the
	 * file names exactly as the assets have them, spaces included.
	 */
	private static final String[][] SCREENS = {
			{ "outerspace1.jpg", "colored _runway.png" },
			{ "mars_colony_background.png", "mars_colony/mars_base.png" },
			{ "area13_background.png", "area13/area13_base.png" } };
	private static final int[] MUSIC = { R.raw.level1, R.raw.level2, R.raw.level3 };

	@Test
	public void eachMapShowsItsScreenAndPlaysItsMusic() {
		// endGame() and start() on every round, so each map begins on a fresh activity and
		// director.
		for (int map = 1; map <= 3; map++) {
			endGame();
			start();
			// The stored 7 must show as " 00007", five digits after a leading space, next to the
			// current " 00000".
			DatabaseStore.createDB().savescore(7);
			DatabaseStore.createDB().saveCurrentMap(map);
			tap(sprite("startbutton.png"));
			SpaceMapBase game = game();
			assertNotNull(sprite(game, SCREENS[map - 1][0]));
			assertNotNull(sprite(game, SCREENS[map - 1][1]));
			assertEquals(" 00000", game.current_score.getString());
			assertEquals(" 00007", game.prev_heigh_score.getString());
			assertNotNull(sprite(game, "pause.png"));
			assertNotNull(sprite(game, "forward.png"));
			assertEquals(MUSIC[map - 1], SoundEngine.sharedEngine().getSound());
			assertTrue(SoundEngine.sharedEngine().isSoundPlaying());
			assertTrue(SoundEngine.sharedEngine().isSoundLooping());
		}
	}

	/** Before the light frames' timers, then after them, the frames shown; none after leaving. */
	private void assertLightsChangeUntilLeft(int map, double seconds, String... frames) {
		// Each light frame is absent when the map starts and present after the given wait.
		SpaceMapBase game = startMap(map);
		for (String frame : frames)
			assertNull(sprite(game, frame));
		idle(seconds);
		for (String frame : frames)
			assertNotNull(sprite(game, frame));
		// Back from the running map, then 3 s for the main menu to replace it.
		activity.onBackPressed();
		idle(3);
		assertTrue(layer() instanceof SpaceControl_MainMenu);
	}

	@Test
	public void marsColonysLightsChangeOnTheirTimersUntilTheScreenIsLeft() {
		// Mars Colony's frame is expected within 2.5 s.
		assertLightsChangeUntilLeft(2, 2.5, "mars_colony/mars_center1.png");
	}

	@Test
	public void area13sLightsChangeOnTheirTimersUntilTheScreenIsLeft() {
		// Area 13 needs both frames within 2.2 s.
		assertLightsChangeUntilLeft(3, 2.2, "area13/area13_a2.png", "area13/area13_pad2.png");
	}
}
