package com.valleno.space.control.view;

import android.util.Log;
import com.valleno.space.control.R;
import com.valleno.space.control.cocos2d.util.BlueShip;
import com.valleno.space.control.cocos2d.util.DatabaseStore;
import com.valleno.space.control.cocos2d.util.OrangeShip;
import com.valleno.space.control.cocos2d.util.PauseMenuHandler;
import com.valleno.space.control.cocos2d.util.SpaceShift;
import com.valleno.space.control.cocos2d.util.SpaceShifthandler;
import com.valleno.space.control.cocos2d.util.WarningSpriteHanler;
import com.valleno.space.control.cocos2d.util.Yellowship;
import com.valleno.space.control.feilds.SpaceField;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Base layer for a map: it steers each SpaceShift along its drawn path, runs the landing sequence,
 * raises proximity warnings and ends the game on a crash. The static scene and Base_Layer are
 * shared by every instance.
 */
public class SpaceMapBase  extends CCLayer implements SpaceShifthandler,WarningSpriteHanler,PauseMenuHandler   {

	protected static CCScene scene=null;
	protected static CCLayer Base_Layer=null;
	protected int ship_landed_count,CURRENT_SPEED_SELECT;
	protected boolean application_pause, application_forword;
	protected  float NORMAL_SCHEDULE;
	
	protected CCLabel current_score;
	
	protected CGPoint spaceshipt_corner;
	protected float map_screen_scale_x;
	protected boolean application_crash;

	protected ScoreMenu menu_layer;

	protected ArrayList	<SpaceShift>  game_spaceshift =new	ArrayList<SpaceShift>() ;
	
	@Override
	public void movesequance(SpaceShift movingsprite) {
		movingsprite.updatePathpoints();
		
		if(movingsprite.path_cgpoint_bezire.size()>1) {
		
		// Index 1 is the next target; index 0 is the point the ship is leaving, and it is removed
		// once this leg's actions are queued.
		final CGPoint moveVector = CGPoint.ccpSub( movingsprite.path_cgpoint_bezire.get(1), movingsprite.getPosition());
	    final float moveAngle = CGPoint.ccpToAngle(moveVector);
	    
	    // ccpToAngle measures from East; cocos2d rotation is measured from North,
	    //	so adjust the angle...
	    final float cocosAngle      = ((float) (-moveAngle * 180 / Math.PI) + 90) % 360 ;
	    
	    // Ensure the angle is positive
	    //	so that it turns in the right direction
	    final float correctedAngle  = cocosAngle < 0 ? cocosAngle + 360 : cocosAngle;
	    
	    final float rotateDuration = .5f; 
	    CCRotateTo rotate_action=CCRotateTo.action(rotateDuration, correctedAngle);
	    CCCallFuncN callback_rotate =CCCallFuncN.action_2(movingsprite, "rotateaction");
		CCSequence rotate_sequance= CCSequence.actions(rotate_action,callback_rotate);
		movingsprite.runAction(rotate_sequance);
		
		CCCallFuncN callback =CCCallFuncN.action_2(movingsprite, "movesequance");
		// Duration is distance over speed, so 120 units at speed 60 takes 2 seconds. The length is
		// measured from the leg's start point, not from the current position.
		float distance = CGPoint.ccpDistance(movingsprite.path_cgpoint_bezire.get(0),movingsprite.path_cgpoint_bezire.get(1));
		CCMoveTo move_action=CCMoveTo.action(distance/ movingsprite.getspeed(CURRENT_SPEED_SELECT) ,movingsprite.path_cgpoint_bezire.get(1));
		CCSequence move_sequence= CCSequence.actions(move_action,callback);
		movingsprite.runAction(move_sequence);
		movingsprite.path_cgangle.remove(0);
		movingsprite.path_cgpoint_bezire.remove(0);
		// Only the point just targeted is left. A ship that is still being dragged keeps its path;
		// otherwise it lands if it has an end path, or it stops and its path lists are emptied.
		if(movingsprite.isMovestarted() && !movingsprite.isTouch_begun()  && movingsprite.path_cgpoint_bezire.size()==1){
			if(movingsprite.isEndpathset()) {
				startEndProcess(movingsprite);
			}else {
				movingsprite.setMovestarted(false);
				movingsprite.path_cgangle.clear();
				movingsprite.path_cgpoint_bezire.clear();
				movingsprite.path_cgpoint.clear();
				movingsprite.spriteMoveFinished(new Object());	
			}
		}
		}
		
	  
	}

	/**
	 * Starts the landing of a ship that reached the end of its path. It counts the landing, may
	 * speed up spawning, and turns the ship to its colour's landing heading.
	 */
	public void startEndProcess(SpaceShift endingship) {
		ship_landed_count=ship_landed_count+1;
		
		// On every 10th landing, and only while the interval is above 4, the "gameLogic" interval
		// drops by 1. Starting from 6, it goes to 5 at 10 landings and to 4 at 20, then stays
		// there.
		if(NORMAL_SCHEDULE>4 && ship_landed_count%10==0 &&!application_forword) {
			NORMAL_SCHEDULE=NORMAL_SCHEDULE-1;
			unschedule("gameLogic");
			schedule("gameLogic", NORMAL_SCHEDULE);
			Log.d("SPEED","Changing speed:" + NORMAL_SCHEDULE);
		}
		
		current_score.setString(getFormatString(ship_landed_count));
		endingship.setStart_end_process(true);
		endingship.setWarning_zone(false);
		endingship.setWhiteTexture();
		
		SpaceField l =SpaceField.getSpaceField(DatabaseStore.createDB().getCurrentMap(),map_screen_scale_x);
		if(endingship instanceof  BlueShip) {
			
		    final float rotateDuration = .5f; 
		    CCRotateTo rotate_action=CCRotateTo.action(rotateDuration, l.getBluePathRotation());
		    CCCallFuncN callback_rotate =CCCallFuncN.action_2(endingship, "finishEndingRotation");
			CCSequence rotate_sequance= CCSequence.actions(rotate_action,callback_rotate);
			endingship.runAction(rotate_sequance);
	    
			
			
		}else if(endingship instanceof OrangeShip) {

			final float rotateDuration = .5f; 
		    CCRotateTo rotate_action=CCRotateTo.action(rotateDuration, l.getOrangePathRotation());
		    CCCallFuncN callback_rotate =CCCallFuncN.action_2(endingship, "finishEndingRotation");
			CCSequence rotate_sequance= CCSequence.actions(rotate_action,callback_rotate);
			endingship.runAction(rotate_sequance);
	   		
		
		
		}else if(endingship instanceof Yellowship) {

			final float rotateDuration = .5f; 
		    CCRotateTo rotate_action=CCRotateTo.action(rotateDuration, l.getYelloPathRotation());
		    CCCallFuncN callback_rotate =CCCallFuncN.action_2(endingship, "finishEndingRotation");
			CCSequence rotate_sequance= CCSequence.actions(rotate_action,callback_rotate);
			endingship.runAction(rotate_sequance);
	    
			

	}
}
	@Override
	public void finishEndingRotation(SpaceShift endingship ) {
		CCIntervalAction endscal= CCScaleBy.action_4(0.2f, 0.5f);
		CCCallFuncN endscal_done =CCCallFuncN.action_2(endingship,"finishEndingScale" );
		CCSequence endscale_action= CCSequence.actions(endscal,endscal_done);
		endingship.runAction(endscale_action);
	}
	
	
	@Override
	public void finishEndingScale(SpaceShift endingship ) {
		CGPoint endpoint= null;
		SpaceField l =SpaceField.getSpaceField(DatabaseStore.createDB().getCurrentMap(),map_screen_scale_x);
		int current_point=0;
		if(endingship instanceof  BlueShip) {
			endingship.setEnding_path_length(l.getBluePathEndPointlength());
			  current_point= endingship.getEnding_path_pointer()+1;
			endingship.setEnding_path_pointer(current_point);
			 endpoint= l.getBluePathEndPoint(spaceshipt_corner)[current_point];
		}else if(endingship instanceof OrangeShip) {
			endingship.setEnding_path_length(l.getOrangePathEndPointlength());
			 current_point= endingship.getEnding_path_pointer()+1;
			endingship.setEnding_path_pointer(current_point);
			 endpoint= l.getOrangePathEndPoint(spaceshipt_corner)[current_point];
		}else if(endingship instanceof Yellowship) {
			endingship.setEnding_path_length(l.getYelloPathEndPointlength());
			 current_point= endingship.getEnding_path_pointer()+1;
			endingship.setEnding_path_pointer(current_point);
			 endpoint= l.getYelloPathEndPoint(spaceshipt_corner)[current_point];
		}
		
		// current_point + 1 equal to the path length means this is the final landing point.
		if(endingship.getEnding_path_length()==current_point+1) {
			
			final CGPoint moveVector = CGPoint.ccpSub( endpoint, endingship.getPosition());
		    final float moveAngle = CGPoint.ccpToAngle(moveVector);

		    // ccpToAngle measures from East; cocos2d rotation is measured from North,
		    //	so adjust the angle...
		    final float cocosAngle      = ((float) (-moveAngle * 180 / Math.PI) + 90) % 360 ;
		    
		    // Ensure the angle is positive
		    //	so that it turns in the right direction
		    final float correctedAngle  = cocosAngle < 0 ? cocosAngle + 360 : cocosAngle;
		    
		    final float rotateDuration = .5f; 
		    CCRotateTo rotate_action=CCRotateTo.action(rotateDuration, correctedAngle);
		    CCCallFuncN callback_rotate =CCCallFuncN.action_2(endingship, "rotateaction");
			CCSequence rotate_sequance= CCSequence.actions(rotate_action,callback_rotate);
			endingship.runAction(rotate_sequance);
			
			CCCallFuncN callback =CCCallFuncN.action_2(endingship,"finishScaletoremove1" );
			float distance = CGPoint.ccpDistance(endingship.getPosition(),endpoint);
			CCMoveTo move_action=CCMoveTo.action(distance/ endingship.getspeed(CURRENT_SPEED_SELECT) ,endpoint);
			CCSequence move_sequence= CCSequence.actions(move_action,callback);
			endingship.runAction(move_sequence);
		}else {
			final CGPoint moveVector = CGPoint.ccpSub( endpoint, endingship.getPosition());
		    final float moveAngle = CGPoint.ccpToAngle(moveVector);

		    // ccpToAngle measures from East; cocos2d rotation is measured from North,
		    //	so adjust the angle...
		    final float cocosAngle      = ((float) (-moveAngle * 180 / Math.PI) + 90) % 360 ;
		    
		    // Ensure the angle is positive
		    //	so that it turns in the right direction
		    final float correctedAngle  = cocosAngle < 0 ? cocosAngle + 360 : cocosAngle;
		    
		    final float rotateDuration = .5f; 
		    CCRotateTo rotate_action=CCRotateTo.action(rotateDuration, correctedAngle);
		    CCCallFuncN callback_rotate =CCCallFuncN.action_2(endingship, "rotateaction");
			CCSequence rotate_sequance= CCSequence.actions(rotate_action,callback_rotate);
			endingship.runAction(rotate_sequance);
			
			
			CCCallFuncN callback =CCCallFuncN.action_2(endingship, "finishEndingScale");
			float distance = CGPoint.ccpDistance(endingship.getPosition(),endpoint);
			CCMoveTo move_action=CCMoveTo.action(distance/ endingship.getspeed(CURRENT_SPEED_SELECT) ,endpoint);
			CCSequence move_sequence= CCSequence.actions(move_action,callback);
			endingship.runAction(move_sequence);
		}
	}
	
	@Override
	public void finishScaletoremove1(SpaceShift endingship) {		
		if(endingship.getSpaceshift_sprite().getScale()>0.1) {
			CCIntervalAction endscal= CCScaleBy.action_4(0.2f, 0.9f);
			CCCallFuncN endscal_done =CCCallFuncN.action_2(endingship,"finishScaletoremove1" );
			CCSequence endscale_action= CCSequence.actions(endscal,endscal_done);
			endingship.runAction(endscale_action);
		}else {
		CCIntervalAction endscal= CCScaleBy.action_4(0.2f, 0.9f);
		CCCallFuncN endscal_done =CCCallFuncN.action_2(endingship,"finishEndingRemove" );
		CCSequence endscale_action= CCSequence.actions(endscal,endscal_done);
		endingship.runAction(endscale_action);
		}
	}
	
	@Override
	public void finishEndingRemove(SpaceShift endingship  ) {
		removeChild(endingship.getSpaceshift_sprite(), true);
		endingship.clear();
		game_spaceshift.remove(endingship);
	}
		 
	@Override
	public void rotateaction(SpaceShift sprite) {
		int angle=(int) sprite.getRotation();
		 if (angle < 0) 
			 angle=angle%360+360; 
		 else 
			 angle=angle%360; 
		 sprite.setRotation(angle);
	}

	public void ringanimationdone(Object sender ) {
		CCSprite ring=(CCSprite) sender;
		removeChild(ring, true);
	}
	
	
	/**
	 * Scheduled check. Ships within 80 units of each other are put in warning state, and the
	 * warning is cleared once no other ship is within that distance. Ships that are landing are
	 * ignored on both sides.
	 */
	public void CheckSpritesAreNear(float dt) {

		for(int i=0;i<game_spaceshift.size();i++) {
			boolean found=false;
			SpaceShift	one=game_spaceshift.get(i);
			if(!one.isStart_end_process()) {
				for(int j=0;j<game_spaceshift.size();j++) {
					SpaceShift	inner_spaceship=game_spaceshift.get(j);
					if(i!=j) {
						if(!inner_spaceship.isStart_end_process()) {
							float rx = Math.abs(CGPoint.ccpDistance(one.getPosition(), inner_spaceship.getPosition()));
							if(rx<=80) {
								found=true;
								// The sound plays unless both ships are already warned. Both are
								// flagged in the same pass, so when the pair is met again in
								// reverse order it stays silent.
								if(!( inner_spaceship.isWarning_zone()&& one.isWarning_zone())) {
									SoundEngine.sharedEngine().setEffectsVolume(1.0f);
									SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), com.valleno.space.control.R.raw.collision_warning);
								}
							// The ring and texture change happen only when a ship first enters
							// warning state. Ships with an end path use the white variant.
							if(!inner_spaceship.isWarning_zone()) {
								if(inner_spaceship.isEndpathset()) {
									inner_spaceship.setWhiteWarningTexture();
								}else {
									inner_spaceship.setWarningTexture();
								}
								
								inner_spaceship.setWarning_zone(true);
								CCSprite ring=	CCSprite.sprite("ring.png");
								ring.setPosition(inner_spaceship.getPosition());
								ring.setColor(new ccColor3B(255, 93, 56));
								ring.setOpacity(200);
								
								CCIntervalAction ringscal= CCScaleBy.action_4(0.2f, 2.5f);
								CCCallFuncN callback =CCCallFuncN.action_2(this,"ringanimationdone" );
								CCSequence endscale_action= CCSequence.actions(ringscal,callback);
								
								addChild(ring);
								ring.runAction(endscale_action);
							}
							if(! one.isWarning_zone()) {
								
								if(one.isEndpathset()) {
									one.setWhiteWarningTexture();
								}else {
									one.setWarningTexture();
								}
							

								one.setWarning_zone(true);
								
								CCSprite ring1=	CCSprite.sprite("ring.png");
								ring1.setPosition(one.getPosition());
								ring1.setColor(new ccColor3B(255, 93, 56));
								ring1.setOpacity(200);
								
								CCIntervalAction ringscal1= CCScaleBy.action_4(0.4f, 2.5f);
								CCCallFuncN callback1 =CCCallFuncN.action_2(this,"ringanimationdone" );
								CCSequence endscale_action1= CCSequence.actions(ringscal1,callback1);
								
								addChild(ring1);
								ring1.runAction(endscale_action1);
							}
							}
							
						}
					}
				}
			
				if(found==false && one.isWarning_zone()) {
					one.setWarning_zone(false);
					if(one.isEndpathset()) {
						one.setWhiteTexture();
					}else {
						one.setNormalTexture();
					}
			
				}
			}
		}
		
	}

	/**
	 * Each pair is tested once, since j starts at i + 1. They crash when their distance is less
	 * than half the inner ship's bounding-box width.
	 */
	public void CheckplanCrash(float dt) {

		for(int i=0;i<game_spaceshift.size();i++) {
			SpaceShift	outer_ship=game_spaceshift.get(i);
			if(!outer_ship.isStart_end_process()) {
			for(int j=i+1;j<game_spaceshift.size();j++) {
				SpaceShift	inner_ship=game_spaceshift.get(j);
				if(!inner_ship.isStart_end_process()) {
					float rx = Math.abs(CGPoint.ccpDistance(outer_ship.getPosition(), inner_ship.getPosition()));
					if(rx<inner_ship.getBoundingBox().size.width/2) {
						inner_ship.stopAllActions();
						outer_ship.stopAllActions();
						// Unscheduling this check and returning makes sure one crash is handled
						// only once. The pause flags are set before the score menu opens 2 seconds
						// later.
						unschedule("CheckplanCrash");	
						/* ----Sound Crash---------- */
						SoundEngine.sharedEngine().setEffectsVolume(1.0f);
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), com.valleno.space.control.R.raw.crash);
						application_pause=true;
						application_crash=true;
						schedule("crashPause",2.0f);
						 return;
					}
						
				}
			}
		}
	}
		
	}
	
	
	/**
	 * Runs once, because it unschedules itself on its first call. It saves the landed count as the
	 * score, then adds the score menu showing that count and the previous high score.
	 */
	public void crashPause(float dt) {
		
		unschedule("crashPause");
		Base_Layer.onExit();
		DatabaseStore db_classes=DatabaseStore.createDB();
		/* Save Score */
		db_classes.savescore(ship_landed_count);

		
		menu_layer =new ScoreMenu();
		menu_layer.setCurrent_high_score(""+DatabaseStore.createDB().getPrevHightScore());
		menu_layer.setCurrent_score(""+ship_landed_count);
		scene.addChild(menu_layer);
	}


	

}
