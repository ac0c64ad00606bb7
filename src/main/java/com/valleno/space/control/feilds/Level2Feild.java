/*
 * Builds the level 2 layout in unscaled field units and scales every position by ratio. It uses
 * the same fields and corner order as the level 1 layout. Here, though, the orange ending path is
 * a curve of many points rather than a two-point line.
 */
package com.valleno.space.control.feilds;

public class Level2Feild extends SpaceField {

	protected Level2Feild(float ratio) {

		// blueship
		blueship = new float[][] { { 0, 208 }, { 22, 208 }, { 0, 247 },
				{ 22, 247 } };

		// scaling
		for (int i = 0; i < blueship.length; i++) {
			blueship[i][0] = blueship[i][0] * ratio;
			blueship[i][1] = blueship[i][1] * ratio;
		}

		// orange ship
		orangeship = new float[][] { { 81, 0 }, { 139, 0 }, { 81, 32 },
				{ 139, 32 } };
		for (int i = 0; i < orangeship.length; i++) {
			orangeship[i][0] = orangeship[i][0] * ratio;
			orangeship[i][1] = orangeship[i][1] * ratio;
		}

		// yello ship
		yelloship = new float[][] { { 399, 208 }, { 420, 208 }, { 399, 247 },
				{ 420, 247 } };
		for (int i = 0; i < yelloship.length; i++) {
			yelloship[i][0] = yelloship[i][0] * ratio;
			yelloship[i][1] = yelloship[i][1] * ratio;
		}

		// The blue path runs right along y 227 from x 12 to x 124.
		blueship_ending_path = new float[][] { { 12, 227 }, { 124, 227 } };
		for (int i = 0; i < blueship_ending_path.length; i++) {
			blueship_ending_path[i][0] = blueship_ending_path[i][0] * ratio;
			blueship_ending_path[i][1] = blueship_ending_path[i][1] * ratio;
		}

		// Fifteen points trace a curve from {122, 12} down to {128, 165}. getOrangePathEndPoint
		// and getOrangePathEndPointlength size their results from this array's length, so the
		// number of points is free to change.
		orangeship_ending_path = new float[][] { { 122, 12 }, { 115, 22 },
				{ 107, 33 }, { 98, 49 }, { 91, 63 }, { 87, 77 }, { 86, 86 },
				{ 87, 98 }, { 89, 108 }, { 92, 116 }, { 96, 125 }, { 100, 133 },
				{ 105, 139 }, { 113, 149 }, { 128, 165 } };
		for (int i = 0; i < orangeship_ending_path.length; i++) {
			orangeship_ending_path[i][0] = orangeship_ending_path[i][0] * ratio;
			orangeship_ending_path[i][1] = orangeship_ending_path[i][1] * ratio;
		}

		// This mirrors the blue path, running left along y 227 from x 409 to x 296.
		yelloship_ending_path = new float[][] { { 409, 227 }, { 296, 227 } };
		for (int i = 0; i < yelloship_ending_path.length; i++) {
			yelloship_ending_path[i][0] = yelloship_ending_path[i][0] * ratio;
			yelloship_ending_path[i][1] = yelloship_ending_path[i][1] * ratio;
		}

		// path rotation
		blue_ending_rotation = 90f;
		orange_ending_rotaion = 210f;
		yello_ending_rotaion = 270f;

		// arrow postions
		blue_arrow_position = new float[] { 0, 227 };
		// The blue arrow sits at x 0, the left edge of the field, on the same y 227 as its path.
		blue_arrow_position[0] = blue_arrow_position[0] * ratio;
		blue_arrow_position[1] = blue_arrow_position[1] * ratio;
		orange_arrow_position = new float[] { 128, 6 };
		orange_arrow_position[0] = orange_arrow_position[0] * ratio;
		orange_arrow_position[1] = orange_arrow_position[1] * ratio;
		yellow_arrow_position = new float[] { 422, 227 };
		yellow_arrow_position[0] = yellow_arrow_position[0] * ratio;
		yellow_arrow_position[1] = yellow_arrow_position[1] * ratio;

		// arrow colors
		blue_color_array = new int[] { 10, 13, 161 };
		orange_color_array = new int[] { 250, 203, 11 };
		yellow_color_array = new int[] { 174, 99, 10 };

		// arrow angle
		blue_arrow_angle = 270f;
		// At 30 degrees, the orange arrow is the only arrow angle across the three levels that is
		// not a multiple of 90.
		orange_arrow_angle = 30f;
		yellow_arrow_angle = 90f;
	}
}
