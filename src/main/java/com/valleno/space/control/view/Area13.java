/*
 * Scales a background to cover the whole screen, centres an animated station on it and records the
 * station's top-left corner before calling loadBaseScreen. The chosen scale is kept in the
 * inherited map_screen_scale fields and is also passed to the station.
 */
package com.valleno.space.control.view;

import com.valleno.cocos2d.extend.AnimatedCCSpriteArea13;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Area13  extends SpaceMapBase{
	
	public Area13( ){
		
		
		CGSize winSize  = CCDirector.sharedDirector().displaySize();
		background =  CCSprite.sprite("area13_background.png");

		float backgroundContentWidth =  background.getContentSize().width;
		float backgroundContentHeight =  background.getContentSize().height;
		// For an 800x480 screen and a 1024x768 image, width scaling gives 0.78125 and a scaled
		// size of 800x600, which covers the height, so both axes use 0.78125.
		float s =  (winSize.width/ backgroundContentWidth );
		
		 float backgroun_cal_w = s * backgroundContentWidth ;
		 float backgroun_cal_h = s * backgroundContentHeight ;
		 if( backgroun_cal_w  >= winSize.width && backgroun_cal_h >= winSize.height){						 
			 map_screen_scale_x = s ;
			 map_screen_scale_y = s ;
		 }else{			
			 // Height scaling is the second try: a 1024x512 image on 800x480 gives 0.9375 and a
			 // scaled size of 960x480.
			 s =  (winSize.height/  backgroundContentHeight);
			 backgroun_cal_w = s * backgroundContentWidth ;
			 backgroun_cal_h = s * backgroundContentHeight ;
			 if(  backgroun_cal_w >= winSize.width && backgroun_cal_h >= winSize.height){
				 map_screen_scale_x = s ;
				 map_screen_scale_y = s ;
			 }else{
				 map_screen_scale_x = ( winSize.width / backgroundContentWidth) ;
				 map_screen_scale_y = ( winSize.height / backgroundContentHeight);
			 }
		 }
		 background.setScaleX( map_screen_scale_x);
		 background.setScaleY( map_screen_scale_y);		
		 background.setAnchorPoint(0.5f, 0.5f);
		 background.setPosition( winSize.width/2 , winSize.height/2);
		 addChild( background);
		 
		 space_station =  new AnimatedCCSpriteArea13( map_screen_scale_x );
		 CGRect actual_station_bonds = ((AnimatedCCSpriteArea13 )space_station).getspaceStationBondingBox();
		  space_station.setAnchorPoint(0.0f, 0.0f);		 
		  // The anchor is bottom-left, so half the station box is subtracted from the screen
		  // centre to centre it; spaceshipt_corner is then the box's top-left.
		  float x  =  winSize.width / 2 - (actual_station_bonds.size.width / 2 );
		  float y = winSize.height / 2  - (actual_station_bonds.size.height/2);
		  space_station.setPosition(x ,y );
		 spaceshipt_corner = CGPoint.make( (space_station.getPosition()).x , (space_station.getPosition()).y + actual_station_bonds.size.height  );
		 addChild( (space_station));
	   loadBaseScreen(); 
	 
	}

	 

}
