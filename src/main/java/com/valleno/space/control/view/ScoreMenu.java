/*
 * Shows an end-of-game score screen with a background, retry and menu buttons, and score labels.
 * Everything is scaled by one factor so that a reference image fits the display. Layout points are
 * given in unscaled background pixels and converted to screen coordinates in the constructor. A
 * touch on a button plays a shrink-and-restore animation, and its callback then asks the
 * GameHolder activity to switch screens. isanimating blocks further touches until that callback
 * runs.
 */
package com.valleno.space.control.view;

import android.view.MotionEvent;

import com.valleno.space.control.GameHolder;
import com.valleno.space.control.R;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class ScoreMenu extends CCLayer {

	/**
	 * Defaults shown until the setters are called; the setters also refresh the labels.
	 */
	private String current_high_score = "0000";
	private String heigh_score = "High Score:";
	private String current_score = "10";

	private CCLabel current_score_label = null;
	private CCLabel heigh_score_label = null;
	private CCLabel current_high_score_lable = null;

	/**
	 * Uniform scale, the smaller of the width and height ratios, so the whole reference image fits
	 * on screen; used for every sprite and layout point.
	 */
	protected float score_scale_x = 0.0f;

	protected CGSize winSize = null;

	/**
	 * Layout points are measured in unscaled background pixels from its top-left corner, with y
	 * pointing down; the constructor overwrites them in place with screen coordinates.
	 */
	private CGPoint score_point = CGPoint.make(210, 115);
	private CGPoint high_score_point = CGPoint.make(182, 204);
	private CGPoint retry_point = CGPoint.make(109, 264);
	private CGPoint menu_point = CGPoint.make(310, 264);
	private CGPoint corner_point = null;

	private CCSprite background;
	private CCSprite retry_button;
	private CCSprite menu_button;

	/**
	 * True from a button touch until animationDone runs; touches in between are ignored.
	 */
	private boolean isanimating;

	public ScoreMenu() {
		CCSprite backgroundSprite = null;
		winSize = CCDirector.sharedDirector().displaySize();
		setIsTouchEnabled(true);

		// Used only to work out the scale of the screen
		backgroundSprite = CCSprite.sprite("mainmenunobuttons.png");

		// Example: an 800x480 display and an 800x600 image give scale_1 1.0 and scale_2 0.8, so
		// 0.8 is chosen and the full height fits.
		float content_width = backgroundSprite.getContentSize().width;
		float content_height = backgroundSprite.getContentSize().height;
		float scale_1 = (winSize.width) / content_width;
		float scale_2 = (winSize.height) / content_height;

		if (scale_1 < scale_2) {
			score_scale_x = scale_1;
		} else {
			score_scale_x = scale_2;
		}
		// Only measured, never added, so it is just detached.
		backgroundSprite.removeSelf();

		background = CCSprite.sprite("retry_background.png");
		background.setScale(score_scale_x);
		background.setAnchorPoint(0.5f, 0.5f);
		background.setPosition((winSize.width) / 2, (winSize.height) / 2);
		addChild(background);

		// Top-left of the scaled background in Cocos coordinates (origin bottom-left): center
		// minus half the width, plus half the height.
		corner_point = CGPoint.make((winSize.width) / 2
				- background.getBoundingBox().size.width / 2, (winSize.height)
				/ 2 + background.getBoundingBox().size.height / 2);

		// Must run after corner_point is known and before the buttons and labels are positioned;
		// each call mutates the field's own point object, so converting again would double-scale
		// it.
		score_point = getCocosPoint(corner_point, score_point);
		high_score_point = getCocosPoint(corner_point, high_score_point);
		retry_point = getCocosPoint(corner_point, retry_point);
		menu_point = getCocosPoint(corner_point, menu_point);

		retry_button = CCSprite.sprite("retry_button.png");
		retry_button.setScale(score_scale_x);
		retry_button.setAnchorPoint(0.5f, 0.5f);
		retry_button.setPosition(retry_point);
		addChild(retry_button);

		menu_button = CCSprite.sprite("retry_menu_button.png");
		menu_button.setScale(score_scale_x);
		menu_button.setAnchorPoint(0.5f, 0.5f);
		menu_button.setPosition(menu_point);
		addChild(menu_button);

		// Font sizes follow the scaled button height: the score uses 1.5x, the text labels 0.5x.
		float button_height = retry_button.getBoundingBox().size.height;

		// Make Score Lable
		current_score_label = CCLabel.makeLabel(current_score,
				"score_menu_current_score.otf", 3 * button_height / 2,
				1);
		current_score_label.setColor(new ccColor3B(255, 255, 255));
		current_score_label.setAnchorPoint(0.5f, 0.5f);
		current_score_label.setPosition(score_point);
		addChild(current_score_label);

		heigh_score_label = CCLabel.makeLabel(heigh_score,
				"score_menu_text_lable.otf", button_height / 2,
				1);
		heigh_score_label.setColor(new ccColor3B(255, 255, 255));
		heigh_score_label.setAnchorPoint(0.5f, 0.5f);
		heigh_score_label.setPosition(high_score_point);
		addChild(heigh_score_label);

		current_high_score_lable = CCLabel.makeLabel(" " + current_high_score,
				"score_menu_text_lable.otf", button_height / 2,
				1);
		current_high_score_lable.setColor(new ccColor3B(255, 255, 0));
		// Left-anchored at the right edge of the centered "High Score:" label, so the value
		// follows the text whatever its width; the leading space gives the gap.
		current_high_score_lable.setAnchorPoint(0.0f, 0.5f);
		current_high_score_lable.setPosition(high_score_point.x
				+ heigh_score_label.getBoundingBox().size.width / 2,
				high_score_point.y);
		addChild(current_high_score_lable);

	}

	// Converts a point given relative to the top-left corner of the
	// unscaled background into Cocos coordinates (modifies normal in place)
	public CGPoint getCocosPoint(CGPoint corner, CGPoint normal) {
		// Example: point (210,115), scale 0.8, corner (80,480) gives (80+168, 480-92) = (248,388);
		// y is subtracted because screen y grows upward.
		normal.x = normal.x * score_scale_x;
		normal.y = normal.y * score_scale_x;

		normal.x = corner.x + normal.x;
		normal.y = corner.y - normal.y;

		return normal;
	}

	public String getCurrent_score() {
		return current_score;
	}

	public void setCurrent_score(String current_score) {
		this.current_score = current_score;
		// Needs the label created in the constructor; the new text shows immediately.
		current_score_label.setString(current_score);
	}

	public String getCurrent_high_score() {
		return current_high_score;
	}

	public void setCurrent_high_score(String current_high_score) {
		this.current_high_score = current_high_score;
		current_high_score_lable.setString(" " + current_high_score);
	}

	/**
	 * Invoked by name through CCCallFuncN once the sequence ends; the tag set before the animation
	 * tells which button was pressed.
	 */
	public void animationDone(Object sender) {
		isanimating = false;
		CCSprite s = (CCSprite) sender;
		doSelectAction(s.getTag());
	}

	public void doSelectAction(int select) {
		GameHolder base_activity = (GameHolder) CCDirector.sharedDirector()
				.getActivity();
		// Tag 0 goes to the map screen, tag 1 to the main menu; any other value does nothing.
		switch (select) {
		// Retry
		case 0:
			base_activity.displaySpaceMapScreen(); // Back to the map screen
			break;
		case 1:
			base_activity.displayMainMenuScreen();
			break;
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent motionEvent) {
		// Touch coordinates have a top-left origin; convertToGL flips them into the bounding
		// boxes' space.
		CGPoint touchpoint = CCDirector
				.sharedDirector()
				.convertToGL(
						CGPoint.ccp(motionEvent.getX(), motionEvent.getY()));
		if (!isanimating) {
			if (CGRect.containsPoint(retry_button.getBoundingBox(), touchpoint)) {
				// Scale by 0.8 over 0.2 s, then the reverse (1/0.8) restores the original size
				// before the callback fires.
				CCIntervalAction sc = CCScaleBy.action(.2f, 0.8f);
				CCIntervalAction sc_back = sc.reverse();
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
						"animationDone");
				CCSequence enlarge = CCSequence.actions(sc, sc_back);
				CCSequence actions = CCSequence.actions(enlarge, actionMoveDone);
				retry_button.setTag(0);
				isanimating = true;
				// Z order 1 draws the animating button above the background.
				reorderChild(retry_button, 1);
				retry_button.runAction(actions);

				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.button_press);
			}

			else if (CGRect.containsPoint(menu_button.getBoundingBox(),
					touchpoint)) {
				CCIntervalAction sc = CCScaleBy.action(.2f, 0.8f);
				CCIntervalAction sc_back = sc.reverse();
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
						"animationDone");
				CCSequence enlarge = CCSequence.actions(sc, sc_back);
				CCSequence actions = CCSequence.actions(enlarge, actionMoveDone);
				menu_button.setTag(1);
				isanimating = true;
				reorderChild(menu_button, 1);
				menu_button.runAction(actions);

				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.button_press);
			}

		}

		// Returns the superclass result whether or not a button was hit.
		return super.ccTouchesBegan(motionEvent);

	}

}
