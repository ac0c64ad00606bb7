/*
 * Builds a splash scene that shows one background image covering the whole display. scene() wraps
 * a new layer, tagged 1, in a scene. The constructor loads the image and picks a scale: first a
 * uniform width-based factor, then a uniform height-based one, and it stretches each axis
 * separately only if neither covers the screen.
 */
package com.valleno.space.control.view;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

/**
 *	Splash Screen
 */
public class SplashScreen extends CCLayer
{
	/**
	 * Both factors are set once in the constructor, before the sprite is scaled.
	 */
	float	splash_screen_scale_x 	= 0; // Updated in constructor
	float	splash_screen_scale_y	= 0; // Updated in constructor
	
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		SplashScreen mainLayer = new SplashScreen();
		mainLayer.setTag(1);
		scene.addChild(mainLayer);
		return scene;
	}
	
	public SplashScreen()
	{
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		
		// Background
		CCSprite splash_screen_sprite = CCSprite.sprite("splashscreen.png");
		
		{
			// Resize sprite to the display screen size
			float default_size_x, default_size_y;
			float updated_size_x, updated_size_y;
			
			// Initialize routine..
			default_size_x = splash_screen_sprite.getContentSize().width;
			default_size_y = splash_screen_sprite.getContentSize().height;
			
			// Example: a 480x800 image on a 720x1280 display gives 1.5, or 720x1200, which falls
			// short of 1280 in height, so the height branch runs.
			float x_condition	= winSize.width / default_size_x;
			
			updated_size_x	= x_condition * default_size_x;
			updated_size_y	= x_condition * default_size_y;
			
			// Check whether its fine..
			if((updated_size_x >= winSize.width) && (updated_size_y >= winSize.height))
			{
				// Set the Scale Values..
				splash_screen_scale_x	= x_condition;
				splash_screen_scale_y	= x_condition;
			}
			else
			{
				// In that example 1280/800 = 1.6 gives 768x1280, which covers both axes, and the
				// centre anchor splits the extra 48 pixels of width between the two sides.
				float y_condition	= winSize.height / default_size_y;
				
				updated_size_x	= y_condition * default_size_x;
				updated_size_y	= y_condition * default_size_y;
				
				if((updated_size_x >= winSize.width) && (updated_size_y >= winSize.height))
				{	
					// Set the Scale Values..
					splash_screen_scale_x	= y_condition;
					splash_screen_scale_y	= y_condition;
				}
				else
				{
					// Set the Scale Values..
					splash_screen_scale_x	= winSize.width / default_size_x;
					splash_screen_scale_y	= winSize.height / default_size_y;
				}
			}
			
			// Set updated sizes..
			splash_screen_sprite.setScaleX(splash_screen_scale_x);
			splash_screen_sprite.setScaleY(splash_screen_scale_y);
			
			// Set Anchor Point
			splash_screen_sprite.setAnchorPoint(0.5f, 0.5f);
			
			// Set Position
			splash_screen_sprite.setPosition(winSize.width/2, winSize.height/2);
			
			addChild(splash_screen_sprite);
		}
	}
}
