/*
 * Wraps a cocos2d sprite as a movable ship and forwards sprite calls to it. The ship holds its
 * drawn route as point, curve-point and angle lists, along with touch and motion flags, two speeds
 * and an ending-path cursor. The constructor hands the curve-point list object itself to the path
 * node, so later changes to path_cgpoint_bezire show in the next draw without another update call.
 * The methods taking an Object argument ignore it and pass this ship to the SpaceShifthandler.
 * Subclasses set the speeds and override the four empty texture hooks.
 */
package com.valleno.space.control.cocos2d.util;

import java.util.ArrayList;

import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SpaceShift {

	protected CCSprite spaceshift_sprite;
	/**
	 * Set by setRotating and cleared by removeRotating; nothing in this class acts on it.
	 */
	private boolean checkif_spaceshift_sprite_rotating;

	private SpaceShifthandler handler;

	/**
	 * These are plain flags set and read through the accessors below; this class never changes
	 * them itself.
	 */
	private boolean move_begun;
	private boolean is_touch_end;
	private boolean movestarted;
	private boolean start_end_process;

	private boolean touch_begun;

	/**
	 * Other code fills and reads these public lists directly, and clear empties all four together.
	 */
	public ArrayList<CGPoint> path_cgpoint = new ArrayList<CGPoint>();
	/**
	 * sprite_path draws from this same list object. If the field is given a new list,
	 * updatePathpoints must run again, or the drawn line keeps showing the old list.
	 */
	public ArrayList<CGPoint> path_cgpoint_bezire = new ArrayList<CGPoint>();
	public ArrayList<Float> path_cgangle = new ArrayList<Float>();
	public ArrayList<CCSequence> action = new ArrayList<CCSequence>();

	private boolean endpathset;

	/**
	 * These defaults apply only when a subclass leaves them unchanged, and getspeed chooses
	 * between the two.
	 */
	protected float normal_speed = 15;
	protected float fast_speed = 40;
	private boolean warning_zone;
	/**
	 * This class only stores the length and the pointer and never checks the pointer against the
	 * length.
	 */
	protected int ending_path_length = 0;
	
	protected int ending_path_pointer = 0;

	public SpaceShift(String filepath, SpaceShifthandler handler) {
		spaceshift_sprite = CCSprite.sprite(filepath);
		this.handler = handler;
		// sprite_path must exist before updatePathpoints runs, or that call throws a
		// NullPointerException.
		sprite_path = new SpaceshiftPath();
		updatePathpoints();
	}

	/**
	 * The lists are emptied in place. Because sprite_path shares the curve list, the drawn route
	 * vanishes as well, since draw returns early below two points.
	 */
	public void clear() {
		path_cgpoint.clear();
		path_cgpoint_bezire.clear();
		path_cgangle.clear();
		action.clear();
	}

	public void updatePathpoints() {
		sprite_path.update(path_cgpoint_bezire);
	}

	public boolean isTouch_begun() {
		return touch_begun;
	}

	public void setTouch_begun(boolean is_touch_begun) {
		this.touch_begun = is_touch_begun;
	}

	public boolean isMove_begun() {
		return move_begun;
	}

	public void setMove_begun(boolean move_begun) {
		this.move_begun = move_begun;
	}

	public boolean isIs_touch_end() {
		return is_touch_end;
	}

	public void setIs_touch_end(boolean is_touch_end) {
		this.is_touch_end = is_touch_end;
	}

	public boolean isMovestarted() {
		return movestarted;
	}

	public void setMovestarted(boolean movestarted) {
		this.movestarted = movestarted;
	}

	public boolean isDrawshadedline() {
		return sprite_path.isDrawshadedline();
	}

	public void setDrawshadedline(boolean drawshadedline) {
		this.sprite_path.setDrawshadedline(drawshadedline);
	}

	public boolean isEndpathset() {
		return endpathset;
	}

	public boolean isWarning_zone() {
		return warning_zone;
	}

	public boolean isStart_end_process() {
		return start_end_process;
	}

	public void setStart_end_process(boolean start_end_process) {
		this.start_end_process = start_end_process;
	}

	public void setWarning_zone(boolean warning_zone) {
		this.warning_zone = warning_zone;
	}

	public void setEndpathset(boolean endpathset) {
		this.endpathset = endpathset;
	}

	public CCSprite getSpaceshift_sprite() {
		return spaceshift_sprite;
	}

	/**
	 * Its null initializer runs before the constructor body, so the assignment made in the
	 * constructor stands.
	 */
	public SpaceshiftPath sprite_path = null;

	public SpaceshiftPath getSpaceshiptPath() {
		return sprite_path;
	}

	public CGRect getBoundingBox() {
		return spaceshift_sprite.getBoundingBox();
	}

	public void setPosition(float x, float y) {
		spaceshift_sprite.setPosition(x, y);
	}

	public void setRotation(float rotation) {
		spaceshift_sprite.setRotation(rotation);
	}

	public void setTag(int tag) {
		spaceshift_sprite.setTag(tag);
	}

	public int getTag() {
		return spaceshift_sprite.getTag();
	}

	public float getRotation() {
		return spaceshift_sprite.getRotation();
	}

	public CGPoint getPosition() {
		return spaceshift_sprite.getPosition();
	}

	public void runAction(CCSequence actions) {
		spaceshift_sprite.runAction(actions);
	}

	public void setRotating() {
		checkif_spaceshift_sprite_rotating =true;
	}
	
	public boolean getisRotating(){
		return checkif_spaceshift_sprite_rotating;
	}

	public void removeRotating() {
		checkif_spaceshift_sprite_rotating = false;
	}

	public void stopAllActions() {
		spaceshift_sprite.stopAllActions();
	}

	public void spriteMoveFinished(Object sender) {

		handler.spriteMoveFinished(this);

	}

	public void spriteRotationFinished(Object sender) {

		handler.spriteRotationFinished(this);
	}
	
	/**
	 * These hooks are empty, so a plain SpaceShift keeps its texture when they are called.
	 */
	public void setWhiteTexture(){
		
	}
	public void setNormalTexture(){
		
	}
	public void setWarningTexture(){
		
	}
	public void setWhiteWarningTexture(){
		
	}

	public void movesequance(Object object) {
		handler.movesequance(this);	
	}
	public void rotateaction(Object object) {
		handler.rotateaction(this);	
	}
	public void finishEndingRotation(Object object) {
		handler.finishEndingRotation(this);		
	}
	public void finishEndingScale(Object object) {
		handler.finishEndingScale(this);
	}

	public void finishEndingRemove(Object object) {
		handler.finishEndingRemove(this);

	}
	public void finishScaletoremove1(Object object) {
		handler.finishScaletoremove1(this);
	}


	/**
	 * Type 0, SpaceMapBase.NORMAL_SPEED, selects normal speed; any other value, including negative
	 * ones, selects fast speed.
	 */
	public float getspeed(int type){
		if(type==0)
		{
			return normal_speed;
		}
		else
		{
			return fast_speed;
		}
	}

	public int getEnding_path_length() {
		return ending_path_length;
	}

	public void setEnding_path_length(int ending_path_length) {
		this.ending_path_length = ending_path_length;
	}

	public int getEnding_path_pointer() {
		return ending_path_pointer;
	}

	public void setEnding_path_pointer(int ending_path_pointer) {
		this.ending_path_pointer = ending_path_pointer;
	}

	public void setScale(float scale) {
		spaceshift_sprite.setScale(scale);
	}
}
