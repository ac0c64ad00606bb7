package com.valleno.space.control.view;

import com.valleno.space.control.GameHolder;
import com.valleno.space.control.cocos2d.util.BlueShip;
import com.valleno.space.control.cocos2d.util.DatabaseStore;
import com.valleno.space.control.cocos2d.util.OrangeShip;
import com.valleno.space.control.cocos2d.util.PauseMenuHandler;
import com.valleno.space.control.cocos2d.util.SpaceShift;
import com.valleno.space.control.cocos2d.util.SpaceShifthandler;
import com.valleno.space.control.cocos2d.util.WarningSprite;
import com.valleno.space.control.cocos2d.util.WarningSpriteHanler;
import com.valleno.space.control.cocos2d.util.Yellowship;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Game layer that shows a warning at a random screen edge, turns it into a moving ship, keeps
 * every ship stepping forward, and turns ships back when they reach an edge. It also answers the
 * pause menu and the back key.
 */
public class SpaceMapBase extends CCLayer 
						 implements SpaceShifthandler,WarningSpriteHanler,PauseMenuHandler{
	/*
	 * scene should not be deleted from memory
	 * */
	protected static CCScene scene = null;
	protected ArrayList<SpaceShift> game_spaceshift = new ArrayList<SpaceShift>();
	/**
	 * scaling factor for Sprite
	 */
	protected float map_screen_scale_x;
	protected CCSprite pause;
	protected int ship_landed_count;
	protected int CURRENT_SPEED_SELECT;
	protected boolean application_pause;

	
	/**
	 * Pause screen; its selection is handled by this class in pausemenuSelected(int selected)
	 */
	protected PauseMenuScreen pause_screen;
	private int ufo_count;
	
	/**
	 * add warning sprite prior to spacehsplitsprites
	 * 1. genarate random number to choose which edge spaceshift will come
	 * 2. Get random position on edge selected
	 * 3. Add warning sprite to the screen, rotate according to direction, scale and make disapper
	 */
	public void addWarningSprite(){
		CGSize screen_size = CCDirector.sharedDirector().displaySize();
		WarningSprite warning_sprite = new WarningSprite("initial_warning.png",this);
		Random rand = new Random();
		// The edge is 0 right, 1 top, 2 left, 3 bottom. The tag set below records it so
		// warningfinished can read it back.
		switch (rand.nextInt(4)) {						
			case 0:
				int minY = (int)(warning_sprite.getBoundingBox().size.height/2);
				// nextInt throws unless the range is positive, so the screen must be taller than
				// 1.5 sprite heights. With height 480 and sprite height 64: minY 32, range 384, y
				// from 32 to 415.
				int rangeY = ((int)(screen_size.height-warning_sprite.getBoundingBox().size.height)-minY);
				int actualY = rand.nextInt(rangeY) + minY;
				warning_sprite.setPosition(screen_size.width - warning_sprite.getBoundingBox().size.width/2, actualY);
				warning_sprite.setRotation(230);
				this.addChild(warning_sprite.getWarning_sprite());
				warning_sprite.setTag(0);
				// Each pulse halves the scale over 0.4 s and the reverse restores it, so one pulse
				// lasts 0.8 s. Four pulses make 3.2 s before the callback.
				CCIntervalAction scale_warning = CCScaleBy.action_4(0.4f, 0.5f); 
				CCIntervalAction sc_back = scale_warning.reverse();
				// The callback is found by method name, so renaming warningfinished on the sprite
				// breaks spawning without a compile error.
				CCCallFuncN warning_done = CCCallFuncN.action_2(warning_sprite,"warningfinished");
				CCSequence show_warning = CCSequence.actions(scale_warning,sc_back);
				CCSequence warning_action = CCSequence.actions(show_warning,show_warning,show_warning,show_warning,warning_done);
				warning_sprite.runAction(warning_action);
				break;
			case 1:
				CGSize winSize_case1 = CCDirector.sharedDirector().displaySize();
				int minX = (int)warning_sprite.getBoundingBox().size.width;
				int range_case1 = (((int)(winSize_case1.width-warning_sprite.getBoundingBox().size.width))-minX );
				warning_sprite.setPosition(rand.nextInt(range_case1) + minX,
											winSize_case1.height - warning_sprite.getBoundingBox().size.height/2);
				warning_sprite.setRotation(120);
				warning_sprite.setTag(1);
				this.addChild(warning_sprite.getWarning_sprite());
				CCIntervalAction scale_warning_case1 = CCScaleBy.action_4(0.4f, 0.5f); 
				CCIntervalAction sc_back_case1 = scale_warning_case1.reverse();
				CCCallFuncN warning_done_case1 = CCCallFuncN.action_2(warning_sprite,"warningfinished");
				CCSequence show_warning_case1 = CCSequence.actions(scale_warning_case1,sc_back_case1);
				// This edge runs five pulses, so its warning lasts 4.0 s.
				CCSequence warning_action_case1 = CCSequence.actions(show_warning_case1,show_warning_case1,show_warning_case1,show_warning_case1,show_warning_case1,warning_done_case1);
				warning_sprite.runAction(warning_action_case1);
				break;
			case 2:
				CGSize winSize_case2 = CCDirector.sharedDirector().displaySize();
				int minY_case2 = (int)warning_sprite.getBoundingBox().size.height;
				int rangeY_case2 = (((int)(winSize_case2.height-warning_sprite.getBoundingBox().size.height))-minY_case2);
				int actualY_case2 = rand.nextInt(rangeY_case2) + minY_case2;
				warning_sprite.setPosition(warning_sprite.getBoundingBox().size.width/2,actualY_case2);
				warning_sprite.setRotation(45);
				this.addChild(warning_sprite.getWarning_sprite());
				warning_sprite.setTag(2);
				CCIntervalAction scale_warning_case2 = CCScaleBy.action_4(0.4f, 0.5f); 
				CCIntervalAction sc_back_case2 = scale_warning_case2.reverse();
				CCCallFuncN warning_done_case2 = CCCallFuncN.action_2(warning_sprite,"warningfinished");
				CCSequence show_warning_case2 = CCSequence.actions(scale_warning_case2,sc_back_case2);
				CCSequence warning_action_case2 = CCSequence.actions(show_warning_case2,show_warning_case2,show_warning_case2,show_warning_case2,warning_done_case2);
				warning_sprite.runAction(warning_action_case2);
				break;
			case 3:
				CGSize winSize_case3 = CCDirector.sharedDirector().displaySize();
				int minX_case3 = (int)warning_sprite.getBoundingBox().size.width;
				int range_case3 = ((int)(winSize_case3.width-warning_sprite.getBoundingBox().size.width))-minX_case3;
				warning_sprite.setPosition(rand.nextInt(range_case3) + minX_case3,
											warning_sprite.getBoundingBox().size.height/2);
				this.addChild(warning_sprite.getWarning_sprite());
				warning_sprite.setRotation(25);
				warning_sprite.setTag(3);
				CCIntervalAction scale_warning_case3 = CCScaleBy.action_4(0.4f, 0.5f); 
				CCIntervalAction sc_back_case3 = scale_warning_case3.reverse();
				CCCallFuncN warning_done_case3 = CCCallFuncN.action_2(warning_sprite,"warningfinished");
				CCSequence show_warning_case3 = CCSequence.actions(scale_warning_case3,sc_back_case3);
				CCSequence warning_action_case3 = CCSequence.actions(show_warning_case3,show_warning_case3,show_warning_case3,show_warning_case3,warning_done_case3);
				warning_sprite.runAction(warning_action_case3);
				break;
		}
	}
	
	/**
	 * Called when the warning animation ends: picks a random spaceship,
	 * puts it where the warning sprite was and starts moving it along its rotation
	 */
	@Override
	public void warningfinished(WarningSprite warning_sprite) {
		
		Random rand = new Random();
		// nextInt(3) yields only 0, 1 or 2, so one branch always assigns spaceshift before it is
		// scaled.
		int random_number = rand.nextInt(3);
		SpaceShift spaceshift = null;
		if(random_number==0){
			/*
			 * blue space ships - 3rd map ufo 
			 */
			if(DatabaseStore.createDB().getCurrentMap()==3){
				// On map 3 this alternates: odd counts give the ufo and even counts give an orange
				// ship, so the first spawn is a ufo.
				ufo_count++;
				if(ufo_count%2==0){
					spaceshift = new OrangeShip("orangespaceship.png",this);
				}else{
					spaceshift = new BlueShip("ufo.png",this);
				}
			}else{
				spaceshift = new BlueShip("bluespaceship.png",this);
			}
		}else if(random_number==1){
			/*
			 * yellow space ship
			 */
			spaceshift = new Yellowship("yellowspaceship.png",this);
		}else if(random_number==2){
			/*
			 * orange space ship
			 */
			spaceshift = new OrangeShip("orangespaceship.png",this);
		}
		spaceshift.setScale(map_screen_scale_x);
		switch (warning_sprite.getTag()) {
			case 0:
				spaceshift.setPosition(warning_sprite.getPosition().x,warning_sprite.getPosition().y);
				spaceshift.setRotation(warning_sprite.getRotation());
				// The ship takes over the warning's position and rotation, so the warning is
				// removed only after both are copied.
				this.removeChild(warning_sprite.getWarning_sprite(), true);
				this.addChild(spaceshift.getSpaceshift_sprite());
				this.addChild(spaceshift.getSpaceshiptPath());
				spaceshift.setTag(0);
				float angle = spaceshift.getRotation();
				// Rotation is clockwise from straight up, so sin gives x and cos gives y for a
				// 200-point step. At 230 degrees this is about (-153, -129), down and to the left,
				// into the screen from the right edge.
				float vx = (float)Math.sin(angle*Math.PI/180) * 200;
				float vy = (float)Math.cos(angle*Math.PI/180) * 200;
				CGPoint point = CGPoint.ccp(vx,vy);
				CGPoint loc = CGPoint.ccpAdd(spaceshift.getPosition(), point);
				// The duration is 200 divided by the ship's speed, so speed is in points per
				// second. Speed 100 gives a 2 s step.
				CCMoveTo actionMove =  CCMoveTo.action(200f/spaceshift.getspeed(CURRENT_SPEED_SELECT), loc);
				// spriteMoveFinished queues another 200-point step, so a ship keeps moving with no
				// fixed end.
				CCCallFuncN actionMoveDone = CCCallFuncN.action_2(spaceshift, "spriteMoveFinished");
			    CCSequence actions = CCSequence.actions(actionMove,actionMoveDone);
			    // The ship is listed before it moves so update() edge-checks it from the next
			    // frame.
			    game_spaceshift.add(spaceshift);
			    spaceshift.runAction(actions);
			    break;
			case 1:
				spaceshift.setPosition(warning_sprite.getPosition().x,warning_sprite.getPosition().y);
				spaceshift.setRotation(warning_sprite.getRotation());
				spaceshift.setTag(1);
				this.removeChild(warning_sprite.getWarning_sprite(), true);
				this.addChild(spaceshift.getSpaceshift_sprite());
				this.addChild(spaceshift.getSpaceshiptPath());
				float angle2 = spaceshift.getRotation();
				float vx2 = (float)Math.sin(angle2*Math.PI/180) * 200;
				float vy2 = (float)Math.cos(angle2*Math.PI/180) * 200;
				CGPoint point2 = CGPoint.ccp(vx2,vy2);
				CGPoint loc2 = CGPoint.ccpAdd(spaceshift.getPosition(), point2);
				CCMoveTo actionMove_case1 =  CCMoveTo.action(200f/spaceshift.getspeed(CURRENT_SPEED_SELECT),loc2);
				CCCallFuncN actionMoveDone_case1 = CCCallFuncN.action_2(spaceshift, "spriteMoveFinished");
				CCSequence actions_case1 = CCSequence.actions(actionMove_case1,actionMoveDone_case1);
				actionMove_case1.setTag(1);
				//add this to arraylist 
				game_spaceshift.add(spaceshift);
				spaceshift.runAction(actions_case1);
				break;
			
			case 2:
				spaceshift.setPosition(warning_sprite.getPosition().x,warning_sprite.getPosition().y);
				spaceshift.setRotation(warning_sprite.getRotation());
				this.removeChild(warning_sprite.getWarning_sprite(), true);
				this.addChild(spaceshift.getSpaceshift_sprite());
				this.addChild(spaceshift.getSpaceshiptPath());
				spaceshift.setTag(2);
				float angle3 = spaceshift.getRotation();
				float vx3 = (float)Math.sin(angle3*Math.PI/180) * 200;
				float vy3 = (float)Math.cos(angle3*Math.PI/180) * 200;
				CGPoint point3 = CGPoint.ccp(vx3,vy3);
				CGPoint loc3 = CGPoint.ccpAdd(spaceshift.getPosition(), point3);
				CCMoveTo actionMove_case2 =  CCMoveTo.action(200f/spaceshift.getspeed(CURRENT_SPEED_SELECT),loc3);
				CCCallFuncN actionMoveDone_case2 = CCCallFuncN.action_2(spaceshift, "spriteMoveFinished");
				CCSequence actions_case2 = CCSequence.actions(actionMove_case2,actionMoveDone_case2);
				actions_case2.setTag(2);
				game_spaceshift.add(spaceshift);
				spaceshift.runAction(actions_case2);
				break;
			case 3:
				spaceshift.setPosition(warning_sprite.getPosition().x,warning_sprite.getPosition().y);
				spaceshift.setRotation(warning_sprite.getRotation());
				this.removeChild(warning_sprite.getWarning_sprite(), true);
				this.addChild(spaceshift.getSpaceshift_sprite());
				this.addChild(spaceshift.getSpaceshiptPath());
				spaceshift.setTag(3);
				float angle4 = spaceshift.getRotation();
				float vx4 = (float)Math.sin(angle4*Math.PI/180) * 200;
				float vy4 = (float)Math.cos(angle4*Math.PI/180) * 200;
				CGPoint point4 = CGPoint.ccp(vx4,vy4);
				CGPoint loc4 = CGPoint.ccpAdd(spaceshift.getPosition(), point4);
				CCMoveTo actionMove_case3 =  CCMoveTo.action(200f/spaceshift.getspeed(CURRENT_SPEED_SELECT),loc4);
				CCCallFuncN actionMoveDone_case3 = CCCallFuncN.action_2(spaceshift, "spriteMoveFinished");
				CCSequence actions_case3 = CCSequence.actions(actionMove_case3,actionMoveDone_case3);
				actions_case3.setTag(3);
				game_spaceshift.add(spaceshift);
				spaceshift.runAction(actions_case3);
				break;
		}
	
	}
	
	/*
	 * check if spaceship needs to turn at a screen edge
	 * change its rotation using run action
	 */
	public void update(float dt){
		// Ships are never removed here, so this walks every ship spawned so far.
		Iterator<SpaceShift> spaceshift_set = game_spaceshift.iterator();
		while (spaceshift_set.hasNext()) {
			SpaceShift target = spaceshift_set.next();
			if(!target.isMovestarted()){
				boolean checkif_changeofrotation_needed = false;
				CGSize winSize = CCDirector.sharedDirector().displaySize();
				float angle = target.getRotation();
				// The edge tests are else-if. Only one edge is handled per frame, in the order
				// left, right, top, bottom, and a corner hit is finished on a later frame.
				// getisRotating keeps a turn in progress from being triggered again.
				if(target.getPosition().x < target.getBoundingBox().size.width/2 && !target.getisRotating()){
					// Left wall: a heading of 270..360 becomes angle-270 (315 becomes 45), and
					// 180..270 turns by -90 (225 becomes 135). Both now point right.
					if(angle >= 270 && angle <=360){
						angle = angle - 270;
						target.setRotating();
						// The ship is clamped back inside so the same edge is not detected again
						// while it turns.
						target.setPosition(target.getBoundingBox().size.width/2,target.getPosition().y);
						checkif_changeofrotation_needed = true;
						
					}else if(angle >= 180 && angle <=270){
						angle = angle - 90;
						target.setRotating();
						target.setPosition(target.getBoundingBox().size.width/2,target.getPosition().y);
						checkif_changeofrotation_needed = true;
					}
				}else if(target.getPosition().x > winSize.getWidth()-target.getBoundingBox().size.width/2 && !target.getisRotating()){
					// Right wall: 0..90 gets +270 (45 becomes 315), and 90..180 gets +90 (135
					// becomes 225). Both now point left.
					if(angle >= 0 && angle <= 90){
						angle = angle + 270;
						target.setRotating();
						target.setPosition(winSize.getWidth()-target.getBoundingBox().size.width/2,target.getPosition().y);
						checkif_changeofrotation_needed = true;
					}else if(angle >= 90 && angle <=180){
						angle = angle + 90;
						target.setRotating();
						target.setPosition(winSize.getWidth()-target.getBoundingBox().size.width/2,target.getPosition().y);
						checkif_changeofrotation_needed = true;
					}
				}else if(target.getPosition().y > winSize.getHeight()-target.getBoundingBox().size.height/2 && !target.getisRotating()){
					// Top wall: 0..90 gets +90 (45 becomes 135), and 270..360 gets -90 (315
					// becomes 225). Both now point down.
					if(angle >= 0 && angle <= 90){
						angle = angle + 90;
						target.setRotating();
						target.setPosition(target.getPosition().x,winSize.getHeight()-target.getBoundingBox().size.height/2);
						checkif_changeofrotation_needed = true;
					}else if(angle >= 270 && angle <=360){
						angle = angle - 90;
						target.setRotating();
						target.setPosition(target.getPosition().x,winSize.getHeight()-target.getBoundingBox().size.height/2);
						checkif_changeofrotation_needed = true;
					}
				}else if(target.getPosition().y < target.getBoundingBox().size.height/2 && !target.getisRotating()){
					// Bottom wall: 90..180 gets -90 (135 becomes 45), and 180..270 gets +90 (225
					// becomes 315). Both now point up.
					if(angle >= 90 && angle <= 180){
						angle = angle -90;
						target.setRotating();
						target.setPosition(target.getPosition().x,target.getBoundingBox().size.height/2);
						checkif_changeofrotation_needed = true;
					}else if(angle >= 180 && angle <=270){
						angle = angle +90;
						target.setRotating();
						target.setPosition(target.getPosition().x,target.getBoundingBox().size.height/2);
						checkif_changeofrotation_needed = true;
					}
				}
				if(checkif_changeofrotation_needed){
					// The running move and its chained callback are stopped first. Otherwise the
					// old step would keep going and start another step during the 0.1 s turn.
					target.stopAllActions();
					CCRotateTo actionMove_case3 =  CCRotateTo.action(0.1f, angle);
					target.setRotating();
					CCCallFuncN actionMoveDone_case3 = CCCallFuncN.action_2(target, "spriteRotationFinished");
					CCSequence actions_case3 = CCSequence.actions(actionMove_case3,actionMoveDone_case3);
					// The edge tag is carried over to each new sequence.
					actions_case3.setTag(target.getTag());
					target.runAction(actions_case3);
				}

			}
			
		}
	}
	
	@Override
	public void spriteRotationFinished(SpaceShift sprite) {

		// The cast drops the fraction, then the angle is folded into 0..360 so update()'s ranges
		// match. For example, -45 becomes 315 and 405 becomes 45.
		int angle = (int) sprite.getRotation();
		
		if(angle < 0){
			angle = (angle % 360) + 360;
		}else{
			angle = angle % 360;
		}
		sprite.setRotation(angle);
		float vx = (float)Math.sin(angle*Math.PI/180) * 200;
		float vy = (float)Math.cos(angle*Math.PI/180) * 200;
		CGPoint point = CGPoint.ccp(vx,vy);
		CGPoint loc = CGPoint.ccpAdd(sprite.getPosition(), point);
		sprite.stopAllActions();
		CCMoveTo actionMove_case3 =  CCMoveTo.action(200f/sprite.getspeed(CURRENT_SPEED_SELECT),loc);
		CCCallFuncN actionMoveDone_case3 = CCCallFuncN.action_2(sprite, "spriteMoveFinished");
		CCSequence actions_case3 = CCSequence.actions(actionMove_case3,actionMoveDone_case3);
		actions_case3.setTag(sprite.getTag());
		sprite.runAction(actions_case3);
		// Clearing the flag after the new step starts lets update() check this ship against edges
		// again.
		sprite.removeRotating();

	}

	@Override
	public void spriteMoveFinished(SpaceShift sprite) {
		
		float angle3 = sprite.getRotation();
		float vx3 = (float)Math.sin(angle3*Math.PI/180) * 200;
		float vy3 = (float)Math.cos(angle3*Math.PI/180) * 200;
		CGPoint point3 = CGPoint.ccp(vx3,vy3);
		CGPoint loc3 = CGPoint.ccpAdd(sprite.getPosition(), point3);
		// Stopping first leaves the ship with exactly one running step.
		sprite.stopAllActions();
		CCMoveTo actionMove_case3 =  CCMoveTo.action(200f/sprite.getspeed(CURRENT_SPEED_SELECT),loc3);
		CCCallFuncN actionMoveDone_case3 = CCCallFuncN.action_2(sprite, "spriteMoveFinished");
		CCSequence actions_case3 = CCSequence.actions(actionMove_case3,actionMoveDone_case3);
		actions_case3.setTag(sprite.getTag());
		sprite.runAction(actions_case3);
		
	}
	
	
	/**
	 * 0 resumes: the pause overlay is removed from the shared scene, the pause icon is restored,
	 * and onEnter restarts the layer. 1 opens the main menu. Other values do nothing.
	 */
	@Override
	public void pausemenuSelected(int selected) {
		switch(selected){
			case 0:
				scene.removeChild(pause_screen, true);
		    	application_pause = false;
		    	pause.loadnewTexture("pause.png");
		    	pause.setAnchorPoint(1,0);
		    	onEnter();
				break;
		    case 1:
		    		GameHolder activity = (GameHolder) CCDirector.sharedDirector().getActivity();
					activity.displayMainMenuScreen();
					break;
			}
	}
	
	@Override
	 public void onBackPressed(){
		
		// Back while paused acts like resume. Otherwise, if isApplication_crash is false, the
		// landed count is saved as the score before the main menu opens. super is called in every
		// case.
		if(isApplication_pause()){
			scene.removeChild(pause_screen, true);
	    	application_pause = false;
	    	pause.loadnewTexture("pause.png");
	    	pause.setAnchorPoint(1,0);
	    	onEnter();
		}else if(!isApplication_crash()){
			DatabaseStore.createDB().savescore(ship_landed_count);
			GameHolder mainactivity = (GameHolder) CCDirector.sharedDirector().getActivity();
			mainactivity.displayMainMenuScreen();
		}
		super.onBackPressed();
	}
	
}
