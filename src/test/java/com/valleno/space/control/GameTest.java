package com.valleno.space.control;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGRect;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** What the tests share: a started GameHolder, touches on its game view, and time passing. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<GameHolder> controller;
	protected GameHolder activity;

	/** Launches GameHolder and lets the splash give way to the main menu. */
	protected GameHolder start() {
		controller = Robolectric.buildActivity(GameHolder.class).setup();
		activity = controller.get();
		idle(5.5);
		return activity;
	}

	@After
	public void endGame() {
		CCDirector.sharedDirector().end();
		SoundEngine.purgeSharedEngine();
	}

	protected static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected View gameView() {
		return ((LinearLayout) activity.findViewById(R.id.gameframe)).getChildAt(0);
	}

	/** Sends a touch at (x, y) in cocos coordinates, y up from the bottom. */
	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		float height = CCDirector.sharedDirector().displaySize().height;
		MotionEvent event = MotionEvent.obtain(now, now, action, x, height - y, 0);
		gameView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Touches down and up on the centre of a node. */
	protected void press(CCNode node) {
		CGRect box = node.getBoundingBox();
		float x = box.origin.x + box.size.width / 2, y = box.origin.y + box.size.height / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Presses a node, then lets the 0.4 s press animation end. */
	protected void tap(CCNode node) {
		press(node);
		idle(0.5);
	}

	/** The running scene's child of that class (an overlay), or null. */
	protected static <T extends CCNode> T overlay(Class<T> type) {
		for (CCNode child : CCDirector.sharedDirector().getRunningScene().getChildren())
			if (type.isInstance(child))
				return type.cast(child);
		return null;
	}

	protected static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildByTag(1);
	}

	/** The first sprite under root, depth first, that shows the image at path; null when none. */
	protected static CCSprite sprite(CCNode root, String path) {
		for (CCNode child : root.getChildren()) {
			if (child instanceof CCSprite && ((CCSprite) child).getTexture().getPath().equals(path))
				return (CCSprite) child;
			CCSprite found = sprite(child, path);
			if (found != null)
				return found;
		}
		return null;
	}

	protected static CCSprite sprite(String path) {
		return sprite(CCDirector.sharedDirector().getRunningScene(), path);
	}
}
