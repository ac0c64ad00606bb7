/*
 * Receiver for ship events: each method gets the ship whose motion, rotation, scaling or removal
 * step triggered the matching SpaceShift forwarding call.
 */
package com.valleno.space.control.cocos2d.util;

public interface SpaceShifthandler {
	
	public void spriteMoveFinished(SpaceShift spriteshift);

	public void spriteRotationFinished(SpaceShift spriteshift);
	
	public void movesequance(SpaceShift spriteshift);
	
	public void rotateaction(SpaceShift spriteshift);
	
	public void finishEndingRotation(SpaceShift spriteshift);
	
	public void finishEndingScale(SpaceShift spriteshift);
	
	public void finishEndingRemove(SpaceShift spriteshift);
	
	public void finishScaletoremove1(SpaceShift spriteshift);
	
}
