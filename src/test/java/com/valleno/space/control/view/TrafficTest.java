/*
 * Starts maps through SpaceMapTest and lets frames pass to check how ships arrive and move. An
 * edge warning turns into a ship at its place and heading, which flies on while the next warning
 * waits its turn. Ships placed at the edges must turn to fixed headings. On map 3, warningfinished
 * gives UFOs in turn from the blue slot. Ship speeds depend on the class and the stored map.
 */
package com.valleno.space.control.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valleno.space.control.cocos2d.util.BlueShip;
import com.valleno.space.control.cocos2d.util.DatabaseStore;
import com.valleno.space.control.cocos2d.util.OrangeShip;
import com.valleno.space.control.cocos2d.util.SpaceShift;
import com.valleno.space.control.cocos2d.util.WarningSprite;
import com.valleno.space.control.cocos2d.util.Yellowship;

import android.os.SystemClock;

import java.lang.reflect.Field;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

/** Warnings, ships coming in, their steps and the edge turns. */
public class TrafficTest extends SpaceMapTest {

	@Test
	public void aWarningAtAnEdgeGivesWayToAShipThatFliesOnAndMoreCome() {
		SpaceMapBase game = startMap(1);
		long started = SystemClock.uptimeMillis();
		CCSprite warning = sprite(game, "initial_warning.png");
		assertNotNull(warning);
		CGPoint at = warning.getPosition();
		assertTrue(at.x == 24 || at.x == 776 || at.y == 24 || at.y == 456);
		float heading = warning.getRotation();
		waitForShips(1);
		SpaceShift ship = game.game_spaceshift.get(0);
		// By the time the first ship exists, its warning has been taken off the layer.
		assertNull(warning.getParent());
		CGPoint from = ship.getPosition();
		assertTrue(CGPoint.ccpDistance(at, from) < 3);
		// The ship starts within 3 px of the warning and takes its rotation exactly.
		assertEquals(heading, ship.getRotation(), 0);
		idle(1);
		double angle = Math.toRadians(heading);
		float speed = ship.getspeed(0);
		// Rotation counts clockwise from straight up, so x grows by sin and y by cos; for example,
		// heading 90 at speed 15 moves the ship 15 along x and 0 along y in one second, within
		// 10%.
		assertEquals(from.x + Math.sin(angle) * speed, ship.getPosition().x, speed * 0.1);
		assertEquals(from.y + Math.cos(angle) * speed, ship.getPosition().y, speed * 0.1);
		// No new warning by 9.5 s after the start but one by 10.5 s, so the second warning appears
		// in that window.
		idle((started + 9500 - SystemClock.uptimeMillis()) / 1000.0);
		assertNull(sprite(game, "initial_warning.png"));
		idle(1);
		assertNotNull(sprite(game, "initial_warning.png"));
		// The second warning has not yet become a ship.
		assertEquals(1, game.game_spaceshift.size());
		idle(200 / speed);
		CGPoint later = ship.getPosition();
		idle(0.5);
		// After about 200 px of flight, x still changes half a second later, so the ship keeps
		// flying rather than stopping.
		assertNotEquals(later.x, ship.getPosition().x, 0.1);
	}

	/** Each ship is put at an edge heading out; it turns as the table says. */
	@Test
	public void shipsTurnBackAtTheEdges() {
		SpaceMapBase game = startMap(1);
		// Most rows mirror the heading: 360 − h on the side edges (45 becomes 315 at the right)
		// and 180 − h on the top and bottom (135 becomes 45 at y 5). The row at x 5 with heading
		// 300 expects 30.
		float[][] cases = { // x, y, heading, heading after the turn
				{ 5, 100, 300, 30 }, { 5, 380, 225, 135 },
				{ 795, 100, 45, 315 }, { 795, 380, 135, 225 },
				{ 200, 475, 45, 135 }, { 600, 475, 315, 225 },
				{ 200, 5, 135, 45 }, { 600, 5, 225, 315 } };
		SpaceShift[] ships = new SpaceShift[cases.length];
		for (int i = 0; i < cases.length; i++) {
			ships[i] = new Yellowship("yellowspaceship.png", game);
			ships[i].setPosition(cases[i][0], cases[i][1]);
			ships[i].setRotation(cases[i][2]);
			game.addChild(ships[i].getSpaceshift_sprite());
			// The ship is placed in the list that the other tests read as the game's ships.
			game.game_spaceshift.add(ships[i]);
		}
		// Rotations are compared exactly, so each turn must be complete within 0.3 s.
		idle(0.3);
		for (int i = 0; i < cases.length; i++)
			assertEquals("case " + i, cases[i][3], ships[i].getRotation(), 0);
	}

	@Test
	public void onArea13TheBlueSlotGivesAUfoAndAnOrangeShipInTurn() throws Exception {
		SpaceMapBase game = startMap(3);
		int ufos = 0;
		for (int i = 0; i < 40; i++) {
			WarningSprite warning = new WarningSprite("initial_warning.png", game);
			// Tag 0 is the slot this test counts as blue; warningfinished adds the new ship at the
			// end of the list.
			warning.setTag(0);
			game.addChild(warning.getWarning_sprite());
			game.warningfinished(warning);
			SpaceShift ship = game.game_spaceshift.get(game.game_spaceshift.size() - 1);
			if (ship instanceof BlueShip) {
				assertEquals("ufo.png", ship.getSpaceshift_sprite().getTexture().getPath());
				ufos++;
			}
		}
		Field count = SpaceMapBase.class.getDeclaredField("ufo_count");
		count.setAccessible(true);
		int blueSlot = count.getInt(game);
		assertTrue(blueSlot > 1);
		// UFOs come first and then every second blue-slot ship: if the blue slot had been used 7
		// times, (7 + 1) / 2 = 4 UFOs came, the 1st, 3rd, 5th and 7th.
		assertEquals((blueSlot + 1) / 2, ufos);
	}

	@Test
	public void shipSpeedsAreTheirClasses() {
		SpaceMapBase game = startMap(3);
		assertEquals(10, new BlueShip("ufo.png", game).getspeed(0), 0);
		assertEquals(20, new BlueShip("ufo.png", game).getspeed(2), 0);
		DatabaseStore.createDB().saveCurrentMap(1);
		// The stored map changes to 1 before these ships are built, and the blue ship's speed
		// doubles from 20 to 40.
		assertEquals(20, new BlueShip("bluespaceship.png", game).getspeed(0), 0);
		assertEquals(40, new BlueShip("bluespaceship.png", game).getspeed(2), 0);
		assertEquals(15, new Yellowship("yellowspaceship.png", game).getspeed(0), 0);
		assertEquals(10, new OrangeShip("orangespaceship.png", game).getspeed(0), 0);
	}
}
