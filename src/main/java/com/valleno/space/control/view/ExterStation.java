/*
 * Builds an outer-space map: a background scaled to cover the screen and a runway sprite centred a
 * third of the way in from the bottom-left. The runway's top-left corner is stored as
 * spaceshipt_corner before loadBaseScreen runs.
 */
package com.valleno.space.control.view;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class ExterStation extends SpaceMapBase{
	
	
	public  ExterStation( ){
		
		
		 CGSize winSize  = CCDirector.sharedDirector().displaySize();		
		 background =  CCSprite.sprite("outerspace1.jpg");

         
		 float backgroundContentWidth =  background.getContentSize().width;
		 float backgroundContentHeight =  background.getContentSize().height;
		 float s =  (winSize.width/ backgroundContentWidth );
			
		 float backgroun_cal_w = s * backgroundContentWidth ;
		 float backgroun_cal_h = s * backgroundContentHeight ;
		 // A uniform scale is kept only if it covers both axes; otherwise height scaling is tried,
		 // and as a last resort each axis is stretched separately.
		 if( backgroun_cal_w  >= winSize.width && backgroun_cal_h >= winSize.height){						 
			 map_screen_scale_x = s ;
			 map_screen_scale_y = s ;
		 }else{			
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
		 
		 space_station =  CCSprite.sprite( "colored _runway.png");
		
		 space_station.setScaleX( map_screen_scale_x);
		 // Both axes use the x scale, so the runway keeps its aspect ratio even when the
		 // background is stretched.
		 space_station.setScaleY( map_screen_scale_x);
		 
		 space_station.setAnchorPoint(0.5f, 0.5f);		 
		 space_station.setPosition( winSize.width /3 , winSize.height / 3);
		 addChild( (space_station));
		 // With a centre anchor, the top-left is the position minus half the scaled width and plus
		 // half the scaled height.
		 spaceshipt_corner = CGPoint.make( (space_station.getPosition()).x - space_station.getBoundingBox().size.width / 2  , (space_station.getPosition()).y + space_station.getBoundingBox().size.height / 2 );
		 loadBaseScreen(); 
	}

	

}
