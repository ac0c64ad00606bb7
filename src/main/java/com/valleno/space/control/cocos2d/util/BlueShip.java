/*
 * A ship type whose speeds and textures depend on the stored map choice. When DatabaseStore
 * reports map 3 it moves at 10 and 20 and uses the ufo images; otherwise it moves at 20 and 40
 * with the blue ship images. Each texture setter reads the stored map again on every call, so a
 * change to the saved map switches the images the next setter loads.
 */
package com.valleno.space.control.cocos2d.util;

import com.valleno.space.control.view.SpaceMapBase;

public class BlueShip extends SpaceShift{

	public BlueShip(String filepath, SpaceShifthandler handler) {
		super(filepath, handler);
		// This runs after the base constructor, so these values replace its defaults of 15 and 40.
		if (DatabaseStore.createDB().getCurrentMap() == 3) {

			normal_speed = 10;
			fast_speed = 20;

		} else {

			normal_speed = 20;
			fast_speed = 40;
		}
		SpaceMapBase.addLog("Blue ship created:normal speed:"+normal_speed+"fast speed:"+fast_speed);
	}

	@Override
	public void setWhiteTexture(){
		if (DatabaseStore.createDB().getCurrentMap() == 3) {
			spaceshift_sprite.loadnewTexture("ufo_white.png");
		} else {
			spaceshift_sprite.loadnewTexture("bluship_white.png");
		}
	}
	@Override
	public void setNormalTexture(){
		if (DatabaseStore.createDB().getCurrentMap() == 3) {
			spaceshift_sprite.loadnewTexture("ufo.png");
		} else {
			spaceshift_sprite.loadnewTexture("bluespaceship.png");
		}
	}

	@Override
	public void setWarningTexture(){
		if (DatabaseStore.createDB().getCurrentMap() == 3) {
			spaceshift_sprite.loadnewTexture("ufo.png");
		} else {
			spaceshift_sprite.loadnewTexture("bluespaceship_circle.png");
		}
	}
	@Override
	public void setWhiteWarningTexture(){
		if (DatabaseStore.createDB().getCurrentMap() == 3) {
			spaceshift_sprite.loadnewTexture("ufo_white.png");
		} else {
			spaceshift_sprite.loadnewTexture("bluship_white_circle.png");
		}
	}


}
