/*
 * A ship type with fixed speeds of 15 and 30, set after the base constructor so they replace its
 * defaults. It swaps among four yellow images for its normal, white, warning-circle and white
 * warning-circle looks.
 */
package com.valleno.space.control.cocos2d.util;

import com.valleno.space.control.view.SpaceMapBase;

public class Yellowship extends SpaceShift {

	public Yellowship(String filepath, SpaceShifthandler handler) {
		super(filepath, handler);
		normal_speed = 15;
		fast_speed = 30;
		SpaceMapBase.addLog("Yelloship created:normal speed:"+normal_speed+"fast speed:"+fast_speed);
	}
	@Override
	public void setWhiteTexture(){
		spaceshift_sprite.loadnewTexture("yellospaceship_white.png");
	}
	@Override
	public void setNormalTexture(){
		spaceshift_sprite.loadnewTexture("yellowspaceship.png");
	}
	@Override
	public void setWarningTexture(){
		spaceshift_sprite.loadnewTexture("yellowspaceship_circle.png");
	}
	@Override
	public void setWhiteWarningTexture(){
		spaceshift_sprite.loadnewTexture("yellospaceship_white_circle.png");
	}
	

}
