/*
 * Checks pause, fast forward and the back key while a map runs. Pausing shows the settings
 * overlay, swaps the pause button for play, stops the music, and freezes both the ships and
 * spawning; cancel, save and back each resume the game. Fast forward shortens the spawn gap from
 * ten seconds to five and flies new ships at getspeed(2) instead of getspeed(0); play returns
 * both. Back from a running map stores the landed count only when it beats the stored high score,
 * then shows the main menu.
 */
package com.valleno.space.control.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valleno.space.control.cocos2d.util.DatabaseStore;
import com.valleno.space.control.cocos2d.util.SpaceShift;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

/** Pause, fast forward and the back key in the game. */
public class PauseTest extends SpaceMapTest {

	/** Pauses with a ship flying, checks that all is frozen, and returns the ship. */
	private SpaceShift pauseWithAShip() {
		SpaceMapBase game = startMap(1);
		SpaceShift ship = firstShip();
		// The first ship is fetched before pausing, so its position can be compared.
		tap(sprite(game, "pause.png"));
		PauseMenuScreen settings = overlay(PauseMenuScreen.class);
		assertNotNull(settings);
		assertNotNull(sprite(game, "play.png"));
		assertFalse(SoundEngine.sharedEngine().isSoundPlaying());
		CGPoint at = ship.getPosition();
		// 12 s is longer than the 10 s spawn gap, so an unchanged ship count of 1 shows that
		// spawning stopped too; the x must not move at all.
		idle(12);
		assertEquals(at.x, ship.getPosition().x, 0);
		assertEquals(1, game.game_spaceshift.size());
		return ship;
	}

	private static void assertResumed(SpaceShift ship) {
		assertNull(overlay(PauseMenuScreen.class));
		assertNotNull(sprite(game(), "pause.png"));
		assertTrue(SoundEngine.sharedEngine().isSoundPlaying());
		CGPoint at = ship.getPosition();
		idle(1);
		// Within a second of resuming, the ship must move more than 0.1 along x.
		assertNotEquals(at.x, ship.getPosition().x, 0.1);
	}

	@Test
	public void pauseFreezesTheGameAndCancelResumesIt() {
		SpaceShift ship = pauseWithAShip();
		tap(sprite("setting_screen/setting_cancle_button.png"));
		assertResumed(ship);
	}

	@Test
	public void saveResumesTheGame() {
		SpaceShift ship = pauseWithAShip();
		tap(sprite("setting_screen/setting_save_button.png"));
		assertResumed(ship);
	}

	@Test
	public void menuFromThePauseShowsTheMainMenu() {
		// Map 2 here, with menu tapped on the pause overlay.
		startMap(2);
		tap(sprite(game(), "pause.png"));
		tap(sprite("setting_screen/setting_menu_button.png"));
		assertTrue(layer() instanceof SpaceControl_MainMenu);
	}

	/** Waits for the next ship and returns how far it flies in its first half second. */
	private static float nextShipsHalfSecond(float[] speeds) {
		// Waits up to 20 s (1000 × 0.02 s) for one more ship, then takes the newest at index
		// count.
		int count = game().game_spaceshift.size();
		for (int i = 0; i < 1000 && game().game_spaceshift.size() == count; i++)
			idle(0.02);
		SpaceShift ship = game().game_spaceshift.get(count);
		// Both speeds are recorded so the caller can pick the one the current mode should use; the
		// distance over 0.5 s should be half the per-second speed.
		speeds[0] = ship.getspeed(0);
		speeds[1] = ship.getspeed(2);
		CGPoint from = ship.getPosition();
		idle(0.5);
		return CGPoint.ccpDistance(from, ship.getPosition());
	}

	/** Warnings shown and ships come: one more on each tick of the spawn timer. */
	private static int spawned() {
		// Warnings shown plus ships present rise by one per spawn tick, whether the tick is still
		// at the warning stage or the ship has already arrived.
		int warnings = 0;
		for (CCNode child : game().getChildren())
			if (child instanceof CCSprite
					&& ((CCSprite) child).getTexture().getPath().equals("initial_warning.png"))
				warnings++;
		return warnings + game().game_spaceshift.size();
	}

	@Test
	public void fastForwardSpawnsEveryFiveSecondsAtFastSpeedAndBack() {
		SpaceMapBase game = startMap(1);
		// Waits for one ship to be present before fast forward is turned on.
		waitForShips(1);
		tap(sprite(game, "forward.png"));
		assertNotNull(sprite(game, "play.png"));
		int count = spawned();
		// 4.4 s and then 0.2 s more bracket the five-second tick.
		idle(4.4);
		assertEquals(count, spawned());
		idle(0.2);
		assertEquals(count + 1, spawned());
		float[] speeds = new float[2];
		float flown = nextShipsHalfSecond(speeds);
		// The flown distance must be within 6% of half of getspeed(2).
		assertEquals(speeds[1] / 2, flown, speeds[1] * 0.06);
		tap(sprite(game, "play.png"));
		assertNotNull(sprite(game, "forward.png"));
		count = spawned();
		// 9.4 s and then 0.2 s more bracket the ten-second tick once play is back.
		idle(9.4);
		assertEquals(count, spawned());
		idle(0.2);
		assertEquals(count + 1, spawned());
		flown = nextShipsHalfSecond(speeds);
		assertEquals(speeds[0] / 2, flown, speeds[0] * 0.06);
	}

	@Test
	public void backWhilePausedResumes() {
		SpaceShift ship = pauseWithAShip();
		activity.onBackPressed();
		assertResumed(ship);
	}

	@Test
	public void backStoresTheScoreWhenHigherAndShowsTheMainMenu() {
		SpaceMapBase game = startMap(3);
		// Stored 5 against 3 landed: back leaves 5 and shows the main menu.
		DatabaseStore.createDB().savescore(5);
		game.ship_landed_count = 3;
		activity.onBackPressed();
		idle(0.1);
		assertEquals(5, DatabaseStore.createDB().getPrevHightScore());
		assertTrue(layer() instanceof SpaceControl_MainMenu);
		tap(sprite("startbutton.png"));
		// game() is now the map started from the menu; 6 beats 5 and is stored at once, without
		// idling.
		game().ship_landed_count = 6;
		activity.onBackPressed();
		assertEquals(6, DatabaseStore.createDB().getPrevHightScore());
	}
}
