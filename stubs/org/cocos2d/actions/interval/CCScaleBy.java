// Stand-in for the cocos2d engine's CCScaleBy (no published engine is served): from the scale at
// its start to that times s.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleBy extends CCIntervalAction {
	private final float by;
	private float beginX, beginY;

	private CCScaleBy(float duration, float by) {
		super(duration);
		this.by = by;
	}

	public static CCScaleBy action(float duration, float s) {
		return new CCScaleBy(duration, s);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		beginX = target.getScaleX();
		beginY = target.getScaleY();
	}

	@Override
	protected void update(float t) {
		target.setScaleX(beginX + (beginX * by - beginX) * t);
		target.setScaleY(beginY + (beginY * by - beginY) * t);
	}

	@Override
	public CCIntervalAction reverse() {
		return new CCScaleBy(duration, 1 / by);
	}
}
