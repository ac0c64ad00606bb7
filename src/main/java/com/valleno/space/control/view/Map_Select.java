/*
 * Builds and runs a cocos2d map-selection menu layer: a background scaled to cover the screen, a
 * frame scaled to fit inside it, and a heading, text box, map description, map icon, two arrows
 * and action buttons laid out on the frame. Every frame element is placed by converting a design
 * point, measured in unscaled frame pixels from the frame's top-left corner, through
 * getCocosPoint, so menu_frame_scale and frame_corner must be set before any element. A touch on a
 * control starts a shrink-and-restore animation and sets isanimating, which blocks other touches
 * until animationDone runs. animationDone then cycles CURRENT_ID, which indexes both image arrays,
 * swaps buttons, or leaves the screen.
 */
package com.valleno.space.control.view;

import android.view.MotionEvent;

import com.valleno.space.control.GameHolder;
import com.valleno.space.control.R;
import com.valleno.space.control.cocos2d.util.DatabaseStore;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Map_Select extends CCLayer {

	/**
	 * Tags set on the touchable sprites; animationDone switches on them, so each value must be
	 * distinct.
	 */
	private final int ARROW_LEFT_ID = 1;
	private final int ARROW_RIGHT_ID = 2;
	private final int GO_BUTTON_ID = 3;
	private final int CANCLE_BUTTON_ID = 4;
	private final int UPGRADE_BUTTON_ID = 5;
	
	/**
	 * True from the start of a press animation until animationDone runs; while true,
	 * ccTouchesBegan ignores all touches.
	 */
	private boolean isanimating;
	
	//size of the display
	protected CGSize winSize ;
	
	//this is for scaling map according the phone and it's determined by the ratio
	//of the background we have.
	protected float map_screen_scale_x = 0;
	/**
	 * Both stay equal unless neither uniform scale covers the screen, in which case the background
	 * is stretched per axis.
	 */
	protected float map_screen_scale_y = 0;
	
	//scale used for the frame and everything placed on it
	protected float menu_frame_scale = 0;
	
	//space related images
	protected String [] icon_path = {	"map_screen/exeter_station_icon.png",
										"map_screen/mars_colony.png",
										"map_screen/mapscreen_area13.png",
										"map_screen/mapscreen_albatross_ icon.png",
										"map_screen/mapscreen_cabardo station_icon.png"
									};
	
	/**
	 * Indexed by CURRENT_ID together with icon_path; the wrap-around uses this array's length, so
	 * icon_path needs at least as many entries.
	 */
	private String [] text_path = {	"map_screen/text_Exeterstation.png",
									"map_screen/text_mars_colony.png",
									"map_screen/text_area_13t.png",
									"map_screen/text_albatross.png",
									"map_screen/text_cabardo station.png" ,
								};
	
	//main background frame
	private CCSprite map_select_background;
	private CCSprite map_select_frame;
	
	//this is for map
	private CCSprite map_heading;
	private CCSprite text_background;
	private CCSprite text_discription;
	private CCSprite map_icon;
	/**
	 * The go and cancel buttons and the upgrade and lock buttons are created and destroyed in
	 * pairs; a null field means that sprite is not on screen.
	 */
	private CCSprite arrow_left,arrow_right,go_button,cancle_button,upgrade_button,Lock_Button;

	private CGPoint frame_corner = null;
	/**
	 * Design points in the frame image's own pixels, with y growing downward from its top-left
	 * corner; the constructor overwrites each with its screen position, because getCocosPoint
	 * changes the point it is given.
	 */
	private CGPoint heading_top = CGPoint.make(427, 15);
	private CGPoint text_background_bottom_corner = CGPoint.make(169,413);
	private CGPoint map_icon_center = CGPoint.make(532, 211);
	private CGPoint left_arrow_center = CGPoint.make(69, 248);
	private CGPoint right_arrow_center = CGPoint.make(780, 248);
	private CGPoint go_button_left_corner = CGPoint.make(388, 381);
	private CGPoint cancle_button_right_corner = CGPoint.make(682, 381);
	/**
	 * Same spot as the go button, so the two share one place and only one of them is shown for any
	 * map.
	 */
	private CGPoint upgrade_button_left_corner = CGPoint.make(388, 381);
	/**
	 * Current map index, from 0 to text_path.length - 1.
	 */
	private int CURRENT_ID=0;
	
	
	
	
	public Map_Select()
	{

		setIsTouchEnabled(true);
		
		winSize = CCDirector.sharedDirector().displaySize();
		
		//setting background
		map_select_background = CCSprite.sprite("mainmenunobuttons.png");
		
		float texture_original_width = map_select_background.getContentSize().width;
		float texture_original_height = map_select_background.getContentSize().height;

		// First tries the uniform scale that matches the screen width; it is kept only if the
		// scaled image covers the whole screen.
		float temp_scale = winSize.width/texture_original_width;
		
		float X = temp_scale * texture_original_width;
		float Y = temp_scale * texture_original_height;
		
		if(X >= winSize.width && Y >= winSize.height)
		{
			map_screen_scale_x = temp_scale;
			map_screen_scale_y = temp_scale;
			
		}else{
			
			// Width fit left a gap, so try height fit. For example, a 1000x500 texture on an
			// 800x480 screen gives 0.8 → 800x400 (too short), then 0.96 → 960x480, which covers
			// the screen and crops the sides.
			temp_scale = winSize.height/texture_original_height;
			
			X = temp_scale * texture_original_width;
			 Y = temp_scale * texture_original_height;
			
			if(X >= winSize.width && Y >= winSize.height)
			{
				map_screen_scale_x = temp_scale;
				map_screen_scale_y = temp_scale;
				
			}else{
				
				// Fallback that stretches each axis on its own, giving up the image's aspect
				// ratio.
				map_screen_scale_x = winSize.width / texture_original_width;
				map_screen_scale_y = winSize.height / texture_original_height;
				
			}	
		}
	
		map_select_background.setScaleX(map_screen_scale_x);
		map_select_background.setScaleY(map_screen_scale_y);
		
		map_select_background.setAnchorPoint(0.50f,0.50f);
		map_select_background.setPosition(winSize.width/2, winSize.height/2);
		
		addChild(map_select_background);
		
		
		
		//setting main frame of map here
		
		map_select_frame = CCSprite.sprite("map_screen/mapscreen_frame.png");
		
		float frame_original_width = map_select_frame.getContentSize().width;
		float frame_original_height = map_select_frame.getContentSize().height;
		
		//the starting scale comes from the background size
		temp_scale = winSize.width/texture_original_width;
		
		X = temp_scale * frame_original_width;
		Y = temp_scale * frame_original_height;
		
		// Unlike the background, the frame must fit inside the screen. With the 800x480 screen, a
		// 1000x500 background and a 900x600 frame, the start scale of 0.8 gives 720x480, which
		// fits.
		if( X <= winSize.width && Y <= winSize.height)
		{
			menu_frame_scale = temp_scale;
		}else{
			
			temp_scale = winSize.height/texture_original_height;
			
			X = temp_scale * frame_original_width;
			Y = temp_scale * frame_original_height;
			
			if( X <= winSize.width && Y <= winSize.height)
			{
				menu_frame_scale = temp_scale;
				
			}else{
			
				// Shrinks in steps of 0.05 until both scaled sides fit; both sides get smaller
				// with each step, so the loop ends.
				while(X > winSize.width || Y > winSize.height)
				{
					temp_scale -= 0.05f;
					
					X = temp_scale * frame_original_width;
					Y = temp_scale * frame_original_height;
				}
			
				menu_frame_scale = temp_scale;
			
			}	
		}		
		map_select_frame.setScaleX(menu_frame_scale);
		map_select_frame.setScaleY(menu_frame_scale);
		
		map_select_frame.setAnchorPoint(0.50f,0.50f);
		map_select_frame.setPosition(winSize.width/2, winSize.height/2);
		
		addChild(map_select_frame);
		
		
		//find the location of top left corner of frame.
		frame_corner = CGPoint.make(winSize.width/2 - map_select_frame.getBoundingBox().size.width / 2 ,
						winSize.height/2 + map_select_frame.getBoundingBox().size.height / 2);
		
		//now we find the location of all other "map" stuff
		
		//map heading
		heading_top = getCocosPoint(frame_corner , heading_top);
		
		map_heading = CCSprite.sprite("map_screen/mapscreen_title.png");
		
		map_heading.setScaleX(menu_frame_scale);
		map_heading.setScaleY(menu_frame_scale);
		
		map_heading.setAnchorPoint(0.50f,1.00f);
		map_heading.setPosition(heading_top);
		
		addChild(map_heading);
		
		//find text background 
		text_background_bottom_corner =  getCocosPoint(frame_corner , text_background_bottom_corner);
		
		text_background = CCSprite.sprite("map_screen/text_background.png");
		
		text_background.setScaleX(menu_frame_scale);
		text_background.setScaleY(menu_frame_scale);
		
		text_background.setAnchorPoint(0.00f,0.00f);
		text_background.setPosition(text_background_bottom_corner);
		
		addChild(text_background);
		
		//finding text discription 
		text_discription = CCSprite.sprite(text_path[CURRENT_ID]);
		
		text_discription.setScaleX(menu_frame_scale);
		text_discription.setScaleY(menu_frame_scale);
		
		text_discription.setAnchorPoint(0.5f,0.5f);
		// Centres the description inside the text box's scaled bounding box rather than on a
		// design point, so it follows the box at any scale.
		text_discription.setPosition(text_background_bottom_corner.x + text_background.getBoundingBox().size.width/2,
										text_background_bottom_corner.y + text_background.getBoundingBox().size.height/2);
		
		addChild(text_discription);
		
		//finding the right position for the map icon
		map_icon_center = getCocosPoint(frame_corner , map_icon_center);
		
		map_icon = CCSprite.sprite(icon_path[CURRENT_ID]);
		
		map_icon.setScaleX(menu_frame_scale);
		map_icon.setScaleY(menu_frame_scale);
		
		map_icon.setAnchorPoint(0.50f,0.50f);
		map_icon.setPosition(map_icon_center);
		
		addChild(map_icon);
		
		//finding the right position to place left arrow
		left_arrow_center = getCocosPoint(frame_corner , left_arrow_center);
		
		arrow_left = CCSprite.sprite("map_screen/prev_button.png");
		
		arrow_left.setScaleX(menu_frame_scale);
		arrow_left.setScaleY(menu_frame_scale);
		
		arrow_left.setAnchorPoint(0.50f,0.50f);
		arrow_left.setPosition(left_arrow_center);
		// The tag is what animationDone reads from the sender to learn which control was pressed.
		arrow_left.setTag(ARROW_LEFT_ID);
		addChild(arrow_left);
		
		//finding right arrow
		
		right_arrow_center = getCocosPoint(frame_corner , right_arrow_center);
		
		arrow_right = CCSprite.sprite("map_screen/next_button.png");
		
		arrow_right.setScaleX(menu_frame_scale);
		arrow_right.setScaleY(menu_frame_scale);
		
		arrow_right.setAnchorPoint(0.50f,0.50f);
		arrow_right.setPosition(right_arrow_center);
		arrow_right.setTag(ARROW_RIGHT_ID);
		addChild(arrow_right);
		
		//now we add x and go buttons here
		go_button_left_corner  = getCocosPoint(frame_corner , go_button_left_corner);
		cancle_button_right_corner = getCocosPoint(frame_corner , cancle_button_right_corner);
		upgrade_button_left_corner = getCocosPoint(frame_corner , upgrade_button_left_corner);
		
		// Index 0 starts on a map with go and cancel, so the upgrade and lock sprites begin
		// absent.
		addGoButton();
		addCancleButton();
		
	}
	
	//go button related methods
	public void addGoButton(){
		
		// The null check stops a repeated call from adding a second sprite; removeGoButton clears
		// the field so the next call creates a fresh one.
		if(go_button == null)
		{
			go_button = CCSprite.sprite("map_screen/go_button.png"); 
			go_button.setScaleX(menu_frame_scale);
			go_button.setScaleY(menu_frame_scale);
			
			// Anchored at its left-middle, so the design point is the button's left edge.
			go_button.setAnchorPoint(0.0f,0.50f);
			go_button.setTag(GO_BUTTON_ID);
			go_button.setPosition(go_button_left_corner);
			addChild(go_button);
		}
	}
	
	public void removeGoButton(){
		if(go_button != null)
		{
			removeChild(go_button , true);
			go_button = null;
		}
	}
	
	//upgrade button related  methods
	
	public void addUpgradeButton(){
		
		
		if(upgrade_button == null)
		{
			upgrade_button = CCSprite.sprite("map_screen/mapscreen_upgrade.png"); 
			upgrade_button.setScaleX(menu_frame_scale);
			upgrade_button.setScaleY(menu_frame_scale);
			
			upgrade_button.setAnchorPoint(0.0f,0.50f);
			upgrade_button.setTag(UPGRADE_BUTTON_ID);
			upgrade_button.setPosition(upgrade_button_left_corner);
			addChild(upgrade_button);
		}
	}
	
	public void removeUpgradeButton(){
		if(upgrade_button != null)
		{
			removeChild(upgrade_button, true);
			upgrade_button = null;
		}
	}
	
	
	//canlce button related methods 
	public void addCancleButton(){
		
		if(cancle_button == null)
		{
			cancle_button = CCSprite.sprite("map_screen/cancle_button.png"); 
			cancle_button.setScaleX(menu_frame_scale);
			cancle_button.setScaleY(menu_frame_scale);
			
			// Anchored at its right-middle, so the design point is the button's right edge.
			cancle_button.setAnchorPoint(1.0f,0.50f);
			cancle_button.setTag(CANCLE_BUTTON_ID);
			cancle_button.setPosition(cancle_button_right_corner);
			addChild(cancle_button);
		}
	}
	
	public void removeCanclButton(){
		
		if(cancle_button != null)
		{
			removeChild(cancle_button, true);
			cancle_button = null;
		}
		
	}
	
	
	public void addLockButton(){
		
		if(Lock_Button == null)
		{
			// Has no tag and is never hit-tested, so it only covers the map icon; it sits at
			// map_icon_center for that reason.
			Lock_Button = CCSprite.sprite("map_screen/mapscreen_lock.png"); 
			Lock_Button.setScaleX(menu_frame_scale);
			Lock_Button.setScaleY(menu_frame_scale);
			
			Lock_Button.setAnchorPoint(0.5f,0.5f);
			Lock_Button.setPosition(map_icon_center);
			addChild(Lock_Button);
		}
	}
	
	public void removeLockButton(){
		if(Lock_Button != null)
		{
			removeChild(Lock_Button, true);
			Lock_Button = null;
		}
		
	}
	
	//converts a point measured from the frame's top left corner into cocos coordinates
	public CGPoint getCocosPoint(CGPoint cocos_start_point  , CGPoint user_point)
	{
		// Scales the offset by the frame's scale, then adds x and subtracts y, because cocos y
		// grows upward while the design y grows downward. For example, corner (100,460), scale 0.8
		// and point (427,15) become (341.6,12) and then (441.6,448). The argument itself is
		// changed and returned.
		user_point.x *= menu_frame_scale;
		user_point.y *= menu_frame_scale;
		
		user_point.x = cocos_start_point.x + user_point.x;
		user_point.y = cocos_start_point.y - user_point.y;
		
		return user_point;
	}
	
	
	//handling animation stuff
	
	public void animationDone(Object pSender)
	{
		// Called by the CCCallFuncN at the end of a press animation with the animated sprite as
		// sender; the string "animationDone" in ccTouchesBegan must match this method's name.
		CCSprite sender = (CCSprite)pSender;
		
		isanimating = false;
		
		switch (sender.getTag()) {
		case ARROW_LEFT_ID:
			//when back arrow has finished animation
			
			//if the current map is 0 then we will choose last index in text_array
			if(CURRENT_ID == 0)
				CURRENT_ID = text_path.length -1;
			else //other wise decrement the counter
				CURRENT_ID --;
				
			//if current id is 0 , 1 or 2 then we have to make go button visible and upgrade button gonne
			if(CURRENT_ID <= 2)
			{
				removeUpgradeButton();
				removeLockButton();
				addGoButton();
				addCancleButton();
			}else{
				addUpgradeButton();
				addLockButton();
				removeGoButton();
				removeCanclButton();
			}

			updateTexture();
			
			break;

		case ARROW_RIGHT_ID:
			//if user has goen on end the simple scroll it to front
			if(CURRENT_ID == text_path.length -1)
				CURRENT_ID = 0;
			else
				CURRENT_ID ++;
		
			
			if(CURRENT_ID <= 2)
			{
				addGoButton();	
				addCancleButton();
				removeUpgradeButton();
				removeLockButton();
				
			}
			else
			{
				addUpgradeButton();
				addLockButton();
				removeGoButton();
				removeCanclButton();
			}

			updateTexture();
			
			break;

		case GO_BUTTON_ID:
			// Saves the map as a 1-based number (index 0 is stored as 1), then asks the hosting
			// GameHolder activity to switch screens.
			if(CURRENT_ID < 3)
			{
				DatabaseStore.createDB().saveCurrentMap(CURRENT_ID + 1);
				
				GameHolder gp = (GameHolder)CCDirector.sharedDirector().getActivity();
				gp.displaySpaceMapScreen();
			}
			
			break;
			
		case CANCLE_BUTTON_ID:
			GameHolder gp = (GameHolder)CCDirector.sharedDirector().getActivity();
			gp.displayMainMenuScreen();
			break;
			
		// The upgrade button's tag lands here, so pressing it only plays the animation and sound.
		default:
			break;
		}
	}
	
	//loads the description and icon of the current map
	public void updateTexture(){
		
		// Reuses the two sprites made in the constructor, so their position, anchor and scale
		// carry over to the new images.
		text_discription.loadnewTexture(text_path[CURRENT_ID]);
		map_icon.loadnewTexture(icon_path[CURRENT_ID]);
	}
	
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		// Android touch coordinates have their origin at the top-left; convertToGL turns them into
		// cocos coordinates so they compare with bounding boxes.
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		if(isanimating == false)
		{
			//when item is touched by user we scale it down and back up,
			//then animationDone is called through a CCCallFuncN action
			if(CGRect.containsPoint(arrow_left.getBoundingBox(), location))
			{
				isanimating = true;
			
			
				// Scales to 80% over 0.2 seconds; the reversed action restores the size before the
				// callback runs.
				CCIntervalAction sc = CCScaleBy.action(0.2f, 0.80f);
				CCIntervalAction sc_back = sc.reverse();
			
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this, "animationDone");
			
				CCSequence enlarge = CCSequence.actions(sc,sc_back);
			
				CCSequence actions = CCSequence.actions(enlarge ,actionMoveDone);
				arrow_left.runAction(actions);
			
				SoundEngine.sharedEngine().setSoundVolume(2.0f);
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_press);
			
			}
			else if(CGRect.containsPoint(arrow_right.getBoundingBox(), location))
			{
				isanimating = true;
			
			
				CCIntervalAction sc = CCScaleBy.action(0.2f, 0.80f);
				CCIntervalAction sc_back = sc.reverse();
			
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this, "animationDone");
			
				CCSequence enlarge = CCSequence.actions(sc,sc_back);
			
				CCSequence actions = CCSequence.actions(enlarge ,actionMoveDone);
				arrow_right.runAction(actions);
			
				SoundEngine.sharedEngine().setSoundVolume(2.0f);
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_press);
			}
			else if(go_button!= null && CGRect.containsPoint(go_button.getBoundingBox(), location))
			{
				isanimating = true;
			
			
				CCIntervalAction sc = CCScaleBy.action(0.2f, 0.80f);
				CCIntervalAction sc_back = sc.reverse();
			
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this, "animationDone");
			
				CCSequence enlarge = CCSequence.actions(sc,sc_back);
			
				CCSequence actions = CCSequence.actions(enlarge ,actionMoveDone);
				go_button.runAction(actions);
			
				SoundEngine.sharedEngine().setSoundVolume(2.0f);
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_press);
			}
			else if(cancle_button != null && CGRect.containsPoint(cancle_button.getBoundingBox(), location))
			{
				isanimating = true;
			
			
				CCIntervalAction sc = CCScaleBy.action(0.2f, 0.80f);
				CCIntervalAction sc_back = sc.reverse();
			
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this, "animationDone");
			
				CCSequence enlarge = CCSequence.actions(sc,sc_back);
			
				CCSequence actions = CCSequence.actions(enlarge ,actionMoveDone);
				cancle_button.runAction(actions);
			
				SoundEngine.sharedEngine().setSoundVolume(2.0f);
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_press);
			}
			else if(upgrade_button != null && CGRect.containsPoint(upgrade_button.getBoundingBox(), location))
			{
				isanimating = true;
			
			
				CCIntervalAction sc = CCScaleBy.action(0.2f, 0.80f);
				CCIntervalAction sc_back = sc.reverse();
			
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this, "animationDone");
			
				CCSequence enlarge = CCSequence.actions(sc,sc_back);
			
				CCSequence actions = CCSequence.actions(enlarge ,actionMoveDone);
				upgrade_button.runAction(actions);
			
				SoundEngine.sharedEngine().setSoundVolume(2.0f);
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_press);
			}
		}
		
		// Touch handling then continues in the CCLayer implementation, whatever this method did
		// above.
		return super.ccTouchesBegan(event);
	}
	
	
	
}
