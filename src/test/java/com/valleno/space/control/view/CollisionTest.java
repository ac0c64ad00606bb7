/*
 * Checks warnings and crashes on a running map through the SpaceMapTest helpers. Ships that close
 * within 80 pixels get a warning ring, circled textures and the warning effect. A crash plays its
 * sound, freezes the ships and brings up a ScoreMenu whose retry and menu buttons lead back into
 * play. The tests that wait for spawned ships restart the map when another crash gets in first.
 * The distance and high-score tests place ships or set counts directly, so they do not depend on
 * spawn timing.
 */
package com.valleno.space.control.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.valleno.space.control.R;
import com.valleno.space.control.cocos2d.util.DatabaseStore;
import com.valleno.space.control.cocos2d.util.OrangeShip;
import com.valleno.space.control.cocos2d.util.SpaceShift;
import com.valleno.space.control.cocos2d.util.Yellowship;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

/** Warnings and the crash. */
public class CollisionTest extends SpaceMapTest {

	/**
	 * The path of the ship's sprite texture, which tells the plain image apart from its "_circle"
	 * warning variant.
	 */
	private static String texture(SpaceShift ship) {
		return ship.getSpaceshift_sprite().getTexture().getPath();
	}

	/**
	 * Looks only at direct children, where the score menu keeps its labels.
	 */
	private static boolean shows(CCNode root, String text) {
		for (CCNode child : root.getChildren())
			if (child instanceof CCLabel && ((CCLabel) child).getString().equals(text))
				return true;
		return false;
	}

	@Test
	public void shipsWithin80PixelsAreWarned() {
		SpaceShift[] pair = null;
		// Up to three fresh maps are tried; pair becomes null again when headOn finds no pair or a
		// crash happens while waiting.
		for (int attempt = 1; pair == null; attempt++) {
			assertTrue("other ships crashed first each time", attempt <= 3);
			endGame();
			startMap(1);
			pair = headOn();
			// Slow ships from opposite edges take up to about 45 s to close in.
			for (int i = 0; pair != null && i < 1200
					&& CGPoint.ccpDistance(pair[0].getPosition(), pair[1].getPosition()) > 80; i++)
				idle(0.05);
			// A crash during the wait means the warning state cannot be judged, so the attempt is
			// thrown away.
			if (game().application_crash)
				pair = null;
		}
		// One more frame, so the warning check runs with the ships already 80 pixels apart or
		// closer.
		idle(0.05);
		for (SpaceShift ship : pair) {
			assertTrue(ship.isWarning_zone());
			assertTrue(texture(ship), texture(ship).endsWith("_circle.png"));
		}
		assertNotNull(sprite(game(), "ring.png"));
		assertEquals(R.raw.collision_warning, SoundEngine.sharedEngine().getLastEffect());
	}

	/** Waits for the crash, checks the crash and the score menu, and returns the menu. */
	private ScoreMenu crash() {
		// Captured before the crash, because the later checks need this map instance.
		SpaceMapBase game = game();
		// The pair headOn returns is not needed here; any crash will do.
		headOn();
		for (int i = 0; i < 1200 && !game.application_crash; i++)
			idle(0.05);
		assertTrue(game.application_crash);
		assertEquals(R.raw.crash, SoundEngine.sharedEngine().getLastEffect());
		// About two seconds pass after the crash before the ScoreMenu overlay shows.
		idle(2.1);
		ScoreMenu menu = overlay(ScoreMenu.class);
		assertNotNull(menu);
		// Positions are recorded, and after two more seconds each x must be exactly the same
		// (delta 0), so the ships are frozen.
		List<CGPoint> frozen = new ArrayList<CGPoint>();
		for (SpaceShift ship : game.game_spaceshift)
			frozen.add(ship.getPosition());
		idle(2);
		for (int i = 0; i < frozen.size(); i++)
			assertEquals(frozen.get(i).x, game.game_spaceshift.get(i).getPosition().x, 0);
		// No ship landed, so the current score is "0", and the stored 4 shows as " 4" with a
		// leading space; the stored high score stays 4.
		assertTrue(shows(menu, "0"));
		assertTrue(shows(menu, " 4"));
		assertEquals("4", menu.getCurrent_high_score());
		assertEquals(4, DatabaseStore.createDB().getPrevHightScore());
		return menu;
	}

	@Test
	public void aCrashShowsTheScoreAndRetryStartsTheSameMap() {
		SpaceMapBase game = startMap(2);
		// Stores 4 before the crash, because crash() asserts that this is the high score shown and
		// kept.
		DatabaseStore.createDB().savescore(4);
		crash();
		tap(sprite("retry_button.png"));
		assertTrue(layer() instanceof MarsColony);
		// Retry builds a new MarsColony rather than reusing the crashed one.
		assertNotSame(game, layer());
	}

	@Test
	public void menuAfterACrashShowsTheMainMenu() {
		startMap(1);
		DatabaseStore.createDB().savescore(4);
		crash();
		tap(sprite("retry_menu_button.png"));
		assertTrue(layer() instanceof SpaceControl_MainMenu);
	}

	@Test
	public void aWarningIsSetAndClearedByDistance() {
		SpaceMapBase game = startMap(1);
		// Two ships placed by hand 70 pixels apart on one row, inside the 80-pixel warning range.
		SpaceShift one = new Yellowship("yellowspaceship.png", game);
		SpaceShift two = new OrangeShip("orangespaceship.png", game);
		one.setPosition(300, 300);
		two.setPosition(370, 300);
		for (SpaceShift ship : new SpaceShift[] { one, two }) {
			game.addChild(ship.getSpaceshift_sprite());
			game.game_spaceshift.add(ship);
		}
		// One frame for the distance check to run.
		idle(0.05);
		assertTrue(one.isWarning_zone() && two.isWarning_zone());
		assertEquals("yellowspaceship_circle.png", texture(one));
		// At 81 pixels they are just outside the range: both warnings clear and the plain textures
		// come back.
		two.setPosition(381, 300);
		idle(0.05);
		assertFalse(one.isWarning_zone() || two.isWarning_zone());
		assertEquals("yellowspaceship.png", texture(one));
		assertEquals("orangespaceship.png", texture(two));
	}

	@Test
	public void theHighScoreIsStoredOnlyWhenBeaten() {
		SpaceMapBase game = startMap(1);
		DatabaseStore.createDB().savescore(5);
		// crashPause(0) is called directly. A count of 3 below the stored 5 leaves 5, and a count
		// of 7 then replaces it.
		game.ship_landed_count = 3;
		game.crashPause(0);
		assertEquals(5, DatabaseStore.createDB().getPrevHightScore());
		game.ship_landed_count = 7;
		game.crashPause(0);
		assertEquals(7, DatabaseStore.createDB().getPrevHightScore());
	}
}
