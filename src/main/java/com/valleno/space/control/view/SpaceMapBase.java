package com.valleno.space.control.view;

import android.util.Log;
import android.view.MotionEvent;
import com.badlogic.gdx.math.Vector2;
import com.valleno.space.control.GameHolder;
import com.valleno.space.control.R;
import com.valleno.space.control.cocos2d.util.BezireCurve;
import com.valleno.space.control.cocos2d.util.BlueShip;
import com.valleno.space.control.cocos2d.util.DatabaseStore;
import com.valleno.space.control.cocos2d.util.OrangeShip;
import com.valleno.space.control.cocos2d.util.PauseMenuHandler;
import com.valleno.space.control.cocos2d.util.SpaceShift;
import com.valleno.space.control.cocos2d.util.SpaceShifthandler;
import com.valleno.space.control.cocos2d.util.WarningSprite;
import com.valleno.space.control.cocos2d.util.WarningSpriteHanler;
import com.valleno.space.control.cocos2d.util.Yellowship;
import com.valleno.space.control.feilds.SpaceField;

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
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Base layer for a map: it steers each SpaceShift along its drawn path, runs the landing sequence,
 * raises proximity warnings and ends the game on a crash. The static scene and Base_Layer are
 * shared by every instance.
 * <p>
 * Game layer that shows a warning at a random screen edge, turns it into a moving ship, keeps
 * every ship stepping forward, and turns ships back when they reach an edge. It also answers the
 * pause menu and the back key.
 * <p>
 * Base map layer. When a finger lifts after drawing a path for a ship, it smooths the raw touch
 * points into a Bezier curve with a heading for each sample. On the first such release it also
 * starts the ship moving along the path.
 */
public class SpaceMapBase extends CCLayer implements SpaceShifthandler,
		WarningSpriteHanler, PauseMenuHandler {

	/* For Screen Handling */
	protected static final String LOG = "SPACEMAPSCREEN";
	/**
	 * Replaced by each call to scene() with a new layer chosen by the stored map id. crashPause
	 * stops this static reference rather than this, so it acts on the layer most recently built by
	 * scene().
	 */
	protected static CCLayer Base_Layer = null;
	/*
	 * scene should not be deleted from memory
	 * */
	protected static CCScene scene = null;
	/**
	 * Must be assigned before loadBaseScreen runs, because the border scale there is computed from
	 * this sprite's content size; a null here fails with a NullPointerException at that point.
	 */
	protected CCSprite background;

	/* Ship and Space station objects */
	protected CCNode space_station;
	/**
	 * Ships that respond to touches. A touch selects every ship in this list whose bounding box
	 * contains the touch point.
	 * These are the ships whose touch flags are reset on each release. The list starts empty.
	 */
	protected ArrayList<SpaceShift> game_spaceshift = new ArrayList<SpaceShift>();
	/**
	 * The ship steered by the current gesture. It is assigned only in ccTouchesBegan, so it keeps
	 * referring to the last selected ship after the finger lifts and even after that ship has
	 * landed and been removed; the move and end handlers therefore check its touch_begun flag, not
	 * just null.
	 */
	protected SpaceShift current_moving_shipt = null;
	/**
	 * The three arrow ids serve as switch labels in startArrowAnimation, which compiles only
	 * because they are final ints with constant initialisers, and also as the tag of the arrow
	 * sprite created for each.
	 */
	protected final int DISPLAY_BLUE_ARROW = 0;
	protected final int DISPLAY_ORANGE_ARROW = 1;
	protected final int DISPLAY_YELLOW_ARROW = 2;
	/**
	 * Reference point passed to every SpaceField lookup in this class: arrow positions, runway
	 * rectangles and runway end points are all computed relative to it.
	 */
	protected CGPoint spaceshipt_corner;
	/**
	 * scaling factor for Sprite
	 */
	protected float map_screen_scale_x = 0.0f;
	/**
	 * Used only as the vertical scale of the forward and pause buttons, the only sprites here that
	 * are scaled separately on each axis.
	 */
	protected float map_screen_scale_y = 0.0f;
	/**
	 * Keeps the bounce loop in ArrowAnimationFinished going. ccTouchesEnded clears it on every
	 * release, so each arrow is removed at its next loop callback, at most 0.45 seconds later.
	 */
	protected boolean display_arrow = false;

	/* Buttons */
	protected CCSprite forwad = null;
	/**
	 * Toggle button at the bottom right. ccTouchesBegan swaps its texture between pause.png and
	 * play.png, and pausemenuSelected and onBackPressed put pause.png back when resuming; each
	 * swap is followed by resetting the anchor.
	 */
	protected CCSprite pause = null;

	/* Game Score */
	protected int ship_landed_count = 0;
	private CCSprite score_slot;
	private CCSprite high_score_slot;
	private CCSprite score_background;
	protected CCLabel current_score_label;
	/**
	 * Digit label inside the current score slot; startEndProcess rewrites it with the zero-padded
	 * landing count after each landing.
	 */
	protected CCLabel current_score;
	protected CCLabel high_score_label;
	protected CCLabel prev_heigh_score;

	/* Game Scheduling Variables */
	protected float NORMAL_SCHEDULE = 10.0f; // Seconds
	/**
	 * gameLogic interval while fast forward is on. Unlike NORMAL_SCHEDULE, nothing in this class
	 * changes it when ships land.
	 */
	protected float FAST_SCHEDULE = 5.0f;// Seconds
	/**
	 * Speed index passed to getspeed for every move action built here; it holds NORMAL_SPEED (0)
	 * or FORWORD_SPEED (2). Actions already running keep their duration, so a toggle reaches each
	 * ship on its next leg.
	 */
	protected int CURRENT_SPEED_SELECT = 0;
	protected int NORMAL_SPEED = 0;
	protected int FORWORD_SPEED = 2;

	/* Buttons Action */
	protected boolean application_pause = false;
	/**
	 * True while fast forward is on. Besides switching the spawn interval, it stops
	 * startEndProcess from shortening NORMAL_SCHEDULE, so a tenth landing reached in fast mode
	 * does not speed up normal mode.
	 */
	protected boolean application_forword = false;
	/**
	 * Set by CheckplanCrash together with application_pause. While it is true, ccTouchesBegan
	 * ignores taps on the pause and forward buttons.
	 */
	protected boolean application_crash = false;

	/* Menu scrrens */
	protected ScoreMenu menu_layer = null;
	/**
	 * Pause screen; its selection is handled by this class in pausemenuSelected(int selected)
	 */
	protected PauseMenuScreen pause_screen = null;

	/* Other Values */
	private int ufo_count = 0;
	float count = 0.0f;

	/**
	 * Only enables touch delivery so the ccTouches handlers below receive events; the screen
	 * contents are built later by loadBaseScreen.
	 */
	public SpaceMapBase() {
		setIsTouchEnabled(true);
	}

	/**
	 * Builds a fresh scene on each call and overwrites the static scene, to which ccTouchesBegan,
	 * crashPause and the resume paths later add or remove menus. Map ids 1 to 3 select
	 * ExterStation, MarsColony or Area13; for any other id no layer is made and Base_Layer keeps
	 * its earlier value, which is null on the first call.
	 */
	public static CCScene scene() {
		scene = CCScene.node();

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
		// Tag 1 marks the map layer among the scene's children; the pause and score menus are
		// added to the same scene later.
		Base_Layer.setTag(1);
		scene.addChild(Base_Layer);
		// return the scene
		return scene;
	}

	/**
	 * Besides the normal cocos2d entry, pausemenuSelected and onBackPressed call this directly to
	 * resume, so each such resume restarts the looping level track chosen below.
	 */
	public void onEnter() {
		// The OnEnter method is called when the scene has finished loading and
		// is ready to be shown. Here is where we begin to play the music for
		// this scene so that the user can hear it as soon as they go in to
		// this scene.
		super.onEnter();

		// Ids 1 to 3 each loop their own track; any other map id plays nothing.
		switch (DatabaseStore.createDB().getCurrentMap()) {
		case 1:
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

	/**
	 * Pauses the sound engine before the superclass exit. ccTouchesBegan calls this directly when
	 * pausing and crashPause calls it through Base_Layer, so the music stops in both cases.
	 */
	public void onExit() {
		SoundEngine.sharedEngine().pauseSound();
		super.onExit();
	}

	/**
	 * Builds the border, score panel and buttons, then starts the timed game loop. Subclasses must
	 * set background and both scale fields first, since every size and position below depends on
	 * them.
	 */
	public void loadBaseScreen() {
		CCSprite spaceport_border;
		CGSize winSize = CCDirector.sharedDirector().displaySize();

		/* Add the spaceport border */
		spaceport_border = CCSprite.sprite("spaceport_border.png");
		// The border is stretched by the background's size ratio, not its own, so both images are
		// expected to share dimensions. For an 800x480 display and a 1000x600 background both
		// scales come out at 0.8.
		float scale_x = winSize.width / background.getContentSize().width;
		float scale_y = winSize.height / background.getContentSize().height;
		spaceport_border.setScaleX(scale_x);
		spaceport_border.setScaleY(scale_y);
		spaceport_border.setPosition(winSize.width / 2, winSize.height / 2);
		addChild(spaceport_border);

		// The panel is anchored at its top-left corner and pinned to the top-left of the display;
		// the slot positions below are derived from its scaled height and width.
		score_background = CCSprite.sprite("high_score_background.png");
		score_background.setScale(map_screen_scale_x);
		score_background.setAnchorPoint(0, 1);
		score_background.setPosition(0, winSize.height);
		addChild(score_background);

		// Slots use the same uniform scale as the panel, so every bounding-box size read below is
		// already a scaled size.
		score_slot = CCSprite.sprite("high_score_slot.png");
		score_slot.setScale(map_screen_scale_x);
		score_slot.setAnchorPoint(0.5f, 0.5f);
		// Places the first slot so the panel's spare height, after two slot heights, is split into
		// three equal gaps. With a 480 display, a 150 panel and 30 slots the gap is (150 - 60) / 3
		// = 30, so sloty is 450 here, diff keeps that 30, and the next line lowers sloty to the
		// slot centre at 435.
		float sloty = winSize.height
				- (score_background.getBoundingBox().size.height - (2 * score_slot
						.getBoundingBox().size.height)) / 3;
		float diff = winSize.height - sloty;
		sloty = sloty - score_slot.getBoundingBox().size.height / 2;
		// The slot's left edge sits at the panel's horizontal middle; the captions are
		// right-anchored at that middle, so each caption ends where its slot begins.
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
		// Font size is three quarters of the slot height. The initial text has a leading space
		// that startEndProcess drops when it rewrites the label.
		current_score.setAnchorPoint(0.5f, 0.5f);
		current_score.setColor(new ccColor3B(255, 255, 255));
		current_score.setPosition(slotx, sloty);
		addChild(current_score);

		/* Add the Current Score Label */
		String lable = CCDirector.sharedDirector().getActivity()
				.getString(R.string.current_score);
		// Caption text comes from string resources through the director's activity;
		// right-anchoring at the panel middle keeps it left of the slot whatever its length.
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
		// Steps down one slot height and one gap: continuing the example, 435 - 30 - 30 = 375,
		// leaving the same 30 gap above the panel's bottom at 330.
		sloty = sloty - score_slot.getBoundingBox().size.height - diff;
		high_score_slot.setPosition(slotx, sloty);
		addChild(high_score_slot);

		/*
		 * Add Score Label to the high score slot
		 */
		int prevscore = DatabaseStore.createDB().getPrevHightScore();
		// Unlike the other labels, its font size is the measured height of current_score, so
		// current_score must already be built.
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
		// Bottom-left corner, anchor (0,0) at the origin; ccTouchesBegan re-applies this anchor
		// after each texture swap.
		forwad.setScaleX(map_screen_scale_x);
		forwad.setScaleY(map_screen_scale_y);
		forwad.setAnchorPoint(0, 0);
		forwad.setPosition(0, 0);
		addChild(forwad);

		/* Adding Pause Button to the base screen */
		pause = CCSprite.sprite("pause.png");
		pause.setScaleX(map_screen_scale_x);
		pause.setScaleY(map_screen_scale_y);
		// Anchor (1,0) at the display's right edge keeps the button flush with the bottom-right
		// corner whatever its scaled width.
		pause.setAnchorPoint(1, 0);
		pause.setPosition(winSize.width, 0);
		addChild(pause);

		// Called once directly so the first warning appears straight away instead of after a full
		// NORMAL_SCHEDULE interval; the argument is ignored.
		gameLogic(2.0f);
		// Selectors are named by string and looked up by reflection, so each scheduled method must
		// stay public with a single float parameter, and renaming one breaks only at run time.
		// gameLogic runs every NORMAL_SCHEDULE seconds; update and the two collision checks run
		// every frame.
		schedule("gameLogic", NORMAL_SCHEDULE);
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

	/**
	 * Static helper that writes a debug line to the Android log under the LOG tag.
	 */
	public static void addLog(String log) {
		Log.d(LOG, log);
	}

	/**
	 * Zero-pads a count to five characters for the score slots. Digits are counted by repeated
	 * division by 10: 7 has 1 digit and gives 00007, 123 gives 00123, and 123456 is returned
	 * unchanged. A negative count stays at 1 digit, so -5 becomes 0000-5.
	 */
	public String getFormatString(int count) {
		int digits = 1;
		int dummy_count = count;
		while (dummy_count >= 10) {
			dummy_count = dummy_count / 10;
			digits++;
		}
		String score_string = null;
		switch (digits) {
		case 1:
			score_string = "0000" + count;
			break;
		case 2:
			score_string = "000" + count;
			break;
		case 3:
			score_string = "00" + count;
			break;
		case 4:
			score_string = "0" + count;
			break;
		default:
			score_string = "" + count;
			break;
		}
		return score_string;
	}

	/**
	 * Scheduled spawn tick. Each call only starts a warning; the ship itself appears when that
	 * warning's animation ends in warningfinished.
	 */
	public void gameLogic(float dt) {
		addWarningSprite();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		// Touch coordinates arrive with the origin at the top left; convertToGL flips them into
		// the bottom-left space that the bounding boxes use.
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		/* Space Shift Touch Enabled Actions */
		if (!application_pause) {
			// Ship selection is skipped while paused, which includes the time after a crash. Every
			// ship whose box holds the point is flagged, but current_moving_shipt ends up as the
			// last match in list order.
			for (SpaceShift target_spaceshift : game_spaceshift) {
				if (CGRect.containsPoint(target_spaceshift.getBoundingBox(),
						location)) {

					SoundEngine.sharedEngine().setEffectsVolume(1.0f);
					SoundEngine.sharedEngine().playEffect(
							CCDirector.sharedDirector().getActivity(),
							R.raw.select_ship_sound);
					target_spaceshift.setTouch_begun(true);

					// Touching a ship that is already routed to a runway cancels that route: its
					// white texture goes back to warning or normal here, and endpath is cleared
					// below, so it must be drawn to the runway again.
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

					target_spaceshift.setEndpathset(false);
					current_moving_shipt = target_spaceshift;
					// Clearing move_begun makes the next move outside the ship's box call clear()
					// in ccTouchesMoved and start a new path instead of extending the old one.
					current_moving_shipt.setMove_begun(false);
				}
			}
		}

		/* Pause Button Actions */
		if (!application_crash
				&& CGRect.containsPoint(pause.getBoundingBox(), location)) {
			// Pausing calls this.onExit, which stops the music, and adds the pause screen to the
			// shared scene; the player's choice there comes back through pausemenuSelected.
			if (!application_pause) {
				application_pause = true;
				pause.loadnewTexture("play.png");
				pause.setAnchorPoint(1, 0);
				this.onExit();
				pause_screen = new PauseMenuScreen(this);
				pause_screen.loadSettings();
				scene.addChild(pause_screen);
			} else {
				// A second tap on the button resumes through CCDirector.resume; this branch does
				// not call onEnter, so the level music is not restarted here.
				application_pause = false;
				pause.loadnewTexture("pause.png");
				pause.setAnchorPoint(1, 0);
				CCDirector.sharedDirector().resume();
			}
		}

		/* Forward Button Actions */
		if (!application_crash
				&& CGRect.containsPoint(forwad.getBoundingBox(), location)) {
			// Fast forward re-schedules gameLogic at FAST_SCHEDULE and selects speed index 2.
			// Switching back uses the current NORMAL_SCHEDULE, which may already have dropped
			// through landings.
			if (!application_forword) {
				application_forword = true;
				forwad.loadnewTexture("play.png");
				forwad.setAnchorPoint(0, 0);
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
		// The button checks do not depend on ship selection, so a ship lying under a button is
		// selected and the button toggles on the same tap.
		return super.ccTouchesBegan(event);
	}

	/* Begin an animation on Touch Action */
	public void startArrowAnimation(int position) {
		// Each call adds a new arrow sprite. Because display_arrow is a single shared flag, all
		// arrows created during one gesture are removed together after the next release. The
		// SpaceField for the current map supplies the position, rotation and RGB colour of the
		// requested arrow.
		CCSprite arrow;
		float angle;
		SpaceField spaceField = SpaceField.getSpaceField(DatabaseStore
				.createDB().getCurrentMap(), map_screen_scale_x);
		display_arrow = true;
		arrow = CCSprite.sprite("arrow_anim.png");
		arrow.setAnchorPoint(0.5f, 0.0f);

		// Any other position value leaves the arrow at its default position and rotation,
		// untinted, but it is still added and bounces.
		switch (position) {
		case DISPLAY_BLUE_ARROW:
			arrow.setPosition(
					spaceField.getBluearrowpoint(spaceshipt_corner).x,
					spaceField.getBluearrowpoint(spaceshipt_corner).y);
			angle = spaceField.getBlueArrowRotation();
			arrow.setRotation(angle);
			int[] color = spaceField.getBlueArrowColor();
			arrow.setColor(new ccColor3B(color[0], color[1], color[2]));
			arrow.setTag(DISPLAY_BLUE_ARROW);
			break;
		case DISPLAY_ORANGE_ARROW:
			arrow.setPosition(
					spaceField.getOrangearrowpoint(spaceshipt_corner).x,
					spaceField.getOrangearrowpoint(spaceshipt_corner).y);
			angle = spaceField.getOrangeArrowRotation();
			arrow.setRotation(angle);
			color = spaceField.getOrangeArrowColor();
			arrow.setColor(new ccColor3B(color[0], color[1], color[2]));
			arrow.setTag(DISPLAY_ORANGE_ARROW);
			break;
		case DISPLAY_YELLOW_ARROW:
			arrow.setPosition(
					spaceField.getYelloarrowpoint(spaceshipt_corner).x,
					spaceField.getYelloarrowpoint(spaceshipt_corner).y);
			angle = spaceField.getYelloArrowRotation();
			arrow.setRotation(angle);
			color = spaceField.getYelloArrowColor();
			arrow.setColor(new ccColor3B(color[0], color[1], color[2]));
			arrow.setTag(DISPLAY_YELLOW_ARROW);
			break;
		}
		addChild(arrow);
		// Starts the bounce loop directly; later rounds are driven by the CCCallFuncN at the end
		// of each sequence.
		ArrowAnimationFinished(arrow);
	}

	/* Arrow Animation */
	public void ArrowAnimationFinished(Object object) {
		// One bounce: 15 units along the arrow's heading in 0.2 s, back in 0.25 s, then this
		// method again by reflection. Rotation is clockwise from straight up, so sin gives x and
		// cos gives y: at 90 degrees the step is (15, 0), to the right.
		CCSprite arrow = (CCSprite) object;
		if (display_arrow) {
			float angle = arrow.getRotation();
			float vx = (float) Math.sin(angle * Math.PI / 180) * 15;
			float vy = (float) Math.cos(angle * Math.PI / 180) * 15;
			CGPoint point = CGPoint.ccp(vx, vy);
			CGPoint loc = CGPoint.ccpAdd(arrow.getPosition(), point);
			CCMoveTo actionMove = CCMoveTo.action(0.2f, loc);
			// The return target is the position read now, so each bounce ends where it began and
			// the arrow does not drift.
			CCMoveTo actionMoveBack = CCMoveTo.action(0.25f,
					arrow.getPosition());
			CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
					"ArrowAnimationFinished");

			CCSequence actions = CCSequence.actions(actionMove,
					actionMoveBack, actionMoveDone);
			arrow.runAction(actions);
		} else {
			removeChild(arrow, true);
		}
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {

		// Two phases: until the finger first leaves the ship's half-size box, the else branch
		// below seeds the path; after that each event either closes the path on the matching
		// runway or appends and resamples the raw points.
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));

		// touch_begun is set for the ship picked in ccTouchesBegan and cleared for every ship on
		// release, so moves from a finished gesture do nothing here.
		if (current_moving_shipt != null && current_moving_shipt.isTouch_begun()) 
		{
			// Drawing needs a seeded path of at least two raw points with move_begun set;
			// otherwise control falls to the seeding branch.
			if (current_moving_shipt.path_cgpoint.size() > 1 &&
					current_moving_shipt.isMove_begun()) 
			{
				SpaceField spaceField = SpaceField.getSpaceField(
						DatabaseStore.createDB().getCurrentMap(),
						map_screen_scale_x);
				
				// Each ship type has its own runway rectangle, and only a ship entering the
				// rectangle of its own type closes the path; a blue ship over the yellow runway
				// just keeps drawing.
				CGRect blueship_rect = spaceField.getBlueship(spaceshipt_corner);
				CGRect yelloship_rect = spaceField.getYelloship(spaceshipt_corner);
				CGRect orangehip_rect = spaceField.getOrangeship(spaceshipt_corner);

				 // Closing the path: endpath is set, the texture turns white, and a copy of this
				 // event moved to the runway's first end point is passed to ccTouchesEnded so the
				 // resampled path finishes exactly there. That call clears touch_begun for every
				 // ship, so the rest of this gesture no longer draws.
				 if (current_moving_shipt instanceof BlueShip && 
						CGRect.containsPoint(blueship_rect, location))
				{
					SoundEngine.sharedEngine().setEffectsVolume(1.0f);
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector()
							.getActivity(), R.raw.pathtorunway);

					current_moving_shipt.setEndpathset(true);

					// MotionEvent.obtain makes a separate copy, so relocating it leaves the real
					// event untouched; the copy is recycled right after the synthetic release.
					MotionEvent dummy_event = MotionEvent.obtain(event);

					CGPoint corner = spaceField.getBluePathEndPoint(spaceshipt_corner)[0];
					// End points are in GL space, but ccTouchesEnded converts with convertToGL, so
					// the point is turned back into UI space first to arrive at the same spot.
					CGPoint ui_corner = CCDirector.sharedDirector().convertToUI(corner);

					if (current_moving_shipt.isWarning_zone()) 
					{
						current_moving_shipt.setWhiteWarningTexture();
					}
					else 
					{
						
						current_moving_shipt.setWhiteTexture();
					}
					
					dummy_event.setLocation(ui_corner.x , ui_corner.y);
					this.ccTouchesEnded(dummy_event);
					dummy_event.recycle();

				} 
				else if (current_moving_shipt instanceof Yellowship && 
						CGRect.containsPoint(yelloship_rect, location)) 
				{
					SoundEngine.sharedEngine().setEffectsVolume(1.0f);
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector()
							.getActivity(), R.raw.pathtorunway);

					current_moving_shipt.setEndpathset(true);

					MotionEvent dummy_event = MotionEvent.obtain(event);
					CGPoint corner = spaceField.getYelloPathEndPoint(spaceshipt_corner)[0];
					CGPoint ui_corner = CCDirector.sharedDirector().convertToUI(corner);

					dummy_event.setLocation(ui_corner.x, ui_corner.y);

					if (current_moving_shipt.isWarning_zone()) 
					{
						current_moving_shipt.setWhiteWarningTexture();
					}
					else 
					{
						current_moving_shipt.setWhiteTexture();
					}
					this.ccTouchesEnded(dummy_event);
					dummy_event.recycle();

				} 
				else if (current_moving_shipt instanceof OrangeShip &&
						CGRect.containsPoint(orangehip_rect, location)) 
				{
					SoundEngine.sharedEngine().setEffectsVolume(1.0f);
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector()
							.getActivity(), R.raw.pathtorunway);

					current_moving_shipt.setEndpathset(true);

					MotionEvent dummy_event = MotionEvent.obtain(event);
					CGPoint corner = spaceField.getOrangePathEndPoint(spaceshipt_corner)[0];
					CGPoint ui_corner = CCDirector.sharedDirector().convertToUI(corner);

					dummy_event.setLocation(ui_corner.x, ui_corner.y);

					if (current_moving_shipt.isWarning_zone()) 
					{
						current_moving_shipt.setWhiteWarningTexture();
					}
					else 
					{
						current_moving_shipt.setWhiteTexture();
					}
					this.ccTouchesEnded(dummy_event);
					dummy_event.recycle();
				}
				else 
				{
					// From ten raw points onward each event resamples a sliding window: after
					// appending, the last eleven points become curve control points. Below ten,
					// the point is stored raw and resampling waits for the release.
					if (current_moving_shipt.path_cgpoint.size() >= 10) 
					{
						// Smooth the last eleven path points with a Bezier curve
						current_moving_shipt.path_cgpoint.add(location);

						// The window is indexes size-11 to size-1; with 11 points after the append
						// that is the whole list, indexes 0 to 10.
						Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -11).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -11).y);
						Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -10).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -10).y);
						Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -9).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -9).y);
						Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -8).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -8).y);
						Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -7).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -7).y);
						Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -6).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -6).y);
						Vector2 p6 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -5).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -5).y);
						Vector2 p7 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -4).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -4).y);
						Vector2 p8 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -3).x ,
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -3).y);
						Vector2 p9 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -2).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -2).y);
						Vector2 p10 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -1).x ,
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -1).y);

						Vector2 point_vec[] = new Vector2[11];
						point_vec[0] = p0;
						point_vec[1] = p1;
						point_vec[2] = p2;
						point_vec[3] = p3;

						point_vec[4] = p4;
						point_vec[5] = p5;
						point_vec[6] = p6;
						point_vec[7] = p7;

						point_vec[8] = p8;
						point_vec[9] = p9;
						point_vec[10] = p10;

						// prev_point is the newest resampled point before this event; the heading
						// below is the direction from it to the new sample.
						CGPoint prev_point = current_moving_shipt.path_cgpoint_bezire
								.get(current_moving_shipt.path_cgpoint_bezire.size() - 1);

						// Only this t = 0.1 sample joins path_cgpoint_bezire, the list
						// movesequance follows; the later samples only rewrite raw points.
						Vector2 point = BezireCurve.getBezirePoint(0.1f, point_vec);
						CGPoint bez_point = CGPoint.make(point.x, point.y);
						// Resampled points carry a tag that cycles 0, 1, 2, 0 from the previous
						// point's tag; if that tag is none of these, the new point's tag is not
						// set here.
						if (prev_point.getTag() == 0) 
						{
							bez_point.setTag(1);
						} 
						else if (prev_point.getTag() == 1) 
						{
							bez_point.setTag(2);
						} 
						else if (prev_point.getTag() == 2) 
						{
							bez_point.setTag(0);
						}

						current_moving_shipt.path_cgpoint_bezire.add(bez_point);

						// Writing samples back over the raw slots makes the next event's window
						// start from already resampled points, so smoothing compounds as the
						// finger moves. With 11 points, index 1 takes t = 0.1 here, indexes 2 to 9
						// take t = 0.2 to 0.9 below, and indexes 0 and 10 keep their values.
						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 10, bez_point);

						// Converts the segment angle, counter-clockwise from east in radians, into
						// cocos2d degrees clockwise from north. Rightward: 0 gives 90. Upward:
						// pi/2 gives 0. Downward: -pi/2 gives 180. Leftward: pi gives -90, lifted
						// to 270 below. A zero-length segment gives 90.
						float cocosAngle = (float)(-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point , 
								prev_point )) 
								* 180.0f / Math.PI) + 90f;

						if(cocosAngle < 0f)
						{
							cocosAngle = cocosAngle + 360f;
						}
						// Two headings are stored per resampled point: first the new heading, or
						// the previous stored heading again when the two differ by 1 degree or
						// less, then the new heading. movesequance removes one entry per point it
						// consumes.
						if(Math.abs(current_moving_shipt.path_cgangle
								.get(current_moving_shipt.path_cgangle.size() -1 ) - cocosAngle) >1f)
						{
							current_moving_shipt.path_cgangle.add(cocosAngle);
						}
						else
						{
							current_moving_shipt.path_cgangle.add(
									current_moving_shipt.path_cgangle.get(
											current_moving_shipt.path_cgangle.size() -1));
						}
						current_moving_shipt.path_cgangle.add(cocosAngle);
						
						point = BezireCurve.getBezirePoint(0.2f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 9, bez_point);

						point = BezireCurve.getBezirePoint(0.3f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 8, bez_point);

						point = BezireCurve.getBezirePoint(0.4f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 7, bez_point);

						point = BezireCurve.getBezirePoint(0.5f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 6, bez_point);

						point = BezireCurve.getBezirePoint(0.6f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 5, bez_point);

						point = BezireCurve.getBezirePoint(0.7f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 4, bez_point);

						point = BezireCurve.getBezirePoint(0.8f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 3, bez_point);

						point = BezireCurve.getBezirePoint(0.9f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 2, bez_point);

						// The first time the window fills while the finger is still down, the ship
						// starts following the path at once instead of waiting for release;
						// movestarted keeps this block from running again for the same path.
						if (!current_moving_shipt.isMovestarted()) 
						{
							
							current_moving_shipt.setDrawshadedline(true);
							current_moving_shipt.updatePathpoints();
							
							current_moving_shipt.setMovestarted(true);
							
							this.reorderChild(
									current_moving_shipt.getSpaceshift_sprite(), 0);
							
							// stopAllActions ends the straight cruise or an edge turn before the
							// ship's movesequance starts the path-following chain; the sprite has
							// just been moved to z-order 0 in this layer.
							current_moving_shipt.stopAllActions();
							current_moving_shipt.movesequance(new Object());
						}
					}
					else
					{
						// Short paths collect raw points only; ccTouchesEnded later picks a curve
						// whose number of control points fits this count.
						current_moving_shipt.path_cgpoint.add(location);
					}
				}
			}
			else 
			{
				// Seeding starts only once the finger is more than half the ship's width or height
				// from its centre, so a tap or a small wiggle on the ship does not create a path.
				CGPoint sub = CGPoint.ccpSub(location, current_moving_shipt.getPosition());

				if (Math.abs(sub.x) > current_moving_shipt.getBoundingBox().size.width / 2
						|| Math.abs(sub.y) > current_moving_shipt.getBoundingBox().size.height / 2) 
				{
					// clear() runs once per gesture, on the first exit from the box, because
					// ccTouchesBegan reset move_begun for exactly this check.
					if (!current_moving_shipt.isMove_begun()) 
					{
						current_moving_shipt.setMove_begun(true);
						current_moving_shipt.setMovestarted(false);

						current_moving_shipt.clear();
					}

					// The seed is two raw points (ship position and finger), one resampled point
					// at the ship, and the current rotation as the first heading, so the
					// resampling code always finds a previous point and heading to read.
					current_moving_shipt.path_cgpoint.add(current_moving_shipt.getPosition());

					CGPoint p1 = current_moving_shipt.getPosition();

					p1.setTag(0);

					current_moving_shipt.path_cgpoint_bezire.add(current_moving_shipt.getPosition());
					current_moving_shipt.path_cgpoint.add(location);
					current_moving_shipt.path_cgangle.add(current_moving_shipt.getRotation());
				}
			}
		}

		return super.ccTouchesMoved(event);
	}
	

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
	
		// Cleared on every release, real or the synthetic one sent from ccTouchesMoved, so all
		// bouncing arrows disappear.
		display_arrow=false;
		
		CGPoint touchLocation = CGPoint.zero();
		touchLocation.x = event.getX();
		touchLocation.y = event.getY();
		

		// A real release that follows a runway closure finds touch_begun already false, so it
		// skips the resampling and only resets the flags at the end.
		touchLocation = CCDirector.sharedDirector().convertToGL(touchLocation);
		// Smooth the last drawn path points with a Bezier curve and append the sampled points and headings
		if(current_moving_shipt!=null)
		{
			
			// Resampling runs only for a gesture that selected a ship and seeded a path. The
			// release point is appended, and the tail is resampled with a curve whose control
			// points are the last min(size, 10) + 1 points, at t = k/n for k from 1 to n.
			if(current_moving_shipt.isTouch_begun() && current_moving_shipt.isMove_begun() && current_moving_shipt.path_cgpoint.size()>1)
			{
				// Ten or more raw points: the last eleven, ending with the release point, are
				// resampled at t = 0.1 to 1.0. Unlike the moving case, every sample is appended to
				// path_cgpoint_bezire, adding ten points and twenty headings.
				if(current_moving_shipt.path_cgpoint.size()>=10)
				{
					
					// The release point joins the raw list before the window is read, so it is the
					// last control point of the curve.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-10-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-10-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-9-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-9-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-8-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-8-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).y);
					Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).y);
					Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).y);
					Vector2 p6 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
					Vector2 p7 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p8 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p9 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p10 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					Vector2[] point_vec = new Vector2[11]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					point_vec[4]=p4;
					point_vec[5]=p5;
					point_vec[6]=p6;
					point_vec[7]=p7;
					point_vec[8]=p8;
					point_vec[9]=p9;
					point_vec[10]=p10;
					
					CGPoint bez_point;
					float angle;
					// All headings in this branch are measured from prev_point, the last resampled
					// point before the release, not from the sample before each one.
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point;
					
					point =  BezireCurve.getBezirePoint(1/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					// Samples overwrite indexes size-10 through size-1 in order: with 12 points
					// after the append, indexes 2 to 11 are replaced, index 1 stays as the first
					// control point and index 0 is untouched.
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-10, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					
					current_moving_shipt.path_cgangle.add(angle);
					
					
					
					point =  BezireCurve.getBezirePoint(2/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-9, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(3/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-8, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(4/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-7, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(5/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-6, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(6/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-5, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(7/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(8/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(9/10f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					// Paths that stayed below ten raw points while drawing have not started moving
					// yet, so this starts them here; unlike ccTouchesMoved, this block does not
					// turn on the shaded line.
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==9)
				{
					// Nine raw points: after the append all ten are control points, resampled at t
					// = k/9 for k from 1 to 9. Samples replace indexes 1 to 9, index 0 stays, and
					// nine points with eighteen headings are added.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-9-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-9-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-8-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-8-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).y);
					Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).y);
					Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
					Vector2 p6 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p7 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p8 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p9 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
				
					
					Vector2[] point_vec = new Vector2[10]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					point_vec[4]=p4;
					point_vec[5]=p5;
					point_vec[6]=p6;
					point_vec[7]=p7;
					point_vec[8]=p8;
					point_vec[9]=p9;
					
					CGPoint bez_point;
					float angle;
					// prev_point is read once before any sample is appended, so in this and every
					// smaller branch each heading starts from that same point.
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point;
					
					point =  BezireCurve.getBezirePoint(1/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-9, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					
					
					point =  BezireCurve.getBezirePoint(2/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-8, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(3/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-7, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(4/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-6, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(5/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-5, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(6/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(7/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(8/9f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==8)
				{
					// Eight raw points: nine control points resampled at t = k/8, replacing
					// indexes 1 to 8 and adding eight points and sixteen headings.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					{
						Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-8-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-8-1).y);
						Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).y);
						Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).y);
						Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).y);
						Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
						Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
						Vector2 p6 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
						Vector2 p7 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
						Vector2 p8 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
						
						Vector2[] point_vec = new Vector2[9]; 
						point_vec[0]=p0;
						point_vec[1]=p1;
						point_vec[2]=p2;
						point_vec[3]=p3;
						point_vec[4]=p4;
						point_vec[5]=p5;
						point_vec[6]=p6;
						point_vec[7]=p7;
						point_vec[8]=p8;
						
						CGPoint bez_point;
						float angle;
						
						CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
						Vector2 point =  BezireCurve.getBezirePoint(1/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-8, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						
						point =  BezireCurve.getBezirePoint(2/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-7, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						point =  BezireCurve.getBezirePoint(3/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-6, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						point =  BezireCurve.getBezirePoint(4/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-5, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						point =  BezireCurve.getBezirePoint(5/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						point =  BezireCurve.getBezirePoint(6/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						point =  BezireCurve.getBezirePoint(7/8f,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						
						point =  BezireCurve.getBezirePoint(1,point_vec);
						bez_point = CGPoint.make(point.x, point.y);
						
						
						current_moving_shipt.path_cgpoint_bezire.add(bez_point);
						current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
						angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
						if(angle<0)
							angle=360+angle;
						
						if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
							current_moving_shipt.path_cgangle.add(angle);
						else
							current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
						current_moving_shipt.path_cgangle.add(angle);
						
						if(!current_moving_shipt.isMovestarted())
						{
							current_moving_shipt.updatePathpoints();
							current_moving_shipt.setMovestarted(true);
							this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
							current_moving_shipt.stopAllActions();
							current_moving_shipt.movesequance(new Object());
						}
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==7)
				{
					// Seven raw points: eight control points resampled at t = k/7, replacing
					// indexes 1 to 7 and adding seven points and fourteen headings.
					current_moving_shipt.path_cgpoint.add(touchLocation);

					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-7-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
					Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p6 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p7 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					

					CGPoint bez_point;
					float angle;
					Vector2[] point_vec = new Vector2[8]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					point_vec[4]=p4;
					point_vec[5]=p5;
					point_vec[6]=p6;
					point_vec[7]=p7;
					
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point =  BezireCurve.getBezirePoint(1/7f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-7, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(2/7f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-6, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(3/7f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-5, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(4/7f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(5/7f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(6/7f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==6)
				{
					// Six raw points: seven control points resampled at t = k/6, replacing indexes
					// 1 to 6 and adding six points and twelve headings.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-6-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p6 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					Vector2[] point_vec = new Vector2[7]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					point_vec[4]=p4;
					point_vec[5]=p5;
					point_vec[6]=p6;
					
					CGPoint bez_point;
					float angle;
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point =  BezireCurve.getBezirePoint(1/6f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-6, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(2/6f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-5, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(3/6f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(4/6f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(5/6f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==5)
				{
					// Five raw points: six control points resampled at t = k/5, replacing indexes
					// 1 to 5 and adding five points and ten headings.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-5-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					
					Vector2[] point_vec = new Vector2[6]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					point_vec[4]=p4;
					point_vec[5]=p5;
					
					
					CGPoint bez_point;
					float angle;
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point =  BezireCurve.getBezirePoint(1/5f,point_vec);

					
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-5, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(2/5f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(3/5f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(4/5f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==4)
				{
					// Four raw points: five control points resampled at t = k/4, replacing indexes
					// 1 to 4 and adding four points and eight headings.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-4-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					Vector2[] point_vec = new Vector2[5]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					point_vec[4]=p4;
					
					
					CGPoint bez_point;
					float angle;
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point =  BezireCurve.getBezirePoint(1/4f,point_vec);

					
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-4, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(2/4f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(3/4f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				else if(current_moving_shipt.path_cgpoint.size()==3)
				{
					// Three raw points: four control points resampled at t = k/3, replacing
					// indexes 1 to 3 and adding three points and six headings.
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-3-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					Vector2[] point_vec = new Vector2[4]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					point_vec[3]=p3;
					
					
					CGPoint bez_point;
					float angle;
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point =  BezireCurve.getBezirePoint(1/3f,point_vec);
					
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-3, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					point =  BezireCurve.getBezirePoint(2/3f,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
					
					
				}else if(current_moving_shipt.path_cgpoint.size()==2)
				{
					// Two raw points, the seeded minimum: three control points resampled at t =
					// 1/2 and 1, replacing indexes 1 and 2 and adding two points and four
					// headings.
					current_moving_shipt.path_cgpoint.add(touchLocation);

					Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-2-1).y);
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1-1).y);
					Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					Vector2[] point_vec = new Vector2[3]; 
					point_vec[0]=p0;
					point_vec[1]=p1;
					point_vec[2]=p2;
					
					
					CGPoint bez_point;
					float angle;
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point =  BezireCurve.getBezirePoint(1/2f,point_vec);

					
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-2, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					
					
					point =  BezireCurve.getBezirePoint(1,point_vec);
					bez_point = CGPoint.make(point.x, point.y);
					
					
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}else if(current_moving_shipt.path_cgpoint.size()==1)
				{
					current_moving_shipt.path_cgpoint.add(touchLocation);
					
					Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).x,current_moving_shipt.path_cgpoint.get(current_moving_shipt.path_cgpoint.size()-1).y);
					
					
					CGPoint bez_point;
					float angle;
					
					CGPoint prev_point=current_moving_shipt.path_cgpoint_bezire.get(current_moving_shipt.path_cgpoint_bezire.size()-1);
					Vector2 point = p1;

					
					bez_point = CGPoint.make(point.x, point.y);
					current_moving_shipt.path_cgpoint_bezire.add(bez_point);
					current_moving_shipt.path_cgpoint.set(current_moving_shipt.path_cgpoint.size()-1, bez_point);
					angle=(float) (-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point,prev_point))*180f/Math.PI)+90f;
					if(angle<0)
						angle=360+angle;
					if(Math.abs(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1)-angle)>1)
						current_moving_shipt.path_cgangle.add(angle);
					else
						current_moving_shipt.path_cgangle.add(current_moving_shipt.path_cgangle.get(current_moving_shipt.path_cgangle.size()-1));
					current_moving_shipt.path_cgangle.add(angle);
					
					if(!current_moving_shipt.isMovestarted())
					{
						current_moving_shipt.updatePathpoints();
						current_moving_shipt.setMovestarted(true);
						this.reorderChild(current_moving_shipt.getSpaceshift_sprite(), 0);
						current_moving_shipt.stopAllActions();
						current_moving_shipt.movesequance(new Object());
					}
				}
				
					
			}
		}
		// Every ship's drawing flags are reset, not only the steered one, so any ship flagged by
		// an overlapping tap is released too. Clearing touch_begun is also what lets movesequance
		// end the path once the ship reaches its last point.
		for(SpaceShift moving_sprite:game_spaceshift)
		{
			moving_sprite.setDrawshadedline(false);
			moving_sprite.setTouch_begun(false);
			moving_sprite.setMove_begun(false);
		}
		
		return super.ccTouchesEnded(event);
	
	}

	

	@Override
	public void movesequance(SpaceShift movingsprite) {
		// Runs once per path leg, re-entered through the CCCallFuncN on the ship named
		// movesequance. Each call turns toward and moves to the second resampled point, then drops
		// the first point and heading, so the lists shrink by one per leg.
		movingsprite.updatePathpoints();
		
		// With one point or none, no new action is started here.
		if(movingsprite.path_cgpoint_bezire.size()>1) {
		
		// The heading is taken from the ship's actual position to point 1. Example: pointing left
		// gives ccpToAngle pi, -180 + 90 = -90, and -90 % 360 stays -90 until it is corrected to
		// 270.
		final CGPoint moveVector = CGPoint.ccpSub( movingsprite.path_cgpoint_bezire.get(1), movingsprite.getPosition());
	    final float moveAngle = CGPoint.ccpToAngle(moveVector);
	    
	    // ccpToAngle measures from East; cocos2d rotation is measured from North,
	    //	so adjust the angle...
	    final float cocosAngle      = ((float) (-moveAngle * 180 / Math.PI) + 90) % 360 ;
	    
	    // Ensure the angle is positive
	    //	so that it turns in the right direction
	    final float correctedAngle  = cocosAngle < 0 ? cocosAngle + 360 : cocosAngle;
	    
	    // Rotation (0.5 s) and movement run as two parallel sequences on the ship; rotateaction
	    // then folds the final angle into whole degrees from 0 upward.
	    final float rotateDuration = .5f; 
	    CCRotateTo rotate_action=CCRotateTo.action(rotateDuration, correctedAngle);
	    CCCallFuncN callback_rotate =CCCallFuncN.action(movingsprite, "rotateaction");
		CCSequence rotate_sequance= CCSequence.actions(rotate_action,callback_rotate);
		movingsprite.runAction(rotate_sequance);
		
		CCCallFuncN callback =CCCallFuncN.action(movingsprite, "movesequance");
		// Duration is the stored distance from point 0 to point 1 divided by the speed: a 30-unit
		// leg at speed 60 takes 0.5 s. CURRENT_SPEED_SELECT is read per leg, so fast forward
		// changes speed from the next leg.
		float distance = CGPoint.ccpDistance(movingsprite.path_cgpoint_bezire.get(0),movingsprite.path_cgpoint_bezire.get(1));
		CCMoveTo move_action=CCMoveTo.action(distance/ movingsprite.getspeed(CURRENT_SPEED_SELECT) ,movingsprite.path_cgpoint_bezire.get(1));
		CCSequence move_sequence= CCSequence.actions(move_action,callback);
		movingsprite.runAction(move_sequence);
		// The heads are removed only after the actions are built, so point 1 was the target just
		// used and the next call targets what is then index 1.
		movingsprite.path_cgangle.remove(0);
		movingsprite.path_cgpoint_bezire.remove(0);
		// The path ends only after the finger has lifted and a single point remains. A path closed
		// on a runway lands through startEndProcess; otherwise all three lists are cleared and the
		// ship resumes straight cruising on its current heading.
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

	public void startEndProcess(SpaceShift endingship) {
		// The landing is counted as soon as the last path point is reached, before the landing
		// animation, so a crash during the animation still keeps this point in the saved score.
		ship_landed_count=ship_landed_count+1;
		
		// On every 10th landing, and only while the interval is above 4, the "gameLogic" interval
		// drops by 1. Starting from 10, it goes to 9 at 10 landings and to 4 at 60, then stays
		// there.
		if(NORMAL_SCHEDULE>4 && ship_landed_count%10==0 &&!application_forword) {
			NORMAL_SCHEDULE=NORMAL_SCHEDULE-1;
			unschedule("gameLogic");
			schedule("gameLogic", NORMAL_SCHEDULE);
			Log.d("SPEED","Changing speed:" + NORMAL_SCHEDULE);
		}
		
		current_score.setString(getFormatString(ship_landed_count));
		// start_end_process makes both CheckSpritesAreNear and CheckplanCrash skip this ship, so a
		// landing ship neither warns nor crashes; its warning is cleared so it shows the plain
		// white texture.
		endingship.setStart_end_process(true);
		endingship.setWarning_zone(false);
		endingship.setWhiteTexture();
		
		// Turns the ship to its runway's fixed rotation in 0.5 s, then finishEndingRotation
		// continues the chain: halve the scale, follow the runway end points, shrink away and
		// remove.
		SpaceField spaceField =SpaceField.getSpaceField(DatabaseStore.createDB().getCurrentMap(),map_screen_scale_x);
		if(endingship instanceof  BlueShip) {
			
		    final float rotateDuration = .5f; 
		    CCRotateTo rotate_action=CCRotateTo.action(rotateDuration, spaceField.getBluePathRotation());
		    CCCallFuncN callback_rotate =CCCallFuncN.action(endingship, "finishEndingRotation");
			CCSequence rotate_sequance= CCSequence.actions(rotate_action,callback_rotate);
			endingship.runAction(rotate_sequance);
	    
			
			
		}else if(endingship instanceof OrangeShip) {

			final float rotateDuration = .5f; 
		    CCRotateTo rotate_action=CCRotateTo.action(rotateDuration, spaceField.getOrangePathRotation());
		    CCCallFuncN callback_rotate =CCCallFuncN.action(endingship, "finishEndingRotation");
			CCSequence rotate_sequance= CCSequence.actions(rotate_action,callback_rotate);
			endingship.runAction(rotate_sequance);
	   		
		
		
		}else if(endingship instanceof Yellowship) {

			final float rotateDuration = .5f; 
		    CCRotateTo rotate_action=CCRotateTo.action(rotateDuration, spaceField.getYelloPathRotation());
		    CCCallFuncN callback_rotate =CCCallFuncN.action(endingship, "finishEndingRotation");
			CCSequence rotate_sequance= CCSequence.actions(rotate_action,callback_rotate);
			endingship.runAction(rotate_sequance);
	    
			

	}
}
	@Override
	public void finishEndingRotation(SpaceShift endingship ) {
		// Halves the ship's scale over 0.2 s before it starts along the runway end points.
		CCIntervalAction endscal= CCScaleBy.action(0.2f, 0.5f);
		CCCallFuncN endscal_done =CCCallFuncN.action(endingship,"finishEndingScale" );
		CCSequence endscale_action= CCSequence.actions(endscal,endscal_done);
		endingship.runAction(endscale_action);
	}
	
	
	@Override
	public void finishEndingScale(SpaceShift endingship ) {
		// Each call advances the ship's ending pointer by one and moves to that end point. Index 0
		// was the point used to close the path in ccTouchesMoved, so if the pointer starts at 0
		// the first leg goes to index 1.
		CGPoint endpoint= null;
		SpaceField spaceField =SpaceField.getSpaceField(DatabaseStore.createDB().getCurrentMap(),map_screen_scale_x);
		int current_point=0;
		if(endingship instanceof  BlueShip) {
			endingship.setEnding_path_length(spaceField.getBluePathEndPointlength());
			  current_point= endingship.getEnding_path_pointer()+1;
			endingship.setEnding_path_pointer(current_point);
			 endpoint= spaceField.getBluePathEndPoint(spaceshipt_corner)[current_point];
		}else if(endingship instanceof OrangeShip) {
			endingship.setEnding_path_length(spaceField.getOrangePathEndPointlength());
			 current_point= endingship.getEnding_path_pointer()+1;
			endingship.setEnding_path_pointer(current_point);
			 endpoint= spaceField.getOrangePathEndPoint(spaceshipt_corner)[current_point];
		}else if(endingship instanceof Yellowship) {
			endingship.setEnding_path_length(spaceField.getYelloPathEndPointlength());
			 current_point= endingship.getEnding_path_pointer()+1;
			endingship.setEnding_path_pointer(current_point);
			 endpoint= spaceField.getYelloPathEndPoint(spaceshipt_corner)[current_point];
		}
		
		// On the last end point the move's callback switches to the shrink-and-remove chain;
		// otherwise it calls this method again. With four end points and the pointer starting at
		// 0, legs to points 1 and 2 take the else branch, and point 3 meets 3 + 1 == 4.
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
		    CCCallFuncN callback_rotate =CCCallFuncN.action(endingship, "rotateaction");
			CCSequence rotate_sequance= CCSequence.actions(rotate_action,callback_rotate);
			endingship.runAction(rotate_sequance);
			
			// The leg lasts distance from the current position divided by getspeed, so a 120-unit
			// leg at speed 60 takes 2 s; the 0.5 s turn runs alongside it.
			CCCallFuncN callback =CCCallFuncN.action(endingship,"finishScaletoremove1" );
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
		    CCCallFuncN callback_rotate =CCCallFuncN.action(endingship, "rotateaction");
			CCSequence rotate_sequance= CCSequence.actions(rotate_action,callback_rotate);
			endingship.runAction(rotate_sequance);
			
			
			// Intermediate legs call back into this method, so the pointer advances by one end
			// point per leg.
			CCCallFuncN callback =CCCallFuncN.action(endingship, "finishEndingScale");
			float distance = CGPoint.ccpDistance(endingship.getPosition(),endpoint);
			CCMoveTo move_action=CCMoveTo.action(distance/ endingship.getspeed(CURRENT_SPEED_SELECT) ,endpoint);
			CCSequence move_sequence= CCSequence.actions(move_action,callback);
			endingship.runAction(move_sequence);
		}
	}
	
	@Override
	public void finishScaletoremove1(SpaceShift endingship) {		
		// Shrinks by 0.9 every 0.2 s while the sprite's scale is above 0.1, then once more before
		// removal. If the sprite's scale is 0.5 here, 16 steps bring it to about 0.093 and one
		// more follows, 17 steps or about 3.4 s in all.
		if(endingship.getSpaceshift_sprite().getScale()>0.1) {
			CCIntervalAction endscal= CCScaleBy.action(0.2f, 0.9f);
			CCCallFuncN endscal_done =CCCallFuncN.action(endingship,"finishScaletoremove1" );
			CCSequence endscale_action= CCSequence.actions(endscal,endscal_done);
			endingship.runAction(endscale_action);
		}else {
		CCIntervalAction endscal= CCScaleBy.action(0.2f, 0.9f);
		CCCallFuncN endscal_done =CCCallFuncN.action(endingship,"finishEndingRemove" );
		CCSequence endscale_action= CCSequence.actions(endscal,endscal_done);
		endingship.runAction(endscale_action);
		}
	}
	
	@Override
	public void finishEndingRemove(SpaceShift endingship  ) {
		// Last step of a landing: the sprite leaves the layer, the path data is cleared, and the
		// ship leaves game_spaceshift, which ends touch selection, edge turns and collision checks
		// for it.
		removeChild(endingship.getSpaceshift_sprite(), true);
		endingship.clear();
		game_spaceshift.remove(endingship);
	}
		 
	@Override
	public void rotateaction(SpaceShift sprite) {
		// Truncates to whole degrees and folds the angle from 0 upward: 370 gives 10 and -30 gives
		// 330. A negative multiple of 360 maps to 360, which update's ranges still accept as the
		// top of 270 to 360.
		int angle=(int) sprite.getRotation();
		 if (angle < 0) 
			 angle=angle%360+360; 
		 else 
			 angle=angle%360; 
		 sprite.setRotation(angle);
	}

	public void ringanimationdone(Object sender ) {
		// Callback for a warning ring: removes it once its 2.5x scale finishes.
		CCSprite ring=(CCSprite) sender;
		removeChild(ring, true);
	}
	
	
	public void CheckSpritesAreNear(float dt) {

		// Runs every frame over all ordered pairs, so n ships cost n(n-1) distance checks. A
		// landing ship is neither checked nor counted as a neighbour.
		for(int i=0;i<game_spaceshift.size();i++) {
			boolean found=false;
			SpaceShift	one=game_spaceshift.get(i);
			if(!one.isStart_end_process()) {
				for(int j=0;j<game_spaceshift.size();j++) {
					SpaceShift	inner_spaceship=game_spaceshift.get(j);
					if(i!=j) {
						if(!inner_spaceship.isStart_end_process()) {
							// Distance is between centres in layer units and is not scaled by
							// map_screen_scale_x; 80 units or less counts as near.
							float rx = Math.abs(CGPoint.ccpDistance(one.getPosition(), inner_spaceship.getPosition()));
							if(rx<=80) {
								found=true;
								// The warning sound plays when a near pair is not already both
								// warned. Both are flagged in this same step, so the reverse pair
								// later in the frame and later frames stay silent until one of
								// them leaves warning.
								if(!( inner_spaceship.isWarning_zone()&& one.isWarning_zone())) {
									SoundEngine.sharedEngine().setEffectsVolume(1.0f);
									SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.collision_warning);
								}
							// Entering warning picks the white warning texture for a ship routed
							// to a runway and the plain warning texture otherwise, and shows a
							// ring that grows 2.5 times in 0.2 s before ringanimationdone removes
							// it.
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
								
								CCIntervalAction ringscal= CCScaleBy.action(0.2f, 2.5f);
								CCCallFuncN callback =CCCallFuncN.action(this,"ringanimationdone" );
								CCSequence endscale_action= CCSequence.actions(ringscal,callback);
								
								addChild(ring);
								ring.runAction(endscale_action);
							}
							// The outer ship gets the same treatment, with a slower 0.4 s ring.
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
								
								CCIntervalAction ringscal1= CCScaleBy.action(0.4f, 2.5f);
								CCCallFuncN callback1 =CCCallFuncN.action(this,"ringanimationdone" );
								CCSequence endscale_action1= CCSequence.actions(ringscal1,callback1);
								
								addChild(ring1);
								ring1.runAction(endscale_action1);
							}
							}
							
						}
					}
				}
			
				// In this method a ship leaves warning only when it is the outer ship and has no
				// neighbour; its texture then returns to white or normal by the same endpath rule.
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

	public void CheckplanCrash(float dt) {

		// Checks each unordered pair once per frame, since j starts at i + 1; landing ships are
		// skipped on both sides.
		for(int i=0;i<game_spaceshift.size();i++) {
			SpaceShift	outer_ship=game_spaceshift.get(i);
			if(!outer_ship.isStart_end_process()) {
			for(int j=i+1;j<game_spaceshift.size();j++) {
				SpaceShift	inner_ship=game_spaceshift.get(j);
				if(!inner_ship.isStart_end_process()) {
					float rx = Math.abs(CGPoint.ccpDistance(outer_ship.getPosition(), inner_ship.getPosition()));
					// A crash is a centre distance below half the inner ship's bounding-box width.
					if(rx<inner_ship.getBoundingBox().size.width/2) {
						inner_ship.stopAllActions();
						outer_ship.stopAllActions();
						// On the first crashing pair both ships stop, this check unschedules
						// itself, the pause and crash flags are set, and crashPause is scheduled 2
						// s later; the return skips all remaining pairs.
						unschedule("CheckplanCrash");	
						/* ----Sound Crash---------- */
						SoundEngine.sharedEngine().setEffectsVolume(1.0f);
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.crash);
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
	
	
	public void crashPause(float dt) {
		
		// Unscheduling first makes this a one-shot callback even though it was scheduled with an
		// interval.
		unschedule("crashPause");
		// Stopping Base_Layer pauses the sound engine through onExit; the score is then saved
		// before the menu reads the high score back.
		Base_Layer.onExit();
		/* Save Score */
		DatabaseStore.createDB().savescore(ship_landed_count);

		
		menu_layer =new ScoreMenu();
		// The high score is read after savescore, so the menu shows whatever the store holds once
		// this round's score has been saved.
		menu_layer.setCurrent_high_score(""+DatabaseStore.createDB().getPrevHightScore());
		menu_layer.setCurrent_score(""+ship_landed_count);
		scene.addChild(menu_layer);
	}


	


	/**
	 * add warning sprite prior to spacehsplitsprites
	 * 1. genarate random number to choose which edge spaceshift will come
	 * 2. Get random position on edge selected
	 * 3. Add warning sprite to the screen, rotate according to direction, scale and make disapper
	 */
	public void addWarningSprite(){
		// Picks one of four edges: 0 right, 1 top, 2 left, 3 bottom. The edge index is stored as
		// the warning's tag, which warningfinished reads to place and tag the ship.
		CGSize screen_size = CCDirector.sharedDirector().displaySize();
		WarningSprite warning_sprite = new WarningSprite("initial_warning.png",this);
		Random rand = new Random();
		switch (rand.nextInt(4)) {						
			case 0:
				// Right edge: y comes from [h/2, H - h), where h is the warning height. With H 480
				// and h 40 that is 20 + nextInt(420), so 20 to 439. nextInt throws if the range is
				// 0 or less, as on a display about 1.5 warning heights tall or shorter.
				int minY = (int)(warning_sprite.getBoundingBox().size.height/2);
				int rangeY = ((int)(screen_size.height-warning_sprite.getBoundingBox().size.height)-minY);
				int actualY = rand.nextInt(rangeY) + minY;
				warning_sprite.setPosition(screen_size.width - warning_sprite.getBoundingBox().size.width/2, actualY);
				// Each edge's rotation points the ship into the screen; 230 on the right edge
				// heads down and left, since both sin and cos are negative.
				warning_sprite.setRotation(230);
				this.addChild(warning_sprite.getWarning_sprite());
				warning_sprite.setTag(0);
				CCIntervalAction scale_warning = CCScaleBy.action(0.4f, 0.5f); 
				CCIntervalAction sc_back = scale_warning.reverse();
				CCCallFuncN warning_done = CCCallFuncN.action(warning_sprite,"warningfinished");
				CCSequence show_warning = CCSequence.actions(scale_warning,sc_back);
				// Each blink halves then restores the scale over 0.8 s. Four blinks give 3.2 s
				// before warningfinished, while the top edge uses five, 4.0 s.
				CCSequence warning_action = CCSequence.actions(show_warning,show_warning,show_warning,show_warning,warning_done);
				warning_sprite.runAction(warning_action);
				break;
			case 1:
				// Top edge keeps a full warning width from each side: x comes from [w, W - w),
				// where w is the warning width.
				int minX = (int)warning_sprite.getBoundingBox().size.width;
				int range_case1 = (((int)(screen_size.width-warning_sprite.getBoundingBox().size.width))-minX );
				warning_sprite.setPosition(rand.nextInt(range_case1) + minX,
											screen_size.height - warning_sprite.getBoundingBox().size.height/2);
				warning_sprite.setRotation(120);
				warning_sprite.setTag(1);
				this.addChild(warning_sprite.getWarning_sprite());
				CCIntervalAction scale_warning_case1 = CCScaleBy.action(0.4f, 0.5f); 
				CCIntervalAction sc_back_case1 = scale_warning_case1.reverse();
				CCCallFuncN warning_done_case1 = CCCallFuncN.action(warning_sprite,"warningfinished");
				CCSequence show_warning_case1 = CCSequence.actions(scale_warning_case1,sc_back_case1);
				CCSequence warning_action_case1 = CCSequence.actions(show_warning_case1,show_warning_case1,show_warning_case1,show_warning_case1,show_warning_case1,warning_done_case1);
				warning_sprite.runAction(warning_action_case1);
				break;
			case 2:
				// Left edge keeps a full warning height from top and bottom, unlike the right
				// edge, which allows down to half a height at the bottom.
				int minY_case2 = (int)warning_sprite.getBoundingBox().size.height;
				int rangeY_case2 = (((int)(screen_size.height-warning_sprite.getBoundingBox().size.height))-minY_case2);
				int actualY_case2 = rand.nextInt(rangeY_case2) + minY_case2;
				warning_sprite.setPosition(warning_sprite.getBoundingBox().size.width/2,actualY_case2);
				warning_sprite.setRotation(45);
				this.addChild(warning_sprite.getWarning_sprite());
				warning_sprite.setTag(2);
				CCIntervalAction scale_warning_case2 = CCScaleBy.action(0.4f, 0.5f); 
				CCIntervalAction sc_back_case2 = scale_warning_case2.reverse();
				CCCallFuncN warning_done_case2 = CCCallFuncN.action(warning_sprite,"warningfinished");
				CCSequence show_warning_case2 = CCSequence.actions(scale_warning_case2,sc_back_case2);
				CCSequence warning_action_case2 = CCSequence.actions(show_warning_case2,show_warning_case2,show_warning_case2,show_warning_case2,warning_done_case2);
				warning_sprite.runAction(warning_action_case2);
				break;
			case 3:
				int minX_case3 = (int)warning_sprite.getBoundingBox().size.width;
				int range_case3 = ((int)(screen_size.width-warning_sprite.getBoundingBox().size.width))-minX_case3;
				warning_sprite.setPosition(rand.nextInt(range_case3) + minX_case3,
											warning_sprite.getBoundingBox().size.height/2);
				this.addChild(warning_sprite.getWarning_sprite());
				// Rotation 25 on the bottom edge heads mostly up and slightly right; 45 on the
				// left heads up and right, and 120 on the top heads down and right.
				warning_sprite.setRotation(25);
				warning_sprite.setTag(3);
				CCIntervalAction scale_warning_case3 = CCScaleBy.action(0.4f, 0.5f); 
				CCIntervalAction sc_back_case3 = scale_warning_case3.reverse();
				CCCallFuncN warning_done_case3 = CCCallFuncN.action(warning_sprite,"warningfinished");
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
		
		// Ship type is chosen with equal odds: 0 blue, 1 yellow, 2 orange. On map 3 the blue pick
		// alternates by ufo_count: odd counts give a BlueShip with the ufo texture, even counts an
		// OrangeShip.
		Random rand = new Random();
		int random_number = rand.nextInt(3);
		SpaceShift spaceshift = null;
		if(random_number==0){
			/*
			 * blue space ships - 3rd map ufo 
			 */
			if(DatabaseStore.createDB().getCurrentMap()==3){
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
		// In every edge case the ship takes the warning's position, rotation and edge tag,
		// replaces the warning sprite in the layer, and gets its path node added.
		spaceshift.setScale(map_screen_scale_x);
		switch (warning_sprite.getTag()) {
			case 0:
				spaceshift.setPosition(warning_sprite.getPosition().x,warning_sprite.getPosition().y);
				spaceshift.setRotation(warning_sprite.getRotation());
				this.removeChild(warning_sprite.getWarning_sprite(), true);
				this.addChild(spaceshift.getSpaceshift_sprite());
				this.addChild(spaceshift.getSpaceshiptPath());
				spaceshift.setTag(0);
				// First cruise leg: 200 units along the heading, clockwise from north, over 200 /
				// speed seconds, after which spriteMoveFinished chains the next leg. At 45 degrees
				// the offset is about (141, 141), and at speed 50 the leg lasts 4 s.
				float angle = spaceshift.getRotation();
				float vx = (float)Math.sin(angle*Math.PI/180) * 200;
				float vy = (float)Math.cos(angle*Math.PI/180) * 200;
				CGPoint point = CGPoint.ccp(vx,vy);
				CGPoint loc = CGPoint.ccpAdd(spaceshift.getPosition(), point);
				CCMoveTo actionMove =  CCMoveTo.action(200f/spaceshift.getspeed(CURRENT_SPEED_SELECT), loc);
				CCCallFuncN actionMoveDone = CCCallFuncN.action(spaceshift, "spriteMoveFinished");
			    CCSequence actions = CCSequence.actions(actionMove,actionMoveDone);
			    // Adding to game_spaceshift makes the ship selectable and subject to edge turns
			    // and both collision checks.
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
				CCCallFuncN actionMoveDone_case1 = CCCallFuncN.action(spaceshift, "spriteMoveFinished");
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
				CCCallFuncN actionMoveDone_case2 = CCCallFuncN.action(spaceshift, "spriteMoveFinished");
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
				CCCallFuncN actionMoveDone_case3 = CCCallFuncN.action(spaceshift, "spriteMoveFinished");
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
		Iterator<SpaceShift> spaceshift_set = game_spaceshift.iterator();
		while (spaceshift_set.hasNext()) {
			SpaceShift target = spaceshift_set.next();
			// Edge turns apply only to ships cruising without a drawn path.
			if(!target.isMovestarted()){
				boolean checkif_changeofrotation_needed = false;
				CGSize winSize = CCDirector.sharedDirector().displaySize();
				float angle = target.getRotation();
				// Only the first edge matched in the order left, right, top, bottom is handled in
				// a frame, and not while a turn is already running, so a corner is resolved edge
				// by edge over later frames.
				if(target.getPosition().x < target.getBoundingBox().size.width/2 && !target.getisRotating()){
					// Left edge: a heading of 270 to 360 (up-left) loses 270, so 300 becomes 30
					// (up-right); 180 to 270 (down-left) loses 90, so 225 becomes 135
					// (down-right). Exactly 270 matches the first range. The ship is clamped back
					// to half its width from the edge.
					if(angle >= 270 && angle <=360){
						angle = angle - 270;
						target.setRotating();
						target.setPosition(target.getBoundingBox().size.width/2,target.getPosition().y);
						checkif_changeofrotation_needed = true;
						
					}else if(angle >= 180 && angle <=270){
						angle = angle - 90;
						target.setRotating();
						target.setPosition(target.getBoundingBox().size.width/2,target.getPosition().y);
						checkif_changeofrotation_needed = true;
					}
				}else if(target.getPosition().x > winSize.getWidth()-target.getBoundingBox().size.width/2 && !target.getisRotating()){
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
					// Stops the cruise leg and turns in 0.1 s; spriteRotationFinished then starts
					// a leg on the new heading and clears the rotating flag that blocks edge
					// checks meanwhile.
					target.stopAllActions();
					CCRotateTo actionRotate =  CCRotateTo.action(0.1f, angle);
					target.setRotating();
					CCCallFuncN actionRotateDone = CCCallFuncN.action(target, "spriteRotationFinished");
					CCSequence actions = CCSequence.actions(actionRotate,actionRotateDone);
					actions.setTag(target.getTag());
					target.runAction(actions);
				}

			}
			
		}
	}
	
	@Override
	public void spriteRotationFinished(SpaceShift sprite) {

		// Folds the angle the same way as rotateaction, then starts a new 200-unit leg;
		// removeRotating comes last, so edge checks resume only once the new leg is set.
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
		CCMoveTo actionMove =  CCMoveTo.action(200f/sprite.getspeed(CURRENT_SPEED_SELECT),loc);
		CCCallFuncN actionMoveDone = CCCallFuncN.action(sprite, "spriteMoveFinished");
		CCSequence actions = CCSequence.actions(actionMove,actionMoveDone);
		actions.setTag(sprite.getTag());
		sprite.runAction(actions);
		sprite.removeRotating();

	}

	@Override
	public void spriteMoveFinished(SpaceShift sprite) {
		
		// Endless cruise: each leg is 200 units along the current heading and chains back here.
		// The speed is read per leg, so a ship whose getspeed returns 40 spends 5 s per leg, and
		// fast forward applies from the next leg.
		float angle = sprite.getRotation();
		float vx = (float)Math.sin(angle*Math.PI/180) * 200;
		float vy = (float)Math.cos(angle*Math.PI/180) * 200;
		CGPoint point = CGPoint.ccp(vx,vy);
		CGPoint loc = CGPoint.ccpAdd(sprite.getPosition(), point);
		sprite.stopAllActions();
		CCMoveTo actionMove =  CCMoveTo.action(200f/sprite.getspeed(CURRENT_SPEED_SELECT),loc);
		CCCallFuncN actionMoveDone = CCCallFuncN.action(sprite, "spriteMoveFinished");
		CCSequence actions = CCSequence.actions(actionMove,actionMoveDone);
		actions.setTag(sprite.getTag());
		sprite.runAction(actions);
		
	}
	
	
	@Override
	public void pausemenuSelected(int selected) {
		// 0 resumes: the pause screen leaves the scene, the button shows pause again and onEnter
		// restarts the music. 1 asks the activity, cast to GameHolder, for the main menu. Other
		// values do nothing.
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
		
		// Back while paused acts like the resume choice of the pause menu; since CheckplanCrash
		// also sets application_pause, back after a crash takes this branch too. Otherwise the
		// score is saved and the main menu shown, and in every case the superclass handler runs
		// afterwards.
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
