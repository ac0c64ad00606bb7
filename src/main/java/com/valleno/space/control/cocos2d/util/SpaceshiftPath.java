/*
 * A cocos2d node that draws a ship's route as a half-transparent white line through its points,
 * either dashed or thin and solid. draw turns off texturing and the color and texture-coordinate
 * arrays and turns on alpha blending. It then draws each segment from its own vertex buffer and
 * afterwards restores those states for sprites drawn next.
 */
package com.valleno.space.control.cocos2d.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class SpaceshiftPath extends CCNode {

	ArrayList<CGPoint> cgpoint = new ArrayList<CGPoint>();
	private boolean drawshadedline = true;

	public boolean isDrawshadedline() {
		return drawshadedline;
	}

	public void setDrawshadedline(boolean drawshadedline) {
		this.drawshadedline = drawshadedline;
	}

	public void update(ArrayList<CGPoint> path_cgpoint) {
		this.cgpoint = path_cgpoint;
	}

	@Override
	public void draw(GL10 gl) {

		// A single point makes no segment, so nothing is drawn and no GL state is touched.
		if (cgpoint.size() < 2) {
			return;
		}
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);

		gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);

		if (!drawshadedline)
		{
			gl.glEnable(GL10.GL_LINE_SMOOTH);
			// continuous white solid line
			gl.glLineWidth(0.1f);

		} else {		
			gl.glEnable(GL10.GL_LINE_SMOOTH);
			gl.glLineWidth(1f);
		}

		CGPoint previous = cgpoint.get(0);
		// The dash phase starts from the first point's tag, so the gaps stay on the same points as
		// the list grows. With tag 0, the first point only seeds previous, the segments to the
		// second and third points are drawn, and the segment to the fourth is skipped.
		int i = previous.getTag();
		// when shaded, every third segment is skipped to draw a dashed line
		for (CGPoint point: cgpoint) {

			if (i % 3 == 0 && drawshadedline) {
				i++;
				previous = point;
			} 
			else {
				i++;
				float[] points = { previous.x, previous.y, point.x, point.y};
				ByteBuffer byteBuffer = ByteBuffer.allocateDirect(points.length * 4);
				byteBuffer.order(ByteOrder.nativeOrder());
				FloatBuffer frameVertices = byteBuffer.asFloatBuffer();
				frameVertices.put(points);
				frameVertices.flip();
				frameVertices.position(0);
				gl.glVertexPointer(2, GL10.GL_FLOAT, 0, frameVertices);
				gl.glDrawArrays(GL10.GL_LINES, 0, 2);
				previous = point;
			}
		}

		gl.glColor4f(1, 1, 1, 1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
}
