/*
 * Builds the level 1 layout. Each ship rectangle, ending path and arrow position is written in
 * unscaled field units and then multiplied by ratio. The constructor must fill every array before
 * the SpaceField getters read them. Rotations, colors and angles are stored without scaling.
 */
package com.valleno.space.control.feilds;

public class Level1Feild extends SpaceField {

	protected Level1Feild(float ratio) {

		// blueship
		blueship = new float[][] { { 85, 0 }, { 117, 0 }, { 85, 15 },
				{ 117, 15 } };

		// scaling
		for (int i = 0; i < blueship.length; i++) {
			// Ship corners are listed as (left, top), (right, top), (left, bottom), (right,
			// bottom), and scaling keeps that order. For example, at ratio 2 the corner {117, 15}
			// becomes {234, 30}.
			blueship[i][0] = blueship[i][0] * ratio;
			blueship[i][1] = blueship[i][1] * ratio;
		}

		// orange ship
		orangeship = new float[][] { { 228, 96 }, { 243, 96 }, { 228, 117 },
				{ 243, 117 } };
		for (int i = 0; i < orangeship.length; i++) {
			orangeship[i][0] = orangeship[i][0] * ratio;
			orangeship[i][1] = orangeship[i][1] * ratio;
		}

		// yello ship
		yelloship = new float[][] { { 228, 129 }, { 243, 129 }, { 228, 151 },
				{ 243, 151 } };
		for (int i = 0; i < yelloship.length; i++) {
			yelloship[i][0] = yelloship[i][0] * ratio;
			yelloship[i][1] = yelloship[i][1] * ratio;
		}

		// The blue path runs straight down at x 101 from y 9 to y 41.
		blueship_ending_path = new float[][] { { 101, 9 }, { 101, 41 } };
		for (int i = 0; i < blueship_ending_path.length; i++) {
			blueship_ending_path[i][0] = blueship_ending_path[i][0] * ratio;
			blueship_ending_path[i][1] = blueship_ending_path[i][1] * ratio;
		}

		orangeship_ending_path = new float[][] { { 239, 107 }, { 208, 107 } };
		for (int i = 0; i < orangeship_ending_path.length; i++) {
			orangeship_ending_path[i][0] = orangeship_ending_path[i][0] * ratio;
			orangeship_ending_path[i][1] = orangeship_ending_path[i][1] * ratio;
		}

		yelloship_ending_path = new float[][] { { 239, 141 }, { 208, 141 } };
		for (int i = 0; i < yelloship_ending_path.length; i++) {
			yelloship_ending_path[i][0] = yelloship_ending_path[i][0] * ratio;
			yelloship_ending_path[i][1] = yelloship_ending_path[i][1] * ratio;
		}

		// path rotation
		blue_ending_rotation = 180f;
		// These are the same values as the SpaceField defaults, but each level writes all three
		// rotations itself.
		orange_ending_rotaion = 270f;
		yello_ending_rotaion = 270f;

		// arrow postions
		blue_arrow_position = new float[] { 102, 0 };
		// The blue arrow sits on the top edge (y 0), just above the start of its path at {101, 9}.
		blue_arrow_position[0] = blue_arrow_position[0] * ratio;
		blue_arrow_position[1] = blue_arrow_position[1] * ratio;
		orange_arrow_position = new float[] { 245, 107 };
		orange_arrow_position[0] = orange_arrow_position[0] * ratio;
		orange_arrow_position[1] = orange_arrow_position[1] * ratio;
		yellow_arrow_position = new float[] { 245, 140 };
		yellow_arrow_position[0] = yellow_arrow_position[0] * ratio;
		yellow_arrow_position[1] = yellow_arrow_position[1] * ratio;

		// arrow colors
		blue_color_array = new int[] { 10, 13, 161 };
		// Each color is three integer components and, like the angles below, is not multiplied by
		// ratio.
		orange_color_array = new int[] { 250, 203, 11 };
		yellow_color_array = new int[] { 174, 99, 10 };

		// arrow angle
		blue_arrow_angle = 0f;
		orange_arrow_angle = 90f;
		yellow_arrow_angle = 90f;
	}
}
