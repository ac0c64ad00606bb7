/*
 * Checks the static Bezier helpers in BezireCurve against values worked out by hand. It covers
 * what main prints, a point on curves of two to eleven control points, the null result for other
 * counts, the sampling of a whole curve, the binomial coefficient rows, and the two curve length
 * functions on straight lines.
 */
package com.valleno.space.control.cocos2d.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.math.Vector2;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Bezier helpers on inputs worked out by hand. */
@RunWith(RobolectricTestRunner.class)
public class BezireCurveTest {

	/**
	 * System.out is swapped for a buffer to capture what main prints.
	 */
	@Test
	public void mainPrintsOne() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			BezireCurve.main(new String[0]);
		} finally {
			// Restored in finally, so a throwing main cannot leave later tests printing into the
			// buffer.
			System.setOut(out);
		}
		// Exact match, including the two trailing spaces after the 1.
		assertEquals("1  ", printed.toString());
	}

	/** Control points (k, k*k): at t = 0.5 a curve of degree m is at (m/2, m/4 + m*m/4). */
	@Test
	public void bezirePointHandlesTwoToElevenPoints() {
		// For n = 3 the points are (0,0), (1,1), (2,4) and m = 2; the weights at t = 0.5 are 1/4,
		// 1/2, 1/4, giving x = 0.5 + 0.5 = 1 = m/2 and y = 0.5 + 1 = 1.5 = m/4 + m*m/4.
		for (int n = 2; n <= 11; n++) {
			Vector2[] points = new Vector2[n];
			for (int k = 0; k < n; k++)
				points[k] = new Vector2(k, k * k);
			Vector2 point = BezireCurve.getBezirePoint(0.5f, points);
			float m = n - 1;
			assertEquals("x for " + n, m / 2, point.x, 1e-3);
			assertEquals("y for " + n, m / 4 + m * m / 4, point.y, 1e-3);
		}
	}

	@Test
	public void bezirePointIsNullForOtherCounts() {
		// One point, just below the accepted range of 2 to 11, returns null.
		assertNull(BezireCurve.getBezirePoint(0.5f, new Vector2[] { new Vector2(1, 1) }));
		Vector2[] twelve = new Vector2[12];
		// Arrays.fill puts one shared Vector2 in all twelve slots; only the count matters here.
		Arrays.fill(twelve, new Vector2(1, 1));
		assertNull(BezireCurve.getBezirePoint(0.5f, twelve));
	}

	@Test
	public void curveSamplesEvenlyFromFirstToLastPoint() {
		// For the quadratic (0,0), (1,2), (2,0), the first three samples are expected at t = 0,
		// 0.5 and 1. At t = 0.5 the weights 1/4, 1/2, 1/4 give (0 + 0.5 + 0.5, 0 + 1 + 0) = (1,
		// 1).
		ArrayList<CGPoint> control = new ArrayList<CGPoint>(Arrays.asList(
				CGPoint.make(0, 0), CGPoint.make(1, 2), CGPoint.make(2, 0)));
		ArrayList<CGPoint> curve = BezireCurve.getBezireCurve(control);
		float[] expected = { 0, 0, 1, 1, 2, 0 };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[2 * i], curve.get(i).x, 1e-4);
			assertEquals(expected[2 * i + 1], curve.get(i).y, 1e-4);
		}
	}

	@Test
	public void coefficientsArePascalsRow() {
		// getBezireCoefficient(n) is expected to give row n - 1 of Pascal's triangle: n = 1 gives
		// {1} and n = 5 gives 1, 4, 6, 4, 1, matched exactly with a delta of 0.
		assertArrayEquals(new double[] { 1 }, BezireCurve.getBezireCoefficient(1), 0);
		assertArrayEquals(new double[] { 1, 4, 6, 4, 1 }, BezireCurve.getBezireCoefficient(5), 0);
	}

	/** Evenly spaced points on a line make the straight line itself: its length. */
	@Test
	public void curveLengthsOfStraightLines() {
		// Points (3k, 4k) are 5 apart, so 11 points span 10 steps = 50.
		Vector2[] eleven = new Vector2[11];
		for (int k = 0; k < 11; k++)
			eleven[k] = new Vector2(3 * k, 4 * k);
		assertEquals(50, BezireCurve.getCurvelength(eleven), 1e-3);
		// Five points span 4 steps = 20; this checks the second, lower-case length method.
		Vector2[] five = new Vector2[5];
		for (int k = 0; k < 5; k++)
			five[k] = new Vector2(3 * k, 4 * k);
		assertEquals(20, BezireCurve.getcurvelength(five), 1e-3);
	}
}
