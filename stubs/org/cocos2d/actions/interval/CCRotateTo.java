// Stand-in for the cocos2d engine's CCRotateTo (no published engine is served): turns the short
// way round to an angle in degrees.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCIntervalAction {
	private final float angle;
	private float begin, diff;

	private CCRotateTo(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static CCRotateTo action(float duration, float angle) {
		return new CCRotateTo(duration, angle);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		begin = target.getRotation() % 360;
		diff = (angle - begin) % 360;
		if (diff > 180)
			diff -= 360;
		else if (diff < -180)
			diff += 360;
	}

	@Override
	protected void update(float t) {
		target.setRotation(begin + diff * t);
	}
}
