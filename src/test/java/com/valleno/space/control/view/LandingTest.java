/*
 * Exercises path drawing and landing on a map. A drag that ends on the ship's strip lands the ship
 * and scores. A drag that ends elsewhere is drawn dashed while the finger is down and solid once
 * it lifts, and the ship then flies on straight past its path. A GL10 proxy replaces OpenGL so the
 * tests can count the line segments SpaceshiftPath.draw issues. Calls straight to startEndProcess
 * check the score label and how the spawn timer shortens every ten landings.
 */
package com.valleno.space.control.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.valleno.space.control.cocos2d.util.SpaceShift;
import com.valleno.space.control.cocos2d.util.SpaceshiftPath;
import com.valleno.space.control.cocos2d.util.Yellowship;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;
import org.junit.Test;

/** Steering and landing. */
public class LandingTest extends SpaceMapTest {

	/** A GL10 that records the line segments drawn, each as x1, y1, x2, y2; not points. */
	private static GL10 recorder(final List<float[]> segments) {
		// A one-element array lets the lambda replace the captured vertices; each glDrawArrays
		// uses the vertices set by the most recent glVertexPointer.
		final float[][] vertices = new float[1][];
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glVertexPointer")) {
						// The buffer is the fourth argument of glVertexPointer(size, type, stride,
						// pointer); four floats are read as x1, y1, x2, y2.
						FloatBuffer buffer = (FloatBuffer) args[3];
						vertices[0] = new float[4];
						buffer.get(vertices[0]);
					} else if (method.getName().equals("glDrawArrays")
							&& (vertices[0][0] != vertices[0][2] || vertices[0][1] != vertices[0][3]))
						segments.add(vertices[0]);
					// Returns null for every GL call, which suffices for the void calls the path
					// drawing makes.
					return null;
				});
	}

	private static int segmentsDrawn(SpaceShift ship) {
		// A fresh list and recorder per call, so counts from earlier draws do not add up.
		List<float[]> segments = new ArrayList<float[]>();
		ship.getSpaceshiptPath().draw(recorder(segments));
		return segments.size();
	}

	@Test
	public void aShipDraggedIntoItsStripLands() {
		// Up to three fresh maps; waitForLanding fails when another ship crashes into this one,
		// and the game is ended before retrying.
		for (int attempt = 1;; attempt++) {
			SpaceMapBase game = startMap(1);
			SpaceShift ship = firstShip();
			drag(ship, centre(strip(ship)));
			assertTrue(ship.isEndpathset());
			if (!waitForLanding(ship)) {
				assertTrue("another ship crashed into it each time", attempt < 3);
				endGame();
				continue;
			}
			// One landing makes the count 1 and the score label "00001".
			assertEquals(1, game.ship_landed_count);
			assertEquals("00001", game.current_score.getString());
			CGPoint[] end = endPath(ship);
			// The ship ends within half a pixel of the last point of its end path, scaled below
			// 0.1 and detached from its parent.
			assertEquals(end[end.length - 1].x, ship.getPosition().x, 0.5);
			assertEquals(end[end.length - 1].y, ship.getPosition().y, 0.5);
			assertTrue(ship.getSpaceshift_sprite().getScale() < 0.1);
			assertNull(ship.getSpaceshift_sprite().getParent());
			return;
		}
	}

	@Test
	public void aDragThatEndsElsewhereIsDashedThenSolidAndTheShipGoesOnStraight() {
		startMap(1);
		SpaceShift ship = firstShip();
		CGPoint from = ship.getPosition();
		// The drag ends 120 pixels from the ship toward the screen centre (400, 240): the fraction
		// is 120 divided by the distance to the centre.
		CGPoint end = along(from, CGPoint.make(400, 240), 120 / CGPoint.ccpDistance(from, CGPoint.make(400, 240)));
		if (crossesStrip(ship, end))
			end = along(from, CGPoint.make(400, 480 - from.y), 0.3f);
		// One down at the ship, then 24 evenly spaced moves toward the end point.
		touch(MotionEvent.ACTION_DOWN, from.x, from.y);
		for (int i = 1; i <= 24; i++) {
			CGPoint p = along(from, end, i / 24f);
			touch(MotionEvent.ACTION_MOVE, p.x, p.y);
		}
		assertTrue(ship.isDrawshadedline());
		int points = ship.path_cgpoint_bezire.size();
		// While the finger is down the path is dashed, so fewer than points - 1 segments are
		// drawn.
		assertTrue(segmentsDrawn(ship) < points - 1);
		touch(MotionEvent.ACTION_UP, end.x, end.y);
		// After the lift the path is solid; its last ten smoothed points must match the raw touch
		// points within 0.01.
		assertFalse(ship.isDrawshadedline());
		List<CGPoint> raw = ship.path_cgpoint, smooth = ship.path_cgpoint_bezire;
		for (int i = 1; i <= 10; i++) {
			assertEquals(smooth.get(smooth.size() - i).x, raw.get(raw.size() - i).x, 0.01);
			assertEquals(smooth.get(smooth.size() - i).y, raw.get(raw.size() - i).y, 0.01);
		}
		// Solid drawing joins every neighbouring pair: points - 1 segments.
		assertEquals(ship.path_cgpoint_bezire.size() - 1, segmentsDrawn(ship));
		// Waits up to 20 s for the ship to finish its path.
		for (int i = 0; i < 400 && ship.isMovestarted(); i++)
			idle(0.05);
		assertFalse(ship.isMovestarted());
		CGPoint left = ship.getPosition();
		assertTrue(CGPoint.ccpDistance(left, end) < 20);
		idle(2);
		// Rotation is in degrees, and x moves by sin and y by cos. For example, rotation 90 moves
		// x by 2 * speed over the 2 s and leaves y in place. The tolerance is 30% of one second's
		// travel.
		double heading = Math.toRadians(ship.getRotation());
		float speed = ship.getspeed(0);
		assertEquals(left.x + Math.sin(heading) * speed * 2, ship.getPosition().x, speed * 0.3);
		assertEquals(left.y + Math.cos(heading) * speed * 2, ship.getPosition().y, speed * 0.3);
	}

	@Test
	public void everyTenthLandingShortensTheSpawnTimerWhileAboveFour() {
		SpaceMapBase game = startMap(1);
		// One ship is added so startEndProcess can be called on it directly, without any flying.
		SpaceShift ship = new Yellowship("yellowspaceship.png", game);
		game.addChild(ship.getSpaceshift_sprite());
		// Nine landings leave the timer at 10; the tenth lowers it to 9.
		for (int i = 0; i < 9; i++)
			game.startEndProcess(ship);
		assertEquals(10f, game.NORMAL_SCHEDULE, 0);
		game.startEndProcess(ship);
		assertEquals(10, game.ship_landed_count);
		assertEquals("00010", game.current_score.getString());
		assertEquals(9f, game.NORMAL_SCHEDULE, 0);
		// Set to 4, the next ten landings (count 20) leave it at 4, since it is lowered only while
		// above four.
		game.NORMAL_SCHEDULE = 4;
		for (int i = 0; i < 10; i++)
			game.startEndProcess(ship);
		assertEquals(4f, game.NORMAL_SCHEDULE, 0);
		game.NORMAL_SCHEDULE = 10;
		// With fast forward on, ten more landings (count 30) leave the timer at 10.
		game.application_forword = true;
		for (int i = 0; i < 10; i++)
			game.startEndProcess(ship);
		assertEquals(10f, game.NORMAL_SCHEDULE, 0);
	}

	@Test
	public void theDashedPathLeavesOutEveryThirdSegment() {
		// Seven points along x = 0..6 make six segments.
		SpaceshiftPath path = new SpaceshiftPath();
		ArrayList<CGPoint> points = new ArrayList<CGPoint>();
		for (int i = 0; i < 7; i++)
			points.add(CGPoint.make(i, 0));
		path.update(points);
		List<float[]> dashed = new ArrayList<float[]>();
		path.draw(recorder(dashed));
		// Dashed drawing, the default for a new path, keeps the segments starting at 0, 1, 3 and 4
		// and leaves out those starting at 2 and 5.
		assertEquals(4, dashed.size());
		float[] starts = new float[4];
		for (int i = 0; i < 4; i++)
			starts[i] = dashed.get(i)[0];
		assertTrue(Arrays.equals(new float[] { 0, 1, 3, 4 }, starts));
		path.setDrawshadedline(false);
		List<float[]> solid = new ArrayList<float[]>();
		path.draw(recorder(solid));
		// Solid drawing draws all six.
		assertEquals(6, solid.size());
	}
}
