package com.valleno.space.control.view;

import static org.junit.Assert.fail;

import android.view.MotionEvent;

import com.valleno.space.control.GameTest;
import com.valleno.space.control.cocos2d.util.BlueShip;
import com.valleno.space.control.cocos2d.util.DatabaseStore;
import com.valleno.space.control.cocos2d.util.SpaceShift;
import com.valleno.space.control.cocos2d.util.Yellowship;
import com.valleno.space.control.feilds.SpaceField;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/** What the game tests share: a map started from the main menu, its ships, and drags. */
public abstract class SpaceMapTest extends GameTest {

	/** Starts the game on a map through the stored map and the main menu's Start. */
	protected SpaceMapBase startMap(int map) {
		start();
		DatabaseStore.createDB().saveCurrentMap(map);
		tap(sprite("startbutton.png"));
		return game();
	}

	protected static SpaceMapBase game() {
		return (SpaceMapBase) layer();
	}

	/** Lets time pass in frames until the game has that many ships, or has crashed. */
	protected static void waitForShips(int count) {
		for (int i = 0; i < 400 && game().game_spaceshift.size() < count; i++) {
			if (game().application_crash)
				return;
			idle(0.1);
		}
		if (game().game_spaceshift.size() < count)
			fail("no ship " + count + " came");
	}

	/** The first ship, once it is clear of the pause and forward buttons. */
	protected static SpaceShift firstShip() {
		waitForShips(1);
		SpaceShift ship = game().game_spaceshift.get(0);
		while (CGRect.containsPoint(game().pause.getBoundingBox(), ship.getPosition())
				|| CGRect.containsPoint(game().forwad.getBoundingBox(), ship.getPosition()))
			idle(0.5);
		return ship;
	}

	/** Lets time pass until the ship has landed and its landing has ended; false on a crash. */
	protected static boolean waitForLanding(SpaceShift ship) {
		for (int i = 0; i < 1200 && game().game_spaceshift.contains(ship); i++) {
			if (game().application_crash)
				return false;
			idle(0.1);
		}
		return !game().game_spaceshift.contains(ship);
	}

	private static SpaceField field() {
		return SpaceField.getSpaceField(DatabaseStore.createDB().getCurrentMap(),
				game().map_screen_scale_x);
	}

	/** The landing strip of the ship's own colour. */
	protected static CGRect strip(SpaceShift ship) {
		CGPoint corner = game().spaceshipt_corner;
		if (ship instanceof BlueShip)
			return field().getBlueship(corner);
		if (ship instanceof Yellowship)
			return field().getYelloship(corner);
		return field().getOrangeship(corner);
	}

	/** The ship's own strip's ending path. */
	protected static CGPoint[] endPath(SpaceShift ship) {
		CGPoint corner = game().spaceshipt_corner;
		if (ship instanceof BlueShip)
			return field().getBluePathEndPoint(corner);
		if (ship instanceof Yellowship)
			return field().getYelloPathEndPoint(corner);
		return field().getOrangePathEndPoint(corner);
	}

	/** The point a fraction of the way from a to b. */
	protected static CGPoint along(CGPoint a, CGPoint b, float fraction) {
		return CGPoint.make(a.x + (b.x - a.x) * fraction, a.y + (b.y - a.y) * fraction);
	}

	/** Whether a straight drag from the ship to the end point would cross its own strip. */
	protected static boolean crossesStrip(SpaceShift ship, CGPoint end) {
		for (float f = 0; f <= 1; f += 0.01f)
			if (CGRect.containsPoint(strip(ship), along(ship.getPosition(), end, f)))
				return true;
		return false;
	}

	/**
	 * Draws two ships paths toward each other along the line between them, so that they meet
	 * head-on; waits for more ships while no pair can be steered so. Null when two other ships
	 * crash first.
	 */
	protected SpaceShift[] headOn() {
		for (int count = 2;; count++) {
			waitForShips(count);
			if (game().application_crash)
				return null;
			for (SpaceShift a : game().game_spaceshift)
				for (SpaceShift b : game().game_spaceshift) {
					CGPoint pa = a.getPosition(), pb = b.getPosition();
					if (a == b || CGPoint.ccpDistance(pa, pb) < 100 || a.isStart_end_process()
							|| b.isStart_end_process() || pa.y < 70 || pb.y < 70
							|| crossesStrip(a, along(pa, pb, 0.4f))
							|| crossesStrip(b, along(pb, pa, 0.4f)))
						continue;
					drag(a, along(pa, pb, 0.4f));
					drag(b, along(pb, pa, 0.4f));
					return new SpaceShift[] { a, b };
				}
		}
	}

	protected static CGPoint centre(CGRect rect) {
		return CGPoint.make(rect.origin.x + rect.size.width / 2, rect.origin.y + rect.size.height / 2);
	}

	/** Touches the ship and drags in 5 px steps along a straight line to the end point. */
	protected void drag(SpaceShift ship, CGPoint end) {
		CGPoint from = ship.getPosition();
		touch(MotionEvent.ACTION_DOWN, from.x, from.y);
		int steps = Math.max(1, (int) (CGPoint.ccpDistance(from, end) / 5));
		for (int i = 1; i <= steps; i++)
			touch(MotionEvent.ACTION_MOVE, from.x + (end.x - from.x) * i / steps,
					from.y + (end.y - from.y) * i / steps);
		touch(MotionEvent.ACTION_UP, end.x, end.y);
	}
}
