/*
 * Evaluates Bézier curves from their control points using Bernstein weights, and estimates curve
 * length by adding up straight chords between sampled points. getBezirePoint works on libGDX
 * Vector2 arrays, with binomial weights written out by hand for 2 to 11 points. getCurvelength and
 * getcurvelength sample curves of fixed degree (10 and 4), copy the samples into cocos2d CGPoint
 * values and measure the gaps with ccpDistance. getBezireCurve handles a list of any size, taking
 * its weights from getBezireCoefficient, which builds rows of Pascal's triangle recursively. The
 * class has no fields, so no state is shared; main only prints triangular numbers through
 * printBezirecoefficient.
 */
package com.valleno.space.control.cocos2d.util;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import org.cocos2d.types.CGPoint;

/**
 * Static helpers only; control points go in as arrays or lists and results come back as values, so
 * callers need no setup or call order.
 */
public class BezireCurve {

	/**
	 * Returns the point at parameter t on the Bézier curve whose control points are vec, in order.
	 * Point k is weighted by C(n-1,k)·t^k·(1-t)^(n-1-k) and the weighted points are summed. For
	 * example, with 3 points and t = 0.5 the weights are 0.25, 0.5 and 0.25. At t = 0 the result
	 * is vec[0] and at t = 1 it is the last point. Any length outside 2..11 falls through every
	 * branch and returns null.
	 */
	public static Vector2 getBezirePoint(float t, Vector2[] vec) {
		Vector2 pt = null;
		Vector2 p1;
		Vector2 p2;
		Vector2 p3;
		Vector2 p4;
		Vector2 p5;
		Vector2 p6;
		Vector2 p7;
		Vector2 p8;
		Vector2 p9;
		Vector2 p10;
		Vector2 p11;

		// Eleven points give degree 10; the constants 1, 10, 45, 120, 210, 252 are row 10 of
		// Pascal's triangle and are mirrored across the middle term.
		if (vec.length == 11) {
			p1 = vec[0].newmul((float) Math.pow((1 - t), 10));
			p2 = vec[1].newmul((float) (10 * t * Math.pow((1 - t), 9)));
			p3 = vec[2].newmul((float) (45 * Math.pow(t, 2) * Math.pow(1 - t, 8)));
			p4 = vec[3].newmul((float) (120 * Math.pow(t, 3) * Math.pow(1 - t, 7)));
			p5 = vec[4].newmul((float) (210 * Math.pow(t, 4) * Math.pow(1 - t, 6)));
			p6 = vec[5].newmul((float) (252 * Math.pow(t, 5) * Math.pow(1 - t, 5)));
			p7 = vec[6].newmul((float) (210 * Math.pow(t, 6) * Math.pow(1 - t, 4)));
			p8 = vec[7].newmul((float) (120 * Math.pow(t, 7) * Math.pow(1 - t, 3)));
			p9 = vec[8].newmul((float) (45 * Math.pow(t, 8) * Math.pow(1 - t, 2)));
			p10 = vec[9].newmul((float) (10 * Math.pow(t, 9) * Math.pow(1 - t, 1)));
			p11 = vec[10].newmul((float) (Math.pow(t, 10)));

			// The weights sum to 1 for any t, so a t in [0,1] keeps the result inside the convex
			// hull of the control points.
			pt = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8).newadd(p9).newadd(p10)
			.newadd(p11);
		} else if (vec.length == 10) {
			// Degree 9 uses row 9 (1, 9, 36, 84, 126), again symmetric; each branch below drops
			// one degree with the matching row.
			p1 = vec[0].newmul((float) Math.pow((1 - t), 9));
			p2 = vec[1].newmul((float) (9 * t * Math.pow((1 - t), 8)));
			p3 = vec[2].newmul((float) (36 * Math.pow(t, 2) * Math.pow(1 - t, 7)));
			p4 = vec[3].newmul((float) (84 * Math.pow(t, 3) * Math.pow(1 - t, 6)));
			p5 = vec[4].newmul((float) (126 * Math.pow(t, 4) * Math.pow(1 - t, 5)));
			p6 = vec[5].newmul((float) (126 * Math.pow(t, 5) * Math.pow(1 - t, 4)));
			p7 = vec[6].newmul((float) (84 * Math.pow(t, 6) * Math.pow(1 - t, 3)));
			p8 = vec[7].newmul((float) (36 * Math.pow(t, 7) * Math.pow(1 - t, 2)));
			p9 = vec[8].newmul((float) (9 * Math.pow(t, 8) * Math.pow(1 - t, 1)));
			p10 = vec[9].newmul((float) (Math.pow(t, 9)));

			pt = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8).newadd(p9)
			.newadd(p10);
		} else if (vec.length == 9) {
			// Degree 8 has a single middle term, 70·t^4·(1-t)^4, because the count of points is
			// odd.
			p1 = vec[0].newmul((float) Math.pow((1 - t), 8));
			p2 = vec[1].newmul((float) (8 * t * Math.pow((1 - t), 7)));
			p3 = vec[2].newmul((float) (28 * Math.pow(t, 2) * Math.pow(1 - t, 6)));
			p4 = vec[3].newmul((float) (56 * Math.pow(t, 3) * Math.pow(1 - t, 5)));
			p5 = vec[4].newmul((float) (70 * Math.pow(t, 4) * Math.pow(1 - t, 4)));
			p6 = vec[5].newmul((float) (56 * Math.pow(t, 5) * Math.pow(1 - t, 3)));
			p7 = vec[6].newmul((float) (28 * Math.pow(t, 6) * Math.pow(1 - t, 2)));
			p8 = vec[7].newmul((float) (8 * Math.pow(t, 7) * Math.pow(1 - t, 1)));
			p9 = vec[8].newmul((float) (Math.pow(t, 8)));

			pt = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8).newadd(p9);
		} else if (vec.length == 8) {
			p1 = vec[0].newmul((float) Math.pow((1 - t), 7));
			p2 = vec[1].newmul((float) (7 * t * Math.pow((1 - t), 6)));
			p3 = vec[2].newmul((float) (21 * Math.pow(t, 2) * Math.pow(1 - t, 5)));
			p4 = vec[3].newmul((float) (35 * Math.pow(t, 3) * Math.pow(1 - t, 4)));
			p5 = vec[4].newmul((float) (35 * Math.pow(t, 4) * Math.pow(1 - t, 3)));
			p6 = vec[5].newmul((float) (21 * Math.pow(t, 5) * Math.pow(1 - t, 2)));
			p7 = vec[6].newmul((float) (7 * Math.pow(t, 6) * Math.pow(1 - t, 1)));
			p8 = vec[7].newmul((float) (Math.pow(t, 7)));

			pt = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8);
		} else if (vec.length == 7) {
			p1 = vec[0].newmul((float) Math.pow((1 - t), 6));
			p2 = vec[1].newmul((float) (6 * t * Math.pow((1 - t), 5)));
			p3 = vec[2].newmul((float) (15 * Math.pow(t, 2) * Math.pow(1 - t, 4)));
			p4 = vec[3].newmul((float) (20 * Math.pow(t, 3) * Math.pow(1 - t, 3)));
			p5 = vec[4].newmul((float) (15 * Math.pow(t, 4) * Math.pow(1 - t, 2)));
			p6 = vec[5].newmul((float) (6 * Math.pow(t, 5) * Math.pow(1 - t, 1)));
			p7 = vec[6].newmul((float) (Math.pow(t, 6)));

			pt = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7);
		} else if (vec.length == 6) {
			p1 = vec[0].newmul((float) Math.pow((1 - t), 5));
			p2 = vec[1].newmul((float) (5 * t * Math.pow((1 - t), 4)));
			p3 = vec[2].newmul((float) (10 * Math.pow(t, 2) * Math.pow(1 - t, 3)));
			p4 = vec[3].newmul((float) (10 * Math.pow(t, 3) * Math.pow(1 - t, 2)));
			p5 = vec[4].newmul((float) (5 * Math.pow(t, 4) * Math.pow(1 - t, 1)));
			p6 = vec[5].newmul((float) (1 * Math.pow(t, 5)));

			pt = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6);
		} else if (vec.length == 5) {
			// Quartic case; getcurvelength repeats these same five weights at fixed t values.
			p1 = vec[0].newmul((float) Math.pow((1 - t), 4));
			p2 = vec[1].newmul((float) (4 * t * Math.pow((1 - t), 3)));
			p3 = vec[2].newmul((float) (6 * Math.pow(t, 2) * Math.pow(1 - t, 2)));
			p4 = vec[3].newmul((float) (4 * Math.pow(t, 3) * Math.pow(1 - t, 1)));
			p5 = vec[4].newmul((float) (Math.pow(t, 4)));

			pt = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5);
		} else if (vec.length == 4) {
			// Cubic case with weights 1, 3, 3, 1; at t = 0.5 each inner point gets 0.375 and each
			// end point gets 0.125.
			p1 = vec[0].newmul((float) Math.pow((1 - t), 3));
			p2 = vec[1].newmul((float) (3 * t * Math.pow((1 - t), 2)));
			p3 = vec[2].newmul((float) (3 * Math.pow(t, 2) * Math.pow(1 - t, 1)));
			p4 = vec[3].newmul((float) (Math.pow(t, 3)));

			pt = p1.newadd(p2).newadd(p3).newadd(p4);
		} else if (vec.length == 3) {
			p1 = vec[0].newmul((float) Math.pow((1 - t), 2));
			p2 = vec[1].newmul((float) (2 * t * Math.pow((1 - t), 1)));
			p3 = vec[2].newmul((float) (Math.pow(t, 2)));

			pt = p1.newadd(p2).newadd(p3);
		} else if (vec.length == 2) {
			// Two points give straight-line interpolation: vec[0]·(1-t) + vec[1]·t.
			p1 = vec[0].newmul((float) Math.pow((1 - t), 1));
			p2 = vec[1].newmul(t);

			pt = p1.newadd(p2);
		}

		// Null when vec has fewer than 2 or more than 11 points; callers must check before using
		// the result.
		return pt;
	}

	/**
	 * Approximates the length of the degree-10 curve given by vec[0]..vec[10] by summing 10
	 * straight chords between the curve points at t = 0, 0.1, …, 1. It needs at least 11 entries
	 * or indexing throws, and it ignores any beyond the eleventh. Chords never exceed the arc they
	 * span, so the result is at most the true length and gets closer as the curve straightens.
	 */
	public static float getCurvelength(Vector2[] vec) {

		// The t = 0 sample is taken directly from the first control point, because the curve
		// starts there.
		CGPoint ptt = CGPoint.make(vec[0].x, vec[0].y);

		Vector2 p1;
		Vector2 p2;
		Vector2 p3;
		Vector2 p4;
		Vector2 p5;
		Vector2 p6;
		Vector2 p7;
		Vector2 p8;
		Vector2 p9;
		Vector2 p10;
		float t = 0.0f;

		// Each block below repeats getBezirePoint's 11-point formula at one fixed t and stores the
		// sample as a CGPoint for ccpDistance.
		t = 0.1f;
		p1 = vec[0].newmul((float) Math.pow((1 - t), 10));
		p2 = vec[1].newmul((float) (10 * t * Math.pow((1 - t), 9)));
		p3 = vec[2].newmul((float) (45 * Math.pow(t, 2) * Math.pow(1 - t, 8)));
		p4 = vec[3].newmul((float) (120 * Math.pow(t, 3) * Math.pow(1 - t, 7)));
		p5 = vec[4].newmul((float) (210 * Math.pow(t, 4) * Math.pow(1 - t, 6)));
		p6 = vec[5].newmul((float) (252 * Math.pow(t, 5) * Math.pow(1 - t, 5)));
		p7 = vec[6].newmul((float) (210 * Math.pow(t, 6) * Math.pow(1 - t, 4)));
		p8 = vec[7].newmul((float) (120 * Math.pow(t, 7) * Math.pow(1 - t, 3)));
		p9 = vec[8].newmul((float) (45 * Math.pow(t, 8) * Math.pow(1 - t, 2)));
		p10 = vec[9].newmul((float) (10 * Math.pow(t, 9) * Math.pow(1 - t, 1)));
		Vector2 p11 = vec[10].newmul((float) (Math.pow(t, 10)));

		Vector2 pt1 = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8).newadd(p9)
		.newadd(p10).newadd(p11);
		// Samples are converted one by one so that each chord can be measured between consecutive
		// CGPoints.
		CGPoint ptt1 = CGPoint.make(pt1.x, pt1.y);

		t = 0.2f;
		p1 = vec[0].newmul((float) Math.pow((1 - t), 10));
		p2 = vec[1].newmul((float) (10 * t * Math.pow((1 - t), 9)));
		p3 = vec[2].newmul((float) (45 * Math.pow(t, 2) * Math.pow(1 - t, 8)));
		p4 = vec[3].newmul((float) (120 * Math.pow(t, 3) * Math.pow(1 - t, 7)));
		p5 = vec[4].newmul((float) (210 * Math.pow(t, 4) * Math.pow(1 - t, 6)));
		p6 = vec[5].newmul((float) (252 * Math.pow(t, 5) * Math.pow(1 - t, 5)));
		p7 = vec[6].newmul((float) (210 * Math.pow(t, 6) * Math.pow(1 - t, 4)));
		p8 = vec[7].newmul((float) (120 * Math.pow(t, 7) * Math.pow(1 - t, 3)));
		p9 = vec[8].newmul((float) (45 * Math.pow(t, 8) * Math.pow(1 - t, 2)));
		p10 = vec[9].newmul((float) (10 * Math.pow(t, 9) * Math.pow(1 - t, 1)));
		p11 = vec[10].newmul((float) (Math.pow(t, 10)));

		Vector2 pt2 = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8).newadd(p9)
		.newadd(p10).newadd(p11);
		CGPoint ptt2 = CGPoint.make(pt2.x, pt2.y);

		t = 0.3f;
		p1 = vec[0].newmul((float) Math.pow((1 - t), 10));
		p2 = vec[1].newmul((float) (10 * t * Math.pow((1 - t), 9)));
		p3 = vec[2].newmul((float) (45 * Math.pow(t, 2) * Math.pow(1 - t, 8)));
		p4 = vec[3].newmul((float) (120 * Math.pow(t, 3) * Math.pow(1 - t, 7)));
		p5 = vec[4].newmul((float) (210 * Math.pow(t, 4) * Math.pow(1 - t, 6)));
		p6 = vec[5].newmul((float) (252 * Math.pow(t, 5) * Math.pow(1 - t, 5)));
		p7 = vec[6].newmul((float) (210 * Math.pow(t, 6) * Math.pow(1 - t, 4)));
		p8 = vec[7].newmul((float) (120 * Math.pow(t, 7) * Math.pow(1 - t, 3)));
		p9 = vec[8].newmul((float) (45 * Math.pow(t, 8) * Math.pow(1 - t, 2)));
		p10 = vec[9].newmul((float) (10 * Math.pow(t, 9) * Math.pow(1 - t, 1)));
		p11 = vec[10].newmul((float) (Math.pow(t, 10)));
		Vector2 pt3 = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8).newadd(p9)
		.newadd(p10).newadd(p11);
		CGPoint ptt3 = CGPoint.make(pt3.x, pt3.y);

		t = 0.4f;
		p1 = vec[0].newmul((float) Math.pow((1 - t), 10));
		p2 = vec[1].newmul((float) (10 * t * Math.pow((1 - t), 9)));
		p3 = vec[2].newmul((float) (45 * Math.pow(t, 2) * Math.pow(1 - t, 8)));
		p4 = vec[3].newmul((float) (120 * Math.pow(t, 3) * Math.pow(1 - t, 7)));
		p5 = vec[4].newmul((float) (210 * Math.pow(t, 4) * Math.pow(1 - t, 6)));
		p6 = vec[5].newmul((float) (252 * Math.pow(t, 5) * Math.pow(1 - t, 5)));
		p7 = vec[6].newmul((float) (210 * Math.pow(t, 6) * Math.pow(1 - t, 4)));
		p8 = vec[7].newmul((float) (120 * Math.pow(t, 7) * Math.pow(1 - t, 3)));
		p9 = vec[8].newmul((float) (45 * Math.pow(t, 8) * Math.pow(1 - t, 2)));
		p10 = vec[9].newmul((float) (10 * Math.pow(t, 9) * Math.pow(1 - t, 1)));
		p11 = vec[10].newmul((float) (Math.pow(t, 10)));
		Vector2 pt4 = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8).newadd(p9)
		.newadd(p10).newadd(p11);
		CGPoint ptt4 = CGPoint.make(pt4.x, pt4.y);

		t = 0.5f;
		p1 = vec[0].newmul((float) Math.pow((1 - t), 10));
		p2 = vec[1].newmul((float) (10 * t * Math.pow((1 - t), 9)));
		p3 = vec[2].newmul((float) (45 * Math.pow(t, 2) * Math.pow(1 - t, 8)));
		p4 = vec[3].newmul((float) (120 * Math.pow(t, 3) * Math.pow(1 - t, 7)));
		p5 = vec[4].newmul((float) (210 * Math.pow(t, 4) * Math.pow(1 - t, 6)));
		p6 = vec[5].newmul((float) (252 * Math.pow(t, 5) * Math.pow(1 - t, 5)));
		p7 = vec[6].newmul((float) (210 * Math.pow(t, 6) * Math.pow(1 - t, 4)));
		p8 = vec[7].newmul((float) (120 * Math.pow(t, 7) * Math.pow(1 - t, 3)));
		p9 = vec[8].newmul((float) (45 * Math.pow(t, 8) * Math.pow(1 - t, 2)));
		p10 = vec[9].newmul((float) (10 * Math.pow(t, 9) * Math.pow(1 - t, 1)));
		p11 = vec[10].newmul((float) (Math.pow(t, 10)));
		Vector2 pt5 = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8).newadd(p9)
		.newadd(p10).newadd(p11);
		CGPoint ptt5 = CGPoint.make(pt5.x, pt5.y);

		t = 0.6f;
		p1 = vec[0].newmul((float) Math.pow((1 - t), 10));
		p2 = vec[1].newmul((float) (10 * t * Math.pow((1 - t), 9)));
		p3 = vec[2].newmul((float) (45 * Math.pow(t, 2) * Math.pow(1 - t, 8)));
		p4 = vec[3].newmul((float) (120 * Math.pow(t, 3) * Math.pow(1 - t, 7)));
		p5 = vec[4].newmul((float) (210 * Math.pow(t, 4) * Math.pow(1 - t, 6)));
		p6 = vec[5].newmul((float) (252 * Math.pow(t, 5) * Math.pow(1 - t, 5)));
		p7 = vec[6].newmul((float) (210 * Math.pow(t, 6) * Math.pow(1 - t, 4)));
		p8 = vec[7].newmul((float) (120 * Math.pow(t, 7) * Math.pow(1 - t, 3)));
		p9 = vec[8].newmul((float) (45 * Math.pow(t, 8) * Math.pow(1 - t, 2)));
		p10 = vec[9].newmul((float) (10 * Math.pow(t, 9) * Math.pow(1 - t, 1)));
		p11 = vec[10].newmul((float) (Math.pow(t, 10)));

		Vector2 pt6 = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8).newadd(p9)
		.newadd(p10).newadd(p11);
		CGPoint ptt6 = CGPoint.make(pt6.x, pt6.y);

		t = 0.7f;
		p1 = vec[0].newmul((float) Math.pow((1 - t), 10));
		p2 = vec[1].newmul((float) (10 * t * Math.pow((1 - t), 9)));
		p3 = vec[2].newmul((float) (45 * Math.pow(t, 2) * Math.pow(1 - t, 8)));
		p4 = vec[3].newmul((float) (120 * Math.pow(t, 3) * Math.pow(1 - t, 7)));
		p5 = vec[4].newmul((float) (210 * Math.pow(t, 4) * Math.pow(1 - t, 6)));
		p6 = vec[5].newmul((float) (252 * Math.pow(t, 5) * Math.pow(1 - t, 5)));
		p7 = vec[6].newmul((float) (210 * Math.pow(t, 6) * Math.pow(1 - t, 4)));
		p8 = vec[7].newmul((float) (120 * Math.pow(t, 7) * Math.pow(1 - t, 3)));
		p9 = vec[8].newmul((float) (45 * Math.pow(t, 8) * Math.pow(1 - t, 2)));
		p10 = vec[9].newmul((float) (10 * Math.pow(t, 9) * Math.pow(1 - t, 1)));
		p11 = vec[10].newmul((float) (Math.pow(t, 10)));

		Vector2 pt7 = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8).newadd(p9)
		.newadd(p10).newadd(p11);
		CGPoint ptt7 = CGPoint.make(pt7.x, pt7.y);

		t = 0.8f;
		p1 = vec[0].newmul((float) Math.pow((1 - t), 10));
		p2 = vec[1].newmul((float) (10 * t * Math.pow((1 - t), 9)));
		p3 = vec[2].newmul((float) (45 * Math.pow(t, 2) * Math.pow(1 - t, 8)));
		p4 = vec[3].newmul((float) (120 * Math.pow(t, 3) * Math.pow(1 - t, 7)));
		p5 = vec[4].newmul((float) (210 * Math.pow(t, 4) * Math.pow(1 - t, 6)));
		p6 = vec[5].newmul((float) (252 * Math.pow(t, 5) * Math.pow(1 - t, 5)));
		p7 = vec[6].newmul((float) (210 * Math.pow(t, 6) * Math.pow(1 - t, 4)));
		p8 = vec[7].newmul((float) (120 * Math.pow(t, 7) * Math.pow(1 - t, 3)));
		p9 = vec[8].newmul((float) (45 * Math.pow(t, 8) * Math.pow(1 - t, 2)));
		p10 = vec[9].newmul((float) (10 * Math.pow(t, 9) * Math.pow(1 - t, 1)));
		p11 = vec[10].newmul((float) (Math.pow(t, 10)));

		Vector2 pt8 = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8).newadd(p9)
		.newadd(p10).newadd(p11);
		CGPoint ptt8 = CGPoint.make(pt8.x, pt8.y);

		t = 0.9f;
		p1 = vec[0].newmul((float) Math.pow((1 - t), 10));
		p2 = vec[1].newmul((float) (10 * t * Math.pow((1 - t), 9)));
		p3 = vec[2].newmul((float) (45 * Math.pow(t, 2) * Math.pow(1 - t, 8)));
		p4 = vec[3].newmul((float) (120 * Math.pow(t, 3) * Math.pow(1 - t, 7)));
		p5 = vec[4].newmul((float) (210 * Math.pow(t, 4) * Math.pow(1 - t, 6)));
		p6 = vec[5].newmul((float) (252 * Math.pow(t, 5) * Math.pow(1 - t, 5)));
		p7 = vec[6].newmul((float) (210 * Math.pow(t, 6) * Math.pow(1 - t, 4)));
		p8 = vec[7].newmul((float) (120 * Math.pow(t, 7) * Math.pow(1 - t, 3)));
		p9 = vec[8].newmul((float) (45 * Math.pow(t, 8) * Math.pow(1 - t, 2)));
		p10 = vec[9].newmul((float) (10 * Math.pow(t, 9) * Math.pow(1 - t, 1)));
		p11 = vec[10].newmul((float) (Math.pow(t, 10)));

		Vector2 pt9 = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5).newadd(p6).newadd(p7).newadd(p8).newadd(p9)
		.newadd(p10).newadd(p11);
		CGPoint ptt9 = CGPoint.make(pt9.x, pt9.y);

		// The t = 1 sample is the last control point itself, so it is read directly rather than
		// computed.
		CGPoint ptt10 = CGPoint.make(vec[10].x, vec[10].y);

		float result = 0f;
		// Chords are added in t order; the order matters, because distances between samples that
		// are not neighbours would not trace the curve.
		result = CGPoint.ccpDistance(ptt, ptt1) + CGPoint.ccpDistance(ptt1, ptt2) + CGPoint.ccpDistance(ptt2, ptt3)
		+ CGPoint.ccpDistance(ptt3, ptt4) + CGPoint.ccpDistance(ptt4, ptt5) + CGPoint.ccpDistance(ptt5, ptt6)
		+ CGPoint.ccpDistance(ptt6, ptt7) + CGPoint.ccpDistance(ptt7, ptt8) + CGPoint.ccpDistance(ptt8, ptt9)
		+ CGPoint.ccpDistance(ptt9, ptt10);
		return result;
	}
	
	

	/**
	 * Quartic version of the length estimate: it uses vec[0]..vec[4] as a degree-4 curve and sums
	 * 4 chords through t = 0, 0.25, 0.5, 0.75, 1. It needs at least 5 entries and uses only those.
	 * For a straight, evenly spaced set such as (0,0),(1,0),(2,0),(3,0),(4,0), the samples are x =
	 * 0, 1, 2, 3, 4 and the result is exactly 4.
	 */
	public static float getcurvelength(Vector2[] vec) {

		Vector2 p1;
		Vector2 p2;
		Vector2 p3;
		Vector2 p4;
		Vector2 p5;
		float t = 0f;

		Vector2 p0 = vec[0];
		CGPoint pt0 = CGPoint.make(p0.x, p0.y);
		// The interior samples come from the five Bernstein weights 1, 4, 6, 4, 1 at fixed t.
		t = 0.25f;
		p1 = vec[0].newmul((float) Math.pow((1 - t), 4));
		p2 = vec[1].newmul((float) (4 * t * Math.pow((1 - t), 3)));
		p3 = vec[2].newmul((float) (6 * Math.pow(t, 2) * Math.pow(1 - t, 2)));
		p4 = vec[3].newmul((float) (4 * Math.pow(t, 3) * Math.pow(1 - t, 1)));
		p5 = vec[4].newmul((float) (Math.pow(t, 4)));
		Vector2 P1 = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5);
		CGPoint pt1 = CGPoint.make(P1.x, P1.y);

		t = 0.5f;
		p1 = vec[0].newmul((float) Math.pow((1 - t), 4));
		p2 = vec[1].newmul((float) (4 * t * Math.pow((1 - t), 3)));
		p3 = vec[2].newmul((float) (6 * Math.pow(t, 2) * Math.pow(1 - t, 2)));
		p4 = vec[3].newmul((float) (4 * Math.pow(t, 3) * Math.pow(1 - t, 1)));
		p5 = vec[4].newmul((float) (Math.pow(t, 4)));
		Vector2 P2 = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5);
		CGPoint pt2 = CGPoint.make(P2.x, P2.y);

		t = 0.75f;
		p1 = vec[0].newmul((float) Math.pow((1 - t), 4));
		p2 = vec[1].newmul((float) (4 * t * Math.pow((1 - t), 3)));
		p3 = vec[2].newmul((float) (6 * Math.pow(t, 2) * Math.pow(1 - t, 2)));
		p4 = vec[3].newmul((float) (4 * Math.pow(t, 3) * Math.pow(1 - t, 1)));
		p5 = vec[4].newmul((float) (Math.pow(t, 4)));
		Vector2 P3 = p1.newadd(p2).newadd(p3).newadd(p4).newadd(p5);
		CGPoint pt3 = CGPoint.make(P3.x, P3.y);

		// The curve ends at its last control point, so vec[4] serves as the t = 1 sample.
		Vector2 p0n = vec[4];
		CGPoint pt0n = CGPoint.make(p0n.x, p0n.y);

		float result = 0f;
		// With only four chords, a strongly bent curve is underestimated more than with the
		// 10-chord version above.
		result = CGPoint.ccpDistance(pt0, pt1) + CGPoint.ccpDistance(pt1, pt2) + CGPoint.ccpDistance(pt2, pt3)
		+ CGPoint.ccpDistance(pt3, pt0n);
		return result;
	}

	/**
	 * With n = 1 the output is just "1  ".
	 */
	public static void main(String[] args) {
		printBezirecoefficient(1);
	}

	/**
	 * Prints n numbers where the i-th is 1 + 2 + … + i, that is i(i+1)/2, each followed by two
	 * spaces and with no newline; n = 4 prints "1  3  6  10  ". When n is 0 or less, nothing is
	 * printed.
	 */
	public static void printBezirecoefficient(int n) {

		for (int i = 1; i <= n; i++) {
			int result = 0;
			// The inner loop rebuilds each sum from 1, so the work grows with n squared.
			for (int j = 1; j <= i; j++) {
				result += j;
			}
			System.out.print(result + "  ");
		}
	}
	
	// Samples the curve through all control points at evenly spaced t values
	public static ArrayList<CGPoint> getBezireCurve(ArrayList<CGPoint> vec){
		// The list holds n control points and yields n output points at t = i/(n-1). For example,
		// (0,0),(1,2),(2,0) gives coefficients 1, 2, 1 and outputs (0,0),(1,1),(2,0). The list
		// must hold at least one point: with zero points, getBezireCoefficient keeps recursing
		// below 1 and never reaches its base case.
		double coefficient[] = getBezireCoefficient(vec.size());
		ArrayList<CGPoint> array = new ArrayList<CGPoint>();
		// The t = 0 sample is the first control point itself, so the loop starts at i = 1; with a
		// single point the loop never runs and no division by zero happens.
		array.add(vec.get(0));
		for(int i=1;i<vec.size();i++){
			// Writing 1.0f*i forces float division; plain i/(size-1) would be integer division and
			// give 0 for every i except the last.
			float t=1.0f*i/(vec.size()-1);
			double y=0,x=0;
			// p counts up from the first control point while m counts down, so p + m always equals
			// size-1 and the pair gives the exponents of t and (1-t) in each Bernstein term.
			for(int p=0,m=vec.size()-1;p<vec.size();p++,m--){
				// Logs once per term per sample, about n·(n-1) lines for each call.
				Log.d("SPACEMAPSCREEN","t:"+t+"size:"+vec.size()+"i="+p+"j="+m+"coefficent:"+coefficient[p]);
				// At t = 1, Math.pow(0, 0) is 1 in Java, so the last point keeps its full weight
				// and the final sample lands exactly on it.
				x+=((vec.get(p)).x)*Math.pow(1-t, m)*Math.pow(t,p)*coefficient[p];
				y+=((vec.get(p)).y)*Math.pow(1-t, m)*Math.pow(t,p)*coefficient[p];
			}
			// The sum is built in double and only narrowed to float here, to keep rounding error
			// down across many terms.
			CGPoint p2 = CGPoint.make((float)x, (float)y);
			array.add(p2);
		}
		return array;
	}
	
	// Row n of Pascal's triangle, built from the previous row
	public static double[] getBezireCoefficient(int n){
		// Returns n values, C(n-1, i) for i = 0..n-1; n = 4 gives [1, 3, 3, 1] and n = 1 gives
		// [1]. Each call recurses once, down to n = 1, so depth and work grow with n and no row is
		// cached between calls.
		double[] result = null;
		if(n==1){
			result=new double[]{1};
		}else{
			result=new double[n];
			// The previous row has n-1 entries; only indices 0..n-2 are read below, so the edge
			// cases stop prev[i] from running past its end.
			double[] prev=getBezireCoefficient(n-1);
			for(int i=0;i<n;i++){
				// Both ends of every row are 1, which is also what keeps prev[i-1] from reading
				// index -1.
				if(i==0){
					result[i]=1;
				}else if(i==n-1){
					result[i]=1;
				}else{
					// Each inner entry is the sum of the two entries above it: from row [1, 2, 1],
					// index 1 gives 1 + 2 = 3.
					result[i]=prev[i-1]+prev[i];
				}
			}
		}
		return result;
	}

}
