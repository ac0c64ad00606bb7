package com.valleno.space.control;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapterExtras;
import com.valleno.space.control.cocos2d.util.DatabaseStore;
import com.valleno.space.control.view.Instruction;
import com.valleno.space.control.view.SpaceControl_MainMenu;
import com.valleno.space.control.view.SpaceMapBase;
import com.valleno.space.control.view.SplashScreen;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

/**
 * This is the main game activity of the game and the tutorial. One activity is used for all the other 
 * screens.
 */
public class GameHolder extends Activity
{
	private CCGLSurfaceView _glSurfaceView;
	/**
	 * Set only by post_delayed. onStart reads it so that a restart with no running scene goes
	 * straight to the main menu and does not replay the splash.
	 */
	private boolean SPLASH_SCREEN_SHOWN=false;
	private AdView adView=null;
	/**
	 * Posted 5000 ms after the splash starts. It swaps in the main menu, then applies the saved
	 * sound settings, preloads effects and starts the Flurry session, whose end is in onStop.
	 */
	Runnable post_delayed=new Runnable() 
	{			
		@Override
		public void run()
		{
			SPLASH_SCREEN_SHOWN=true;
			// log
			SpaceMapBase.addLog("Running new runnable");
			// go to the main menu
			CCScene current_screen=SpaceControl_MainMenu.scene();
			// run with scene
			CCDirector.sharedDirector().replaceScene(current_screen);
			// if the sound setting was on in past session then enable the game sound 
			loadsoundEngine();
			//preload sounds
			preloadSounds();
			// Init Flurry Analytics
			FlurryAgent.onStartSession(GameHolder.this, "YOUR_FLURRY_API_KEY");
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
	       		
		// Created before setContentView. It is added into gameframe below, and onStart attaches
		// the director to it.
		_glSurfaceView=new CCGLSurfaceView(this);
		
		setContentView(R.layout.mainlayout);
		// init the frame layout on which opengl screen will be placed
		LinearLayout mainframe=findViewById(R.id.gameframe);
		// add the opengl screen to the frame layout
		mainframe.addView(_glSurfaceView);
		// init the ad view
		LinearLayout addframe=findViewById(R.id.adframe);
		adView=new AdView(this,AdSize.BANNER, "YOUR_AD_UNIT_ID");
		// set ad layout parameters
		adView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        adView.setGravity(Gravity.TOP | Gravity.RIGHT);
		// add ad view to linearlayout
		addframe.addView(adView);
		// Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        AdMobAdapterExtras extras; 
        // create extra object
        extras = new AdMobAdapterExtras().addExtra("color_bg", "2a4348")
        		.addExtra("color_bg_top", "2a4348").addExtra("color_border", "321f19")
        		.addExtra("color_link", "321f19").addExtra("color_text", "321f19")
        		.addExtra("color_url", "321f19"); 
        // add extra object to ad request
        adRequest.setNetworkExtras(extras);
        // request ad
        adView.loadAd(adRequest);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Reattached on every start, since onStop with isFinishing() ends the director.
		CCDirector.sharedDirector().attachInView(_glSurfaceView);
		// show FPS
		CCDirector.sharedDirector().setDisplayFPS(true);
		// frames per second
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);
		// check if any screens are loaded
		CCScene current_screen=CCDirector.sharedDirector().getRunningScene();
		// Only when the director has no scene. If a scene survives a stop and start, it keeps
		// running untouched.
		if(current_screen==null)
		{
			// is splash screen shown
			if(SPLASH_SCREEN_SHOWN)
			{
				current_screen=SpaceControl_MainMenu.scene();
				CCDirector.sharedDirector().runWithScene(current_screen);
				// if setting was set one then load it for current session
				loadsoundEngine();
				//preload gmae sounds
				preloadSounds();
			}
			else
			{	
				current_screen=SplashScreen.scene();
				CCDirector.sharedDirector().runWithScene(current_screen);
				new Handler().postDelayed(post_delayed, 5000); 
			}
		}
	}
	/**
	 * Preload all sounds in one shot
	 */
	public void preloadSounds()
	{
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.button_press);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.collision_warning);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.crash);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.pathtorunway);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.select_ship_sound);
	}
	/**
	 * Loads the sound and music setting that user saved in the database during past session and mutes
	 * what is switched off.
	 */
	public void loadsoundEngine()
	{
		// Mute is only ever switched on here, never off. A true setting leaves the engine's
		// current state unchanged.
		boolean sound_setting=DatabaseStore.createDB().getSoundSetting();
		if(sound_setting==false)
			SoundEngine.sharedEngine().muteEffect();
	
		boolean music_setting=DatabaseStore.createDB().getMusicSetting();
		if(music_setting==false)
			SoundEngine.sharedEngine().muteSound();
	}
	/**
	 * Call this function iff you want to display the Space Map Screen. This is used to maintain one activity
	 * for all the screens
	 */
	public void displaySpaceMapScreen()
	{
		CCScene current_screen=SpaceMapBase.scene();
		CCDirector.sharedDirector().replaceScene(current_screen);
	}
	
	/**
	 * Call this function if you want to go back to main menu from any of the games screen
	 */
	public void displayMainMenuScreen()
	{
		CCScene current_screen=SpaceControl_MainMenu.scene();
		CCDirector.sharedDirector().replaceScene(current_screen);
	}
	
	/**
	 * Call this function if you want to display the help screen
	 */
	public void displayHelpScreen()
	{
		CCScene current_screen=Instruction.scene();
		CCDirector.sharedDirector().replaceScene(current_screen);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
        // Halts scene updates while the activity is in the background. onResume resumes them.
        CCDirector.sharedDirector().pause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
        CCDirector.sharedDirector().resume();
	}

    @Override
    public void onStop()
	{
      super.onStop();
      // The director and the Flurry session end only when the activity is finishing, not on a
      // plain stop.
      if (isFinishing()) 
	  {
		CCDirector.sharedDirector().end();
  		FlurryAgent.onEndSession(this);
      }
    }
    
    @Override
    protected void onDestroy() 
    {
    	// Destroyed before super.onDestroy, while the view is still in the layout.
    	if (adView != null) 
    	{
    		adView.destroy();
    	}
    	super.onDestroy();
	}

	/**
     * Function to catch the back press of the Button
     * Passes it to the current layer or quits the game
     */
    @Override
    public void onBackPressed()
    {
    	//Get the child that has the tag 1 to get the name of the current layer
		CCNode node=CCDirector.sharedDirector().getRunningScene().getChildByTag(1);
		// Layers tagged 1 handle back presses themselves. Any other layer, or no tagged child,
		// falls through to the default, which finishes the activity.
		if(node!=null)
		{
			if(node instanceof SpaceMapBase)
			{
				SpaceMapBase space_map_screen=(SpaceMapBase)node;
				space_map_screen.onBackPressed();
			}
			else if(node instanceof SpaceControl_MainMenu)
			{
				SpaceControl_MainMenu menu_screen=(SpaceControl_MainMenu)node;
				menu_screen.onBackPressed();
			}
			else if(node instanceof Instruction)
			{
				Instruction instruction=(Instruction)node;
				instruction.onBackPressed();
			}
			else
			{
				//if this was not any of the specified layers then Quit game
				super.onBackPressed();	
			}
		}
		else
			//if this was not any of the specified layers then Quit game
			super.onBackPressed();		
    }
}
