// Stand-in for the cocos2d engine's CCDirector (no published engine is served): the running
// scene, scene changes at the next frame, and a frame loop posted on the main looper that ticks
// the running nodes' timers and actions. Nothing is drawn.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector shared = new CCDirector();
	private Handler handler;
	private Activity activity;
	private CCScene runningScene, nextScene;
	private long frameMillis = 1000 / 60;
	private long lastFrame;
	private boolean looping;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			if (nextScene != null) {
				CCScene old = runningScene;
				runningScene = nextScene;
				nextScene = null;
				if (old != null) {
					old.onExit();
					old.cleanup();
				}
				runningScene.onEnter();
			}
			if (runningScene != null)
				((CCNode) runningScene).tick(dt);
			if (looping)
				handler.postDelayed(this, frameMillis);
		}
	};

	public static CCDirector sharedDirector() {
		return shared;
	}

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		startLoop();
	}

	public Activity getActivity() {
		return activity;
	}

	public CGSize displaySize() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return new CGSize(metrics.widthPixels, metrics.heightPixels);
	}

	public CGPoint convertToGL(CGPoint ui) {
		return CGPoint.make(ui.x, displaySize().height - ui.y);
	}

	public CGPoint convertToUI(CGPoint gl) {
		return CGPoint.make(gl.x, displaySize().height - gl.y);
	}

	/**
	 * Empty in this stub, whereas the engine's director shows a frame-rate counter when it is
	 * given true.
	 */
	public void setDisplayFPS(boolean display) {
	}

	public void setAnimationInterval(double seconds) {
		frameMillis = Math.max(1, Math.round(seconds * 1000));
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		scene.onEnter();
	}

	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		looping = false;
		if (handler != null)
			handler.removeCallbacks(frame);
	}

	public void resume() {
		startLoop();
	}

	public void end() {
		pause();
		if (runningScene != null) {
			runningScene.onExit();
			runningScene.cleanup();
		}
		runningScene = null;
		nextScene = null;
	}

	private void startLoop() {
		pause();
		handler = new Handler(Looper.getMainLooper());
		looping = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, frameMillis);
	}
}
