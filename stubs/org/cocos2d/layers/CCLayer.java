// Stand-in for the cocos2d engine's CCLayer (no published engine is served): a node that takes
// touches from CCGLSurfaceView while it is touch-enabled and running.
package org.cocos2d.layers;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	/** The layers taking touches, in the order they started. */
	private static final ArrayList<CCLayer> touchLayers = new ArrayList<CCLayer>();
	private boolean touchEnabled;

	public static ArrayList<CCLayer> touchLayers() {
		return new ArrayList<CCLayer>(touchLayers);
	}

	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
		updateTouches();
	}

	private void updateTouches() {
		touchLayers.remove(this);
		if (touchEnabled && isRunning())
			touchLayers.add(this);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		updateTouches();
	}

	@Override
	public void onExit() {
		super.onExit();
		updateTouches();
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	/** The game's layers override this. */
	public void onBackPressed() {
	}
}
