/*
 * Builds the level 3 layout in unscaled field units. It scales each position by ratio in the same
 * corner order as the other levels, before SpaceField turns the values into screen points.
 */
package com.valleno.space.control.feilds;

public class Level3Feild extends SpaceField {

	public Level3Feild(float ratio) {

		// blueship
		blueship = new float[][] { { 294, 140 }, { 336, 140 }, { 294, 183 },
				{ 336, 183 } };

		// scaling
		for (int i = 0; i < blueship.length; i++) {
			// Worked example at ratio 0.5: the corner {336, 183} becomes {168, 91.5}, since float
			// arithmetic keeps the fraction.
			blueship[i][0] = blueship[i][0] * ratio;
			blueship[i][1] = blueship[i][1] * ratio;
		}

		// orange ship
		orangeship = new float[][] { { 380, 211 }, { 415, 211 }, { 380, 249 },
				{ 415, 249 } };
		for (int i = 0; i < orangeship.length; i++) {
			orangeship[i][0] = orangeship[i][0] * ratio;
			orangeship[i][1] = orangeship[i][1] * ratio;
		}

		// yello ship
		yelloship = new float[][] { { 214, 300 }, { 272, 300 }, { 214, 330 },
				{ 272, 330 } };
		for (int i = 0; i < yelloship.length; i++) {
			yelloship[i][0] = yelloship[i][0] * ratio;
			yelloship[i][1] = yelloship[i][1] * ratio;
		}

		// Both path points are {316, 162}, so this path has length 2 but covers no distance. The
		// blue arrow below uses that same point.
		blueship_ending_path = new float[][] { { 316, 162 }, { 316, 162 } };
		for (int i = 0; i < blueship_ending_path.length; i++) {
			blueship_ending_path[i][0] = blueship_ending_path[i][0] * ratio;
			blueship_ending_path[i][1] = blueship_ending_path[i][1] * ratio;
		}

		// The orange path runs left along y 229 from x 412 to x 23.
		orangeship_ending_path = new float[][] { { 412, 229 }, { 23, 229 } };
		for (int i = 0; i < orangeship_ending_path.length; i++) {
			orangeship_ending_path[i][0] = orangeship_ending_path[i][0] * ratio;
			orangeship_ending_path[i][1] = orangeship_ending_path[i][1] * ratio;
		}

		// The yellow path runs from y 324 to y 29 at x 242. After SpaceField subtracts y from the
		// corner, the end point lies higher on screen than the start.
		yelloship_ending_path = new float[][] { { 242, 324 }, { 242, 29 } };
		for (int i = 0; i < yelloship_ending_path.length; i++) {
			yelloship_ending_path[i][0] = yelloship_ending_path[i][0] * ratio;
			yelloship_ending_path[i][1] = yelloship_ending_path[i][1] * ratio;
		}

		// path rotation
		blue_ending_rotation = 0f;
		orange_ending_rotaion = 270f;
		yello_ending_rotaion = 0f;

		// arrow postions
		blue_arrow_position = new float[] { 316, 162 };
		blue_arrow_position[0] = blue_arrow_position[0] * ratio;
		blue_arrow_position[1] = blue_arrow_position[1] * ratio;
		orange_arrow_position = new float[] { 416, 229 };
		orange_arrow_position[0] = orange_arrow_position[0] * ratio;
		orange_arrow_position[1] = orange_arrow_position[1] * ratio;
		yellow_arrow_position = new float[] { 242, 331 };
		yellow_arrow_position[0] = yellow_arrow_position[0] * ratio;
		yellow_arrow_position[1] = yellow_arrow_position[1] * ratio;

		// arrow colors
		blue_color_array = new int[] { 10, 13, 161 };
		orange_color_array = new int[] { 250, 203, 11 };
		yellow_color_array = new int[] { 174, 99, 10 };

		// arrow angle
		blue_arrow_angle = 0f;
		orange_arrow_angle = 90f;
		// These angles are returned by SpaceField exactly as stored here.
		yellow_arrow_angle = 180f;

	}
}
