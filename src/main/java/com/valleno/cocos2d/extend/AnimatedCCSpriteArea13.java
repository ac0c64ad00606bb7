package com.valleno.cocos2d.extend;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

/**
 * This class creates the almighty Area13 base.
 */
public class AnimatedCCSpriteArea13 extends CCLayer {
	
	//Indices of the currently shown textures
	private int current_runway_count=0;
	private int current_center1_count=0;
	
	//Path of all textures
	private String[] runway_path={"area13_a1.png","area13_a2.png","area13_a3.png","area13_a4.png","area13_a5.png","area13_a6.png",
			"area13_a7.png","area13_a8.png","area13_a9.png","area13_a10.png"};
	
	/**
	 * Two frames, so the landing pad alternates on every call of loadCenter1.
	 */
	private String[] inner_center_path={"area13_pad1.png","area13_pad2.png"};
	
	private final String extension="area13/";

	//Texture to get the runway bulb textures
	private CCTexture2D[] runway_path_texture=new CCTexture2D[runway_path.length];
	
	//Texture to get the landing pad bulb textures
	private CCTexture2D[] inner_center_path_texture=new CCTexture2D[inner_center_path.length];

	//boolean to tell whether the layer is loading all the images.
	private boolean allstructure_loaded=false;

	//Sprite to display the base
	private CCSprite spacestation;
	
	//Sprite to get the Runway Bulbs
	private CCSprite led_runway;
	
	//Sprite to get the landing pad bulbs
	private CCSprite led_center1;
	
	/**
	 * Constructor to display the base
	 * @param scale Scaling of the textures
	 */
	public AnimatedCCSpriteArea13( float scale)
	{
		super();
		
		//get the main texture
		spacestation=CCSprite.sprite(extension+"area13_base.png");
		spacestation.setScale(scale);
		
		//Position the main texture on the layer
		spacestation.setAnchorPoint(0, 0);
		spacestation.setPosition(0, 0);
		addChild(spacestation);
		
		//get the first runway bulb texture
		led_runway=CCSprite.sprite(extension+runway_path[0]);
		// Every sprite gets the same scale and a (0,0) anchor at (0,0), so the bulb overlays stay
		// aligned with the base image.
		led_runway.setScale(scale);
		led_runway.setAnchorPoint(0, 0);
		led_runway.setPosition(0, 0);
		addChild(led_runway);
		//get the first landing pad bulb texture
		led_center1=CCSprite.sprite(extension+inner_center_path[0]);
		led_center1.setScale(scale);
		
		//position the bulbs textures on the layer
		led_center1.setAnchorPoint(0, 0);
		led_center1.setPosition(0, 0);
		addChild(led_center1);
 
		// With no interval this runs on the next frame, so the textures load right after the layer
		// is built.
		schedule("animation1");	
	}
	
	/**
	 * Function to load all the bulb textures on runtime into an array.
	 */
	public void loadallTexture()
	{
		int i;
		
		//Load all Runway textures
		for(i=0;i<runway_path.length;i++)
			runway_path_texture[i]=CCTextureCache.sharedTextureCache().addImage(extension+runway_path[i]);
		
		//Load all landing pad textures
		for(i=0;i<inner_center_path.length;i++)
			inner_center_path_texture[i]=CCTextureCache.sharedTextureCache().addImage(extension+inner_center_path[i]);
	}

	/**
	 * Scheduled method that loads the textures and starts the blinking.
	 * @param dt Time elapsed since the last call.
	 */
	public void animation1(float dt)
	{	
		//Load all textures if not loaded
		if(!allstructure_loaded)
		{
			loadallTexture();
			// The flag is never set true. The unschedule below is what keeps this step to a single
			// run.
			allstructure_loaded=false;
			// Both loaders use the same two-second interval, so the runway and the pad change
			// together.
			unschedule("animation1");
			
			//call loadRunway() every 2 seconds to change the texture
			schedule("loadRunway",2);
			//call loadCenter1() every 2 seconds to change the texture
			schedule("loadCenter1",2);
		}
	}

	/**
	 * This function is scheduled to run after the given time period to change the textures for the
	 * runway blinking bulbs
	 * @param dt Time elapsed since the last call.
	 */
	public void loadRunway(float dt)
	{
		current_runway_count++;
		// The bound matches runway_path.length because the texture array is sized from it. The
		// first call shows index 1, since the constructor already shows index 0, and after index 9
		// it wraps to 0.
		if(current_runway_count>=runway_path_texture.length)
			current_runway_count=0;
		led_runway.loadnewTexture(runway_path_texture[current_runway_count]);
		led_runway.setAnchorPoint(0, 0);
	}

	/**
	 * This function is scheduled to run after the given time period to change the textures for the
	 * Landing pad blinking bulbs
	 * @param dt Time elapsed since the last call.
	 */
	public void loadCenter1(float dt)
	{
		current_center1_count++;
		if(current_center1_count>=inner_center_path_texture.length)
			current_center1_count=0;
		// This relies on animation1 having filled the array. Before that, every entry is null.
		led_center1.loadnewTexture(inner_center_path_texture[current_center1_count]);
		led_center1.setAnchorPoint(0, 0);
	}
	
	/**
	 * Function to get the Bounding Box of the base.
	 * @return CGRect bounding box of the base sprite
	 */
	public CGRect getspaceStationBondingBox()
	{
		//get the bounding box from the spacestation sprite 
		return spacestation.getBoundingBox();
	}

	/**
	 * After the layer not required, this function clears all the resources.
	 */
	@Override
	public void cleanup()
	{				
		// Afterwards the arrays are null, so loadRunway and loadCenter1 must not fire again.
		// super.cleanup() runs last.
		for(int i=0;i<runway_path.length;i++)
		{
			runway_path_texture[i]=null;
			runway_path[i]=null;
		}
		
		for(int i=0;i<inner_center_path.length;i++)
		{
			inner_center_path_texture[i]=null;
			inner_center_path[i]=null;
		}

		runway_path_texture=null;
		runway_path=null;
		inner_center_path_texture=null;
		inner_center_path=null;
		super.cleanup();
	}
}
