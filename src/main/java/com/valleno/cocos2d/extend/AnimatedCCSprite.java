/*
 * Builds a layer that stacks a base sprite, a domes sprite and three light overlays, and blinks
 * the overlays by swapping their textures on a timer. Construction schedules animation1, which
 * fills the texture arrays from the shared cache and then hands over to animation, which ticks
 * once per second. Each tick advances one overlay's index counter, wrapping to 0 at the end, and
 * installs the matching cached texture. The load methods step the same counters but load each
 * image by file path. cleanup empties and nulls the path and texture arrays before the base
 * cleanup runs.
 */
package com.valleno.cocos2d.extend;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class AnimatedCCSprite extends CCLayer
{
	/**
	 * Per-overlay index into its path and texture arrays; each starts at 0 to match the image the
	 * sprite is created with, so the first advance shows index 1.
	 */
	private int current_runway_count=0;
	private int current_center1_count=0;
	private int current_center2_count=0;
	private final String extension="mars_colony/";

	private String[] runway_path={"mars_base.png","mars_dot1.png","mars_dot2.png","mars_dot3.png",
			
										"mars_dot4.png","mars_dot5.png","mars_dot6.png"};
	private String[] inner_center_path={"mars_center1a.png","mars_center1.png"};
	private String[] outer_center_path={"mars_center1a.png","mars_center1a.png","mars_center2.png"};
	
	/**
	 * Tick counter for animation; it is a float but only ever incremented by 1 from 0, so the
	 * modulo tests see whole numbers.
	 */
	private float base_count=0;

	private CCTexture2D[] runway_path_texture=new CCTexture2D[runway_path.length];
	private CCTexture2D[] inner_center_path_texture=new CCTexture2D[inner_center_path.length];
	private CCTexture2D[] outer_center_path_texture=new CCTexture2D[outer_center_path.length];

	private boolean allstructure_loaded=false;

	private CCSprite spacestation;
	private CCSprite domes;
	private CCSprite led_runway;
	private CCSprite led_center1;
	private CCSprite led_center2;
	
	/**
	 * The domes sprite is the only one placed away from the origin; the other four share anchor,
	 * position and scale so the overlays line up over the base.
	 */
	public AnimatedCCSprite(float scale,float domeheight,float domewidth)
	{
		super();		
		spacestation=CCSprite.sprite(extension+runway_path[0]);
		spacestation.setScale(scale);
		spacestation.setAnchorPoint(0, 0);
		spacestation.setPosition(0, 0);
		addChild(spacestation);

		domes=CCSprite.sprite(extension+"domes.png");
		domes.setScale(scale);
		domes.setAnchorPoint(0, 0);
		// With a (0,0) anchor, this places the domes' bottom-left corner at (-domewidth,
		// domeheight).
		domes.setPosition(-domewidth, domeheight);
		addChild(domes);

		led_runway=CCSprite.sprite(extension+runway_path[0]);// Runway Main Station
		led_runway.setScale(scale);
		led_runway.setAnchorPoint(0, 0);
		led_runway.setPosition(0, 0);
		addChild(led_runway);

		led_center1=CCSprite.sprite(extension+inner_center_path[0]);//Dome Inner Center
		led_center1.setScale(scale);
		led_center1.setAnchorPoint(0, 0);
		led_center1.setPosition(0, 0);
		addChild(led_center1);

		led_center2=CCSprite.sprite(extension+outer_center_path[0]);//Dome Outer Center
		led_center2.setScale(scale);
		led_center2.setAnchorPoint(0, 0);
		led_center2.setPosition(0, 0);
		addChild(led_center2);
		// Runs animation1 at a 1-second interval; the texture arrays stay empty until it fires.
		schedule("animation1",1);
	}
	
	/**
	 * Returns the base sprite's bounding box as computed by cocos2d, so it reflects the scale
	 * passed to the constructor.
	 */
	public CGRect getspaceStationBondingBox()
	{
		return spacestation.getBoundingBox();
	}

	/**
	 * Fills each texture array slot for slot from its path array; animation reads these arrays, so
	 * this must complete before animation's first tick.
	 */
	public void loadallTexture()
	{
		int i;
		for(i=0;i<runway_path.length;i++)
			runway_path_texture[i]=CCTextureCache.sharedTextureCache().addImage(extension+runway_path[i]);
		
		for(i=0;i<inner_center_path.length;i++)
			inner_center_path_texture[i]=CCTextureCache.sharedTextureCache().addImage(extension+inner_center_path[i]);

		for(i=0;i<outer_center_path.length;i++)
			outer_center_path_texture[i]=CCTextureCache.sharedTextureCache().addImage(extension+outer_center_path[i]);
	}

	/**
	 * Runs once: after loading the textures it unschedules itself and starts animation at a
	 * 1-second interval, which keeps the arrays filled before they are read.
	 */
	public void animation1(float dt)
	{	
		if(!allstructure_loaded)
		{
			loadallTexture();
			allstructure_loaded=false;
			unschedule("animation1");
			schedule("animation",1);	
		}
	}

	public void animation(float dt)
	{
		// Branches are tested in order, and the last test, %1, catches every remaining whole
		// number, so each tick changes exactly one overlay. For base_count 0 to 6 the ticks go: 0
		// center1, 1 runway, 2 runway, 3 center2, 4 center1, 5 runway, 6 center2, because 6 is
		// caught by %3 before %2 is tested.
		if(base_count%4==0)
		{	
			current_center1_count++;
			// Wraps to 0 once the index reaches the array length; the outer cycle repeats its
			// first image, so that image stays up for two of its three steps.
			if(current_center1_count>=inner_center_path.length)
				current_center1_count=0;
			led_center1.loadnewTexture(inner_center_path_texture[current_center1_count]);		
			led_center1.setAnchorPoint(0, 0);
		}
		else if(base_count%3==0)
		{
			current_center2_count++;
			if(current_center2_count>=outer_center_path.length)
				current_center2_count=0;
			led_center2.loadnewTexture(outer_center_path_texture[current_center2_count]);
			led_center2.setAnchorPoint(0, 0);
		}
		else if(base_count%2==0)
		{
			current_runway_count++;
			if(current_runway_count>=runway_path.length)
				current_runway_count=0;
			led_runway.loadnewTexture(runway_path_texture[current_runway_count]);
			led_runway.setAnchorPoint(0, 0);
		}
		else if(base_count%1==0)
		{
			current_runway_count++;
			if(current_runway_count>=runway_path.length)
				current_runway_count=0;
			led_runway.loadnewTexture(runway_path_texture[current_runway_count]);
			led_runway.setAnchorPoint(0, 0);
		}
		base_count++;
	}

	/**
	 * Shares current_runway_count with animation, so running both would advance the runway twice
	 * per period; this method passes a file path rather than a cached texture.
	 */
	public void loadRunway(float dt)
	{
		current_runway_count++;
		if(current_runway_count>=runway_path.length)
			current_runway_count=0;
		led_runway.loadnewTexture(extension+runway_path[current_runway_count]);
		led_runway.setAnchorPoint(0, 0);
	}

	public void loadCenter1(float dt)
	{
		current_center1_count++;
		if(current_center1_count>=inner_center_path.length)
			current_center1_count=0;
		led_center1.loadnewTexture(extension+inner_center_path[current_center1_count]);
		led_center1.setAnchorPoint(0, 0);
	}

	public void loadCenter2(float dt)
	{
		current_center2_count++;
		if(current_center2_count>=outer_center_path.length)
			current_center2_count=0;
		led_center2.loadnewTexture(extension+outer_center_path[current_center2_count]);
		led_center2.setAnchorPoint(0, 0);
	}
	
	/**
	 * Clears each array element and then the array references before delegating to CCLayer
	 * cleanup; afterwards animation and the load methods must not run, since they index these
	 * arrays.
	 */
	@Override
	public void cleanup()
	{				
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

		for(int i=0;i<outer_center_path.length;i++)
		{
			outer_center_path_texture[i]=null;
			outer_center_path[i]=null;
		}
	
		runway_path_texture=null;
		runway_path=null;
		inner_center_path_texture=null;
		inner_center_path=null;
		outer_center_path_texture=null;
		outer_center_path=null;
		super.cleanup();
	}
}
