/*
 * Holds one level's ship rectangles, ending paths, arrow points, colors and rotations, as filled
 * and scaled by a level subclass. It converts them to cocos2d geometry relative to a corner point.
 * getSpaceField picks the subclass by level number. Each getter then adds the stored x to corner.x
 * and subtracts the stored y from corner.y, so stored y grows downward from the corner.
 */
package com.valleno.space.control.feilds;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SpaceField {

	public float[][] blueship, orangeship, yelloship;
	public float[][] blueship_ending_path, orangeship_ending_path,
			yelloship_ending_path;
	/**
	 * Level subclasses overwrite these defaults. The position, path and color arrays have no
	 * defaults and stay null until a subclass constructor sets them.
	 */
	public float blue_ending_rotation = 180f, orange_ending_rotaion = 270f,
			yello_ending_rotaion = 270f;
	public float[] blue_arrow_position, orange_arrow_position,
			yellow_arrow_position;
	public int[] blue_color_array, orange_color_array, yellow_color_array;
	public float blue_arrow_angle, orange_arrow_angle, yellow_arrow_angle;

	/**
	 * Levels 1, 2 and 3 map to their subclasses. Any other value returns null, so callers must
	 * check the result.
	 */
	public static SpaceField getSpaceField(int current_level, float ratio) {
		SpaceField space_feild = null;
		if (current_level == 1) {
			space_feild = new Level1Feild(ratio);
		} else if (current_level == 2) {
			space_feild = new Level2Feild(ratio);
		} else if (current_level == 3) {
			space_feild = new Level3Feild(ratio);
		}
		return space_feild;
	}

	public CGRect getBlueship(CGPoint corner) {

		// Point 2 is the left-bottom corner in stored units, so after the y flip it becomes the
		// rectangle's origin. Width is right minus left, and height is bottom minus top. Example:
		// level 1 at ratio 1 with corner (0, 320) gives origin (85, 305) and size 32 by 15.
		CGRect rect = CGRect.make(corner.x + blueship[2][0], corner.y
				- blueship[2][1], (blueship[1][0] - blueship[0][0]),
				(blueship[2][1] - blueship[0][1]));
		return rect;
	}

	public CGRect getOrangeship(CGPoint corner) {

		CGRect rect = CGRect.make(corner.x + orangeship[2][0], corner.y
				- orangeship[2][1], (orangeship[1][0] - orangeship[0][0]),
				(orangeship[2][1] - orangeship[0][1]));
		return rect;
	}

	public CGRect getYelloship(CGPoint corner) {

		CGRect rect = CGRect.make(corner.x + yelloship[2][0], corner.y
				- yelloship[2][1], (yelloship[1][0] - yelloship[0][0]),
				(yelloship[2][1] - yelloship[0][1]));
		return rect;
	}

	public CGPoint[] getBluePathEndPoint(CGPoint corner) {
		// Builds one CGPoint per stored point, in stored order. Example: the level 1 blue path at
		// ratio 1 with corner (0, 320) gives (101, 311) and then (101, 279).
		CGPoint[] ending_arr = new CGPoint[blueship_ending_path.length];
		for (int i = 0; i < ending_arr.length; i++) {
			ending_arr[i] = CGPoint.make(corner.x + blueship_ending_path[i][0],
					corner.y + (-blueship_ending_path[i][1]));
		}
		return ending_arr;
	}

	/**
	 * Gives the same count as the array from getBluePathEndPoint, without needing a corner.
	 */
	public int getBluePathEndPointlength() {

		return blueship_ending_path.length;
	}

	public CGPoint[] getOrangePathEndPoint(CGPoint corner) {
		CGPoint[] ending_arr = new CGPoint[orangeship_ending_path.length];
		for (int i = 0; i < ending_arr.length; i++) {
			ending_arr[i] = CGPoint.make(corner.x
					+ orangeship_ending_path[i][0], corner.y
					+ (-orangeship_ending_path[i][1]));
		}
		return ending_arr;
	}

	public int getOrangePathEndPointlength() {

		return orangeship_ending_path.length;
	}

	public CGPoint[] getYelloPathEndPoint(CGPoint corner) {
		CGPoint[] ending_arr = new CGPoint[yelloship_ending_path.length];
		for (int i = 0; i < ending_arr.length; i++) {
			ending_arr[i] = CGPoint.make(corner.x
					+ yelloship_ending_path[i][0], corner.y
					+ (-yelloship_ending_path[i][1]));

		}
		return ending_arr;
	}

	public int getYelloPathEndPointlength() {

		return yelloship_ending_path.length;
	}

	/**
	 * Arrow points use the same y flip as the paths.
	 */
	public CGPoint getBluearrowpoint(CGPoint corner) {
		return CGPoint.make(corner.x + blue_arrow_position[0], corner.y
				+ (-blue_arrow_position[1]));
	}

	public CGPoint getYelloarrowpoint(CGPoint corner) {
		return CGPoint.make(corner.x + yellow_arrow_position[0], corner.y
				+ (-yellow_arrow_position[1]));
	}

	public CGPoint getOrangearrowpoint(CGPoint corner) {
		return CGPoint.make(corner.x + orange_arrow_position[0], corner.y
				+ (-orange_arrow_position[1]));
	}

	public int[] getBlueArrowColor() {
		return blue_color_array;
	}

	public int[] getYelloArrowColor() {
		return orange_color_array;
	}

	public int[] getOrangeArrowColor() {
		return yellow_color_array;
	}

	/**
	 * Rotations are returned as stored and are never scaled by ratio.
	 */
	public float getBluePathRotation() {
		return blue_ending_rotation;
	}

	public float getYelloPathRotation() {
		return yello_ending_rotaion;
	}

	public float getOrangePathRotation() {
		return orange_ending_rotaion;
	}

	public float getBlueArrowRotation() {
		return blue_arrow_angle;
	}

	public float getYelloArrowRotation() {
		return yellow_arrow_angle;
	}

	public float getOrangeArrowRotation() {
		return orange_arrow_angle;
	}

}
