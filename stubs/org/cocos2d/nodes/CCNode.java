// Stand-in for the cocos2d engine's CCNode (no published engine is served): the node tree, its
// transforms and bounding boxes, and the timers and actions that the frame loop ticks.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	private int tag = -1;
	private int zOrder;
	private CCNode parent;
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private float x, y, anchorX, anchorY, rotation;
	private float scaleX = 1, scaleY = 1;
	protected CGSize contentSize = new CGSize(0, 0);
	private boolean running;
	private final LinkedHashMap<String, Timer> timers = new LinkedHashMap<String, Timer>();
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();

	private static class Timer {
		final Method method;
		final float interval;
		float elapsed;

		Timer(Method method, float interval) {
			this.method = method;
			this.interval = interval;
		}
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public CCNode getParent() {
		return parent;
	}

	public boolean isRunning() {
		return running;
	}

	public void addChild(CCNode child) {
		child.parent = this;
		// addChild always resets the child's z to 0 in this stub, unlike cocos2d, which adds the
		// child with the z it already carries.
		child.zOrder = 0;
		insert(child);
		if (running)
			child.onEnter();
	}

	/** Children stay sorted by z; a child goes after those with the same z. */
	private void insert(CCNode child) {
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > child.zOrder)
			i--;
		children.add(i, child);
	}

	public void reorderChild(CCNode child, int z) {
		if (children.remove(child)) {
			child.zOrder = z;
			insert(child);
		}
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode child : children)
			if (child.tag == tag)
				return child;
		return null;
	}

	public ArrayList<CCNode> getChildren() {
		return new ArrayList<CCNode>(children);
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || !children.contains(child))
			return;
		if (child.running)
			child.onExit();
		if (cleanup)
			child.cleanup();
		children.remove(child);
		child.parent = null;
	}

	public void removeSelf() {
		if (parent != null)
			parent.removeChild(this, true);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(CGPoint point) {
		setPosition(point.x, point.y);
	}

	public CGPoint getPosition() {
		return CGPoint.make(x, y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScale() {
		return scaleX;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/** Degrees, clockwise. */
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public CGSize getContentSize() {
		return new CGSize(contentSize.width, contentSize.height);
	}

	/** The box around (0, 0, contentSize) after anchor, scale, rotation and position. */
	public CGRect getBoundingBox() {
		double r = Math.toRadians(rotation), c = Math.cos(r), s = Math.sin(r);
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		float[][] corners = { { 0, 0 }, { contentSize.width, 0 }, { 0, contentSize.height },
				{ contentSize.width, contentSize.height } };
		for (float[] p : corners) {
			double lx = (p[0] - anchorX * contentSize.width) * scaleX;
			double ly = (p[1] - anchorY * contentSize.height) * scaleY;
			float px = (float) (x + lx * c + ly * s);
			float py = (float) (y - lx * s + ly * c);
			minX = Math.min(minX, px);
			minY = Math.min(minY, py);
			maxX = Math.max(maxX, px);
			maxY = Math.max(maxY, py);
		}
		return CGRect.make(minX, minY, maxX - minX, maxY - minY);
	}

	public void runAction(CCAction action) {
		actions.add(action);
		action.start(this);
	}

	public void stopAllActions() {
		actions.clear();
	}

	/** Calls this node's public method name(float dt) on every frame. */
	public void schedule(String name) {
		schedule(name, 0);
	}

	/** Calls this node's public method name(float dt) every interval seconds. */
	public void schedule(String name, float interval) {
		try {
			timers.put(name, new Timer(getClass().getMethod(name, float.class), interval));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no public method " + name + "(float)", e);
		}
	}

	public void unschedule(String name) {
		timers.remove(name);
	}

	public void onEnter() {
		for (CCNode child : getChildren())
			child.onEnter();
		running = true;
	}

	public void onExit() {
		for (CCNode child : getChildren())
			child.onExit();
		running = false;
	}

	public void cleanup() {
		stopAllActions();
		timers.clear();
		for (CCNode child : getChildren())
			child.cleanup();
	}

	public void draw(GL10 gl) {
	}

	/** One frame for this running node and its running children: timers, then actions. */
	void tick(float dt) {
		if (!running)
			return;
		for (String name : new ArrayList<String>(timers.keySet())) {
			Timer timer = timers.get(name);
			if (timer == null || !running)
				continue;
			timer.elapsed += dt;
			if (timer.elapsed >= timer.interval) {
				float elapsed = timer.elapsed;
				timer.elapsed = 0;
				try {
					timer.method.invoke(this, elapsed);
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof RuntimeException)
						throw (RuntimeException) e.getCause();
					throw new RuntimeException(name, e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(name, e);
				}
			}
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!running || !actions.contains(action))
				continue;
			action.step(dt);
			if (action.isDone())
				actions.remove(action);
		}
		for (CCNode child : getChildren())
			if (child.parent == this)
				child.tick(dt);
	}
}
