package com.valleno.space.control.view;

import android.util.Log;
import android.view.MotionEvent;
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
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class SpaceMapBase extends CCLayer implements SpaceShifthandler,
		WarningSpriteHanler, PauseMenuHandler {

	/* For Screen Handling */
	protected static final String LOG = "SPACEMAPSCREEN";
	protected static CCLayer Base_Layer = null;
	protected static CCScene scene = null;
	protected CCSprite background;

	/* Ship and Space station objects */
	protected CCNode space_station;
	/**
	 * Ships that respond to touches. A touch selects every ship in this list whose bounding box
	 * contains the touch point.
	 */
	protected ArrayList<SpaceShift> game_spaceshift = new ArrayList<SpaceShift>();
	protected SpaceShift current_moving_shipt = null;
	protected final int DISPLAY_BLUE_ARROW = 0;
	protected final int DISPLAY_ORANGE_ARROW = 1;
	protected final int DISPLAY_YELLOW_ARROW = 2;
	protected CGPoint spaceshipt_corner;
	protected float map_screen_scale_x = 0.0f;
	protected float map_screen_scale_y = 0.0f;
	protected boolean display_arrow = false;

	/* Buttons */
	protected CCSprite forwad = null;
	protected CCSprite pause = null;

	/* Game Score */
	protected int ship_landed_count = 0;
	private CCSprite score_slot;
	private CCSprite high_score_slot;
	private CCSprite score_background;
	protected CCLabel current_score_label;
	protected CCLabel current_score;
	protected CCLabel high_score_label;
	protected CCLabel prev_heigh_score;

	/* Game Scheduling Variables */
	protected float NORMAL_SCHEDULE = 10.0f; // Seconds
	protected float FAST_SCHEDULE = 5.0f;// Seconds
	protected int CURRENT_SPEED_SELECT = 0;
	protected int NORMAL_SPEED = 1;
	protected int FORWORD_SPEED = 2;

	/* Buttons Action */
	protected boolean application_pause = false;
	protected boolean application_forword = false;
	protected boolean application_crash = false;

	/* Menu scrrens */
	protected ScoreMenu menu_layer = null;
	protected PauseMenuScreen pause_screen = null;

	/* Other Values */
	private int ufo_count = 0;
	float count = 0.0f;

	public SpaceMapBase() {
		setIsTouchEnabled(true);
	}

	public static CCScene scene() {
		scene = CCScene.node_2();

		// The current map must be 1, 2 or 3. Any other value leaves Base_Layer unassigned by this
		// switch.
		switch (DatabaseStore.createDB().getCurrentMap()) {
		case 1:
			Base_Layer = new ExterStation();
			break;
		case 2:
			Base_Layer = new MarsColony();
			break;
		case 3:
			Base_Layer = new Area13();
			break;
		}
		Base_Layer.setTag(1);
		scene.addChild(Base_Layer);
		// return the scene
		return scene;
	}

	public void onEnter() {
		// The OnEnter method is called when the scene has finished loading and
		// is ready to be shown. Here is where we begin to play the music for
		// this scene so that the user can hear it as soon as they go in to
		// this scene.
		super.onEnter();

		switch (DatabaseStore.createDB().getCurrentMap()) {
		case 1:
			// The final argument loops the track for as long as the scene is shown.
			SoundEngine.sharedEngine().playSound(
					CCDirector.sharedDirector().getActivity(), R.raw.level1,
					true);
			break;
		case 2:
			SoundEngine.sharedEngine().playSound(
					CCDirector.sharedDirector().getActivity(), R.raw.level2,
					true);
			break;
		case 3:
			SoundEngine.sharedEngine().playSound(
					CCDirector.sharedDirector().getActivity(), R.raw.level3,
					true);
			break;
		}
	}

	public void onExit() {
		SoundEngine.sharedEngine().pauseSound();
		super.onExit();
	}

	public void loadBaseScreen() {
		CCSprite spaceport_border;
		CGSize winSize = CCDirector.sharedDirector().displaySize();

		/* Add the spaceport border */
		spaceport_border = CCSprite.sprite("spaceport_border.png");
		// The border is scaled by the background's content size, so background must be assigned
		// before this method runs and the border is assumed to match its dimensions.
		float scale_x = winSize.width / background.getContentSize().width;
		float scale_y = winSize.height / background.getContentSize().height;
		spaceport_border.setScaleX(scale_x);
		spaceport_border.setScaleY(scale_y);
		spaceport_border.setPosition(winSize.width / 2, winSize.height / 2);
		addChild(spaceport_border);

		score_background = CCSprite.sprite("high_score_background.png");
		// map_screen_scale_x and map_screen_scale_y default to 0, which would shrink these sprites
		// to nothing; subclasses must set them before calling this.
		score_background.setScale(map_screen_scale_x);
		score_background.setAnchorPoint(0, 1);
		score_background.setPosition(0, winSize.height);
		addChild(score_background);

		score_slot = CCSprite.sprite("high_score_slot.png");
		score_slot.setScale(map_screen_scale_x);
		score_slot.setAnchorPoint(0.5f, 0.5f);
		// The gap between and around the two slots is (background height - 2 * slot height) / 3.
		// For example, with a background of 90 and slots of 30, the gap is 10. The first slot's
		// top is at height - 10 and its center is at height - 25.
		float sloty = winSize.height
				- (score_background.getBoundingBox().size.height - (2 * score_slot
						.getBoundingBox().size.height)) / 3;
		// diff is that same gap. It is reused below to place the high score slot one gap under the
		// current score slot.
		float diff = winSize.height - sloty;
		sloty = sloty - score_slot.getBoundingBox().size.height / 2;
		// The slot's left edge is at the middle of the background. Labels anchored right at that
		// middle point therefore end exactly where the slot begins.
		float slotx = score_background.getBoundingBox().size.width / 2
				+ score_slot.getBoundingBox().size.width / 2;
		score_slot.setPosition(slotx, sloty);
		addChild(score_slot);

		/*
		 * Add Score Label to the current score slot
		 */
		current_score = CCLabel
				.makeLabel(" " + getFormatString(ship_landed_count),
						"score_menu_current_score.otf",
						score_slot.getBoundingBox().size.height * 3 / 4,
						1);
		current_score.setAnchorPoint(0.5f, 0.5f);
		current_score.setColor(new ccColor3B(255, 255, 255));
		current_score.setPosition(slotx, sloty);
		addChild(current_score);

		/* Add the Current Score Label */
		String lable = CCDirector.sharedDirector().getActivity()
				.getString(R.string.current_score);
		current_score_label = CCLabel.makeLabel(lable,
				"score_menu_current_score.otf",
				score_slot.getBoundingBox().size.height * 3 / 4,
				1);
		current_score_label.setAnchorPoint(1.0f, 0.5f);
		current_score_label.setColor(new ccColor3B(255, 255, 255));
		current_score_label.setPosition(
				score_background.getBoundingBox().size.width / 2, sloty);
		addChild(current_score_label);

		/* Add the Background for high score */
		high_score_slot = CCSprite.sprite("high_score_slot.png");
		high_score_slot.setScale(map_screen_scale_x);
		high_score_slot.setAnchorPoint(0.5f, 0.5f);
		// Continuing the example, the second center is (height - 25) - 30 - 10 = height - 65. This
		// leaves a gap of 10 below the second slot.
		sloty = sloty - score_slot.getBoundingBox().size.height - diff;
		high_score_slot.setPosition(slotx, sloty);
		addChild(high_score_slot);

		/*
		 * Add Score Label to the high score slot
		 */
		int prevscore = DatabaseStore.createDB().getPrevHightScore();
		// The font size is taken from current_score's bounding box, so current_score has to be
		// created first.
		prev_heigh_score = CCLabel.makeLabel(" " + getFormatString(prevscore),
				"score_menu_current_score.otf",
				(current_score.getBoundingBox().size.height), 1);
		prev_heigh_score.setColor(new ccColor3B(255, 255, 255));
		prev_heigh_score.setAnchorPoint(0.5f, 0.5f);
		prev_heigh_score.setPosition(slotx, sloty);
		addChild(prev_heigh_score);

		/* Add the High Score Label */
		lable = CCDirector.sharedDirector().getActivity()
				.getString(R.string.high_score);
		high_score_label = CCLabel.makeLabel(lable,
				"score_menu_current_score.otf",
				score_slot.getBoundingBox().size.height * 3 / 4,
				1);
		high_score_label.setAnchorPoint(1.0f, 0.5f);
		high_score_label.setColor(new ccColor3B(255, 255, 255));
		high_score_label.setPosition(
				score_background.getBoundingBox().size.width / 2, sloty);
		addChild(high_score_label);

		/* Add the Forward Button to the screen */
		forwad = CCSprite.sprite("forward.png");
		forwad.setScaleX(map_screen_scale_x);
		forwad.setScaleY(map_screen_scale_y);
		forwad.setAnchorPoint(0, 0);
		forwad.setPosition(0, 0);
		addChild(forwad);

		/* Adding Pause Button to the base screen */
		pause = CCSprite.sprite("pause.png");
		pause.setScaleX(map_screen_scale_x);
		pause.setScaleY(map_screen_scale_y);
		pause.setAnchorPoint(1, 0);
		pause.setPosition(winSize.width, 0);
		addChild(pause);

		// This runs once immediately so a warning sprite appears without waiting for the first 10
		// second interval.
		gameLogic(2.0f);
		schedule("gameLogic", NORMAL_SCHEDULE);
		// These methods are looked up by name, so renaming any of them stops its scheduling.
		schedule("update");
		schedule("CheckSpritesAreNear");
		schedule("CheckplanCrash");

	}

	public boolean isApplication_pause() {
		return application_pause;
	}

	public void setApplication_pause(boolean application_pause) {
		this.application_pause = application_pause;
	}

	public boolean isApplication_crash() {
		return application_crash;
	}

	public void setApplication_crash(boolean application_crash) {
		this.application_crash = application_crash;
	}

	public static void addLog(String log) {
		Log.d(LOG, log);
	}

	public String getFormatString(int count) {
		int digits = 1;
		int dummy_count = count;
		while (dummy_count >= 10) {
			dummy_count = dummy_count % 10;
			digits++;
		}
		String score_string = null;
		switch (digits) {
		case 1:
			score_string = "0000" + count;
			break;
		case 2:
			score_string = "0000" + count;
			break;
		case 3:
			score_string = "0000" + count;
			break;
		case 4:
			score_string = "0000" + count;
			break;
		default:
			score_string = "" + count;
			break;
		}
		return score_string;
	}

	public void gameLogic(float dt) {
		addWarningSprite();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		/* Space Shift Touch Enabled Actions */
		if (!application_pause) {
			// Every ship under the touch is marked. When ships overlap, the last one in the list
			// becomes current_moving_shipt.
			for (SpaceShift target_spaceshift : game_spaceshift) {
				if (CGRect.containsPoint(target_spaceshift.getBoundingBox(),
						location)) {

					SoundEngine.sharedEngine().setEffectsVolume(1.0f);
					SoundEngine.sharedEngine().playEffect(
							CCDirector.sharedDirector().getActivity(),
							R.raw.select_ship_sound);
					target_spaceshift.setTouch_begun(true);

					if (target_spaceshift.isEndpathset()) {
						if (target_spaceshift.isWarning_zone())
							target_spaceshift.setWarningTexture();
						else
							target_spaceshift.setNormalTexture();
					}

					if (target_spaceshift instanceof BlueShip)
						startArrowAnimation(DISPLAY_BLUE_ARROW);
					else if (target_spaceshift instanceof OrangeShip)
						startArrowAnimation(DISPLAY_ORANGE_ARROW);
					else if (target_spaceshift instanceof Yellowship)
						startArrowAnimation(DISPLAY_YELLOW_ARROW);

					// The touched ship's end path is cleared and its movement flag reset. From
					// this point it is the ship the later touch callbacks act on.
					target_spaceshift.setEndpathset(false);
					current_moving_shipt = target_spaceshift;
					current_moving_shipt.setMove_begun(false);
				}
			}
		}

		/* Pause Button Actions */
		if (!application_crash
				&& CGRect.containsPoint(pause.getBoundingBox(), location)) {
			if (!application_pause) {
				application_pause = true;
				pause.loadnewTexture("play.png");
				pause.setAnchorPoint(1, 0);
				// Calling onExit pauses the looping level music while the pause menu is shown.
				this.onExit();
				pause_screen = new PauseMenuScreen(this);
				pause_screen.loadSettings();
				// The pause menu is added to the shared scene rather than to this layer.
				scene.addChild(pause_screen);
			} else {
				application_pause = false;
				pause.loadnewTexture("pause.png");
				pause.setAnchorPoint(1, 0);
				CCDirector.sharedDirector().resume();
			}
		}

		/* Forward Button Actions */
		if (!application_crash
				&& CGRect.containsPoint(forwad.getBoundingBox(), location)) {
			if (!application_forword) {
				application_forword = true;
				forwad.loadnewTexture("play.png");
				forwad.setAnchorPoint(0, 0);
				// The old interval must be unscheduled before the same selector is scheduled again
				// at the new one.
				unschedule("gameLogic");
				schedule("gameLogic", FAST_SCHEDULE);
				CURRENT_SPEED_SELECT = FORWORD_SPEED;
			} else {
				application_forword = false;
				forwad.loadnewTexture("forward.png");
				forwad.setAnchorPoint(0, 0);
				unschedule("gameLogic");
				schedule("gameLogic", NORMAL_SCHEDULE);
				CURRENT_SPEED_SELECT = NORMAL_SPEED;
			}
		}
		return super.ccTouchesBegan(event);
	}

	/* Begin an animation on Touch Action */
	public void startArrowAnimation(int position) {
		CCSprite arrow;
		float angle;
		SpaceField spaceField = SpaceField.getSpaceField(DatabaseStore
				.createDB().getCurrentMap(), map_screen_scale_x);
		display_arrow = true;
		arrow = CCSprite.sprite("arrow_anim.png");
		// Anchoring at the bottom center makes the arrow rotate around its base.
		arrow.setAnchorPoint(0.5f, 0.0f);

		switch (position) {
		case DISPLAY_BLUE_ARROW:
			arrow.setPosition(
					spaceField.getBluearrowpoint(spaceshipt_corner).x,
					spaceField.getBluearrowpoint(spaceshipt_corner).y);
			angle = spaceField.getBlueArrowRotation();
			arrow.setRotation(angle);
			int[] color = spaceField.getBlueArrowColor();
			arrow.setColor(new ccColor3B(color[0], color[1], color[2]));
			// The tag equals the DISPLAY_*_ARROW constant for the ship's color.
			arrow.setTag(0);
			break;
		case DISPLAY_ORANGE_ARROW:
			arrow.setPosition(
					spaceField.getOrangearrowpoint(spaceshipt_corner).x,
					spaceField.getOrangearrowpoint(spaceshipt_corner).y);
			angle = spaceField.getOrangeArrowRotation();
			arrow.setRotation(angle);
			color = spaceField.getOrangeArrowColor();
			arrow.setColor(new ccColor3B(color[0], color[1], color[2]));
			arrow.setTag(1);
			break;
		case DISPLAY_YELLOW_ARROW:
			arrow.setPosition(
					spaceField.getYelloarrowpoint(spaceshipt_corner).x,
					spaceField.getYelloarrowpoint(spaceshipt_corner).y);
			angle = spaceField.getYelloArrowRotation();
			arrow.setRotation(angle);
			color = spaceField.getYelloArrowColor();
			arrow.setColor(new ccColor3B(color[0], color[1], color[2]));
			arrow.setTag(2);
			break;
		}
		addChild(arrow);
		ArrowAnimationFinished(arrow);
	}

	/* Arrow Animation */
	public void ArrowAnimationFinished(Object object) {
		CCSprite arrow = (CCSprite) object;
		if (display_arrow) {
			float angle = arrow.getRotation();
			// The arrow bobs 15 units along its own rotation, measured clockwise from straight up.
			// At 0 degrees it moves (0, 15), and at 90 degrees it moves (15, 0).
			float vx = (float) Math.sin(angle * Math.PI / 180) * 15;
			float vy = (float) Math.cos(angle * Math.PI / 180) * 15;
			CGPoint point = CGPoint.ccp(vx, vy);
			CGPoint loc = CGPoint.ccpAdd(arrow.getPosition(), point);
			CCMoveTo actionMove_case3 = CCMoveTo.action(0.2f, loc);
			// The return target is the position at the time of this call, so each cycle comes back
			// to the same starting point.
			CCMoveTo actionMove_case4 = CCMoveTo.action(0.25f,
					arrow.getPosition());
			// This re-invokes this method when the sequence ends. The loop continues until
			// display_arrow is false, and then the arrow is removed.
			CCCallFuncN actionMoveDone_case3 = CCCallFuncN.action_2(this,
					"ArrowAnimationFinished");

			CCSequence actions_case3 = CCSequence.actions(actionMove_case3,
					actionMove_case4, actionMoveDone_case3);
			arrow.runAction(actions_case3);
		} else {
			removeChild(arrow, true);
		}
	}

}
