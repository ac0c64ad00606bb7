/*
 * A ship type with fixed speeds of 10 and 20, set after the base constructor so they replace its
 * defaults. It swaps among four orange images for its normal, white, warning-circle and white
 * warning-circle looks, whatever map is selected.
 */
package com.valleno.space.control.cocos2d.util;

import com.valleno.space.control.view.SpaceMapBase;

public class OrangeShip extends SpaceShift {

	public OrangeShip(String filepath, SpaceShifthandler handler) {
		super(filepath, handler);

		normal_speed = 10;
		fast_speed = 20;
		SpaceMapBase.addLog("Orange ship created:normal speed:"+normal_speed+"fast speed:"+fast_speed);
	}
	@Override
	public void setWhiteTexture(){
		spaceshift_sprite.loadnewTexture("orangeship_white.png");
	}
	@Override
	public void setNormalTexture(){
		spaceshift_sprite.loadnewTexture("orangespaceship.png");
	}

	@Override
	public void setWarningTexture(){
		spaceshift_sprite.loadnewTexture("orangespaceship_circle.png");
	}
	@Override
	public void setWhiteWarningTexture(){
		spaceshift_sprite.loadnewTexture("orangeship_white_circle.png");
	}


}
