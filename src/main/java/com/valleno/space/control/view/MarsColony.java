/*
 * Builds the Mars colony map screen as a SpaceMapBase subclass: it scales the background with the
 * same cover-then-stretch rule as the map menu, places an animated station sprite sized from that
 * scale, and records the station's top-left corner before handing over to loadBaseScreen. The
 * background, station, scale and corner fields are inherited.
 */
package com.valleno.space.control.view;

import com.valleno.cocos2d.extend.AnimatedCCSprite;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class MarsColony extends SpaceMapBase{

	
	/**
	 * Steps run in order so that the scale exists before the station is sized and the station is
	 * placed before its corner is read.
	 */
	public MarsColony(){
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		
		//setting up background from this point onwards
		background = CCSprite.sprite("mars_colony_background.png");
		
		//calculate the scale for background
		float texture_original_width = background.getContentSize().width;
		float texture_original_height = background.getContentSize().height;

		float temp_scale = winSize.width/texture_original_width;
		
		float X = temp_scale * texture_original_width;
		float Y = temp_scale * texture_original_height;
		
		if(X >= winSize.width && Y >= winSize.height)
		{
			map_screen_scale_x = temp_scale;
			map_screen_scale_y = temp_scale;
			
		}else{
			
			temp_scale = winSize.height/texture_original_height;
			
			X = temp_scale * texture_original_width;
			 Y = temp_scale * texture_original_height;
			
			if(X >= winSize.width && Y >= winSize.height)
			{
				map_screen_scale_x = temp_scale;
				map_screen_scale_y = temp_scale;
				
			}else{
				
				map_screen_scale_x = winSize.width / texture_original_width;
				map_screen_scale_y = winSize.height / texture_original_height;
				
			}	
		}
		
		background.setScaleX(map_screen_scale_x);
		background.setScaleY(map_screen_scale_y);
		
		background.setAnchorPoint(0.5f,0.5f);
		
		background.setPosition(winSize.width/2, winSize.height/2);
		
		addChild(background);
		
		// Converts the station's offset of (110,15) texture pixels into screen units with each
		// axis's own screen-to-texture ratio; for example, an 800-wide screen and a 1000-wide
		// texture put x at 88.
		float x = (winSize.width * 110) /texture_original_width;
		float y = (winSize.height * 15)/texture_original_height;
		
		// Both dome sizes use the x scale only, so they keep their 75:16 ratio even when the
		// background is stretched per axis.
		final float dome_height = (map_screen_scale_x * 75);
		final float dome_width = (map_screen_scale_x * 16);
		
		space_station = new AnimatedCCSprite(map_screen_scale_x,dome_height,dome_width);
		
		space_station.setAnchorPoint(0.0f, 0.0f);
		space_station.setPosition(x, y);
		
		CGRect actual_station_bonds = ((AnimatedCCSprite)space_station).getspaceStationBondingBox();
		
		// The station is anchored at its bottom-left, so adding the height of its station bounding
		// rect to its position gives its top-left corner.
		spaceshipt_corner = CGPoint.make(space_station.getPosition().x , space_station.getPosition().y + actual_station_bonds.size.height);
		
		addChild(space_station);
		
		// Runs last, once the background, the station and spaceshipt_corner are in place.
		loadBaseScreen();
	}
}
