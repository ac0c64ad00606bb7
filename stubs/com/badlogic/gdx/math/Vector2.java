// Stand-in for the engine's bundled copy of Vector2 (no published engine is served).
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** A new vector, this one scaled by s; this one stays as it is. */
	public Vector2 newmul(float s) {
		return new Vector2(x * s, y * s);
	}

	/** A new vector, the sum of this one and v; this one stays as it is. */
	public Vector2 newadd(Vector2 v) {
		return new Vector2(x + v.x, y + v.y);
	}
}
