/*
 * Receives the warning wrapper whose warningfinished method was called.
 */
package com.valleno.space.control.cocos2d.util;

public interface WarningSpriteHanler {

	public void warningfinished(WarningSprite warningSprite);
	
	
}
