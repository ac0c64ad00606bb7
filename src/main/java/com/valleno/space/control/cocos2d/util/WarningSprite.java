/*
 * Wraps a cocos2d sprite used as a warning marker and forwards position, rotation, tag,
 * bounding-box and action calls to it. warningfinished ignores its argument and hands this wrapper
 * to the WarningSpriteHanler given at construction.
 */
package com.valleno.space.control.cocos2d.util;

import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class WarningSprite {

	private CCSprite warning_sprite=null;
	private WarningSpriteHanler handler=null;
	
	public WarningSprite(String filepath,WarningSpriteHanler handler) {
		warning_sprite = CCSprite.sprite(filepath);
		this.handler = handler;
	}
	
	public CCSprite getWarning_sprite() {
		return warning_sprite;
	}

	public CGRect getBoundingBox() {
		return warning_sprite.getBoundingBox();
	}

	public CGPoint getPosition() {
		return warning_sprite.getPosition();
	}

	public void setPosition(float x, float y) {
		warning_sprite.setPosition( x,y);
	}

	public void setRotation(float rotation) {
		warning_sprite.setRotation(rotation);

	}
	public float getRotation(){
		return warning_sprite.getRotation();
	}

	public void setTag(int tag) {
		warning_sprite.setTag(tag);

	}
	public int getTag() {
		return warning_sprite.getTag();
	}

	public void runAction(CCSequence action) {
		warning_sprite.runAction(action);
	}

	/**
	 * The handler receives this wrapper rather than the sender, so it gets the object it created.
	 */
	public void warningfinished(Object sender) {

		handler.warningfinished(this);
	}

}
