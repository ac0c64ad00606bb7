/*
 * Shows a pause settings panel as a cocos2d layer over a full-screen background, with on/off
 * toggle pairs for sound effects and music plus menu, save and cancel buttons. The constructor
 * scales the background to cover the display and fits the frame inside it. It then places every
 * other sprite at design coordinates measured from the frame's top-left corner, using
 * getCocosPoint and one shared scale factor. A touch on a button plays a shrink-and-restore
 * animation, and when it ends animationDone acts on the sprite's tag. Toggles change only the
 * in-memory flags and textures; saveSetting stores them and applies them to SoundEngine, while
 * loadSettings brings flags and textures back to the stored values.
 */
package com.valleno.space.control.view;

import android.view.MotionEvent;

import com.valleno.space.control.GameHolder;
import com.valleno.space.control.R;
import com.valleno.space.control.cocos2d.util.DatabaseStore;
import com.valleno.space.control.cocos2d.util.PauseMenuHandler;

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

public class PauseMenuScreen extends CCLayer {

	private CGSize winSize = null;
	private CCSprite setting_screen_frame = null;
	private CCSprite setting_center_frame = null;
	private CCSprite setting_menu_button = null;
	/**
	 * Tags set on the tappable sprites; animationDone switches on them, so each value must stay
	 * unique among the tagged sprites.
	 */
	private final int setting_menu_button_id = 1;
	private final int setting_save_button_id = 2;
	private final int setting_cancle_button_id = 3;
	private final int setting_sound_on_button_ID = 4;
	private final int setting_sound_off_button_ID = 5;
	private final int setting_music_on_button_ID = 6;
	private final int setting_music_off_button_ID = 7;
	private CCSprite setting_save_button = null;
	private CCSprite setting_cancle_button = null;
	/**
	 * Source of the persisted sound and music flags; read in the constructor and loadSettings,
	 * written only by saveSetting.
	 */
	private DatabaseStore dbstore = DatabaseStore.createDB();
	private float setting_screen_scale_x = 0;
	private float setting_screen_scale_y = 0;
	private float menu_frame_scale = 0;
	private CGPoint frame_corner = null;
	/**
	 * Set just before a button animation starts and cleared in animationDone; while true,
	 * ccTouchesBegan ignores hits so only one button action is pending at a time.
	 */
	private boolean isanimating;
	/**
	 * Design positions measured from the frame's top-left corner at scale 1 with y growing
	 * downward; the constructor overwrites each in place with its screen position, so after
	 * construction they hold screen coordinates.
	 */
	private CGPoint setting_background_center = CGPoint.make(425, 261);
	private CGPoint setting_menubutton_center = CGPoint.make(583, 112);
	private CGPoint setting_save_center = CGPoint.make(344, 399);
	private CGPoint setting_cancle_center = CGPoint.make(510, 399);
	private PauseMenuHandler handler;
	private CCSprite setting_background;

	/**
	 * What the toggles currently show; this can differ from the stored value until saveSetting
	 * runs or loadSettings resets it.
	 */
	private boolean current_sound_setting;
	private boolean current_music_setting;

	private CCSprite setting_sound_on_button;
	private CCSprite setting_sound_button_background;
	private CCSprite setting_sound_lable;
	private CCSprite setting_sound_off_button;

	private CCSprite setting_music_on_button;
	private CCSprite setting_music_button_background;
	private CCSprite setting_music_lable;
	private CCSprite setting_music_off_button;

	/**
	 * Order matters here: the background's original size feeds the frame scale, and the frame must
	 * be scaled and added before its bounding box gives frame_corner. menu_frame_scale must also
	 * be set before any getCocosPoint call, because that method reads it.
	 */
	public PauseMenuScreen(PauseMenuHandler handler) {
		this.handler = handler;
		// Without this the layer gets no touch callbacks and ccTouchesBegan never runs.
		this.setIsTouchEnabled(true);
		winSize = CCDirector.sharedDirector().displaySize();

		setting_background = CCSprite.sprite("mainmenunobuttons.png");
		float origional_setting_background_with = setting_background
				.getContentSize().width;
		float origional_setting_background_height = setting_background
				.getContentSize().height;

		{
			// Cover strategy: try the width-fitting uniform factor first and accept it only if the
			// result covers both dimensions. Example: 800x480 art on a 1280x720 display gives 1.6,
			// so 1280x768, which covers; 48 pixels of height fall off screen.
			float temp = winSize.width / origional_setting_background_with;
			float final_width = temp * origional_setting_background_with;
			float final_height = temp * origional_setting_background_height;
			if (final_width >= winSize.width
					&& final_height >= winSize.height) {
				setting_screen_scale_x = temp;
				setting_screen_scale_y = temp;
			} else {
				// The width fit left a vertical gap, so the height-fitting factor is tried next;
				// mathematically one of the two uniform factors always covers.
				temp = winSize.height / origional_setting_background_height;
				final_width = temp * origional_setting_background_with;
				final_height = temp * origional_setting_background_height;
				if (final_width >= winSize.width
						&& final_height >= winSize.height) {
					setting_screen_scale_x = temp;
					setting_screen_scale_y = temp;
				} else {
					// Last resort: each axis is stretched on its own so the background exactly
					// fills the display, giving up the aspect ratio.
					setting_screen_scale_x = winSize.width
							/ origional_setting_background_with;
					setting_screen_scale_y = winSize.height
							/ origional_setting_background_height;
				}
			}
		}
		this.setting_background.setScaleX(setting_screen_scale_x);
		this.setting_background.setScaleY(setting_screen_scale_y);
		this.setting_background.setAnchorPoint(0.5f, 0.5f);
		this.setting_background.setPosition(winSize.width / 2, winSize.height
				/ 2);
		addChild(setting_background);

		setting_screen_frame = CCSprite
				.sprite("setting_screen/setting_frame.png");
		float original_setting_width = setting_screen_frame.getContentSize().width;
		float original_setting_height = setting_screen_frame.getContentSize().height;

		{
			// The frame factor is derived from the background's original size, not the frame's, so
			// the frame keeps its proportion to the background art. The first candidate that keeps
			// the whole frame on screen is accepted.
			float temp = winSize.width / origional_setting_background_with;
			float final_setting_width = temp * original_setting_width;
			float final_setting_height = temp * original_setting_height;
			if (final_setting_width <= winSize.width
					&& final_setting_height <= winSize.height)
				menu_frame_scale = temp;
			else {
				temp = winSize.height / origional_setting_background_height;
				final_setting_width = temp * original_setting_width;
				final_setting_height = temp * original_setting_height;

				if (final_setting_width <= winSize.width
						&& final_setting_height <= winSize.height)
					menu_frame_scale = temp;
				else {
					// shrink step by step until the frame fits on screen
					while (final_setting_width > winSize.width
							|| final_setting_height > winSize.height) {
						// Example: at 1.6, a 900x500 frame is 800 high on a 720-high display;
						// steps give 775, 750, 725 and then about 700 at 1.4, which fits. The loop
						// ends at the latest when the size reaches zero.
						temp = temp - 0.05f;
						final_setting_width = temp * original_setting_width;
						final_setting_height = temp * original_setting_height;
					}
					menu_frame_scale = temp;
				}
			}
		}

		setting_screen_frame.setScaleX(menu_frame_scale);
		setting_screen_frame.setScaleY(menu_frame_scale);
		setting_screen_frame.setAnchorPoint(0.5f, 0.5f);
		setting_screen_frame.setPosition(winSize.width / 2, winSize.height / 2);
		addChild(setting_screen_frame);

		// Cocos coordinates have their origin at the bottom-left with y up, so the top-left corner
		// is half the scaled width left of centre and half the scaled height above it.
		frame_corner = CGPoint.make(
				(winSize.width / 2)
						- (setting_screen_frame.getBoundingBox().size.width / 2),
				(winSize.height / 2)
						+ (setting_screen_frame.getBoundingBox().size.height / 2));

		// Example: with scale 1.4 and corner (100, 650), the design point (425, 261) becomes x =
		// 100 + 595 = 695 and y = 650 - 365.4 = 284.6.
		setting_background_center = getCocosPoint(frame_corner,
				setting_background_center);
		setting_center_frame = CCSprite
				.sprite("setting_screen/setting_background.png");
		setting_center_frame.setScaleX(menu_frame_scale);
		setting_center_frame.setScaleY(menu_frame_scale);
		setting_center_frame.setAnchorPoint(0.5f, 0.5f);
		setting_center_frame.setPosition(setting_background_center);
		addChild(setting_center_frame);

		setting_menubutton_center = getCocosPoint(frame_corner,
				setting_menubutton_center);
		setting_menu_button = CCSprite
				.sprite("setting_screen/setting_menu_button.png");
		setting_menu_button.setScaleX(menu_frame_scale);
		setting_menu_button.setScaleY(menu_frame_scale);
		setting_menu_button.setAnchorPoint(0.5f, 0.5f);
		setting_menu_button.setPosition(setting_menubutton_center);
		setting_menu_button.setTag(setting_menu_button_id);
		addChild(setting_menu_button);

		setting_save_center = getCocosPoint(frame_corner, setting_save_center);
		setting_save_button = CCSprite
				.sprite("setting_screen/setting_save_button.png");
		setting_save_button.setScaleX(menu_frame_scale);
		setting_save_button.setScaleY(menu_frame_scale);
		setting_save_button.setAnchorPoint(0.5f, 0.5f);
		setting_save_button.setPosition(setting_save_center);
		setting_save_button.setTag(setting_save_button_id);
		addChild(setting_save_button);

		setting_cancle_center = getCocosPoint(frame_corner,
				setting_cancle_center);
		setting_cancle_button = CCSprite
				.sprite("setting_screen/setting_cancle_button.png");
		setting_cancle_button.setScaleX(menu_frame_scale);
		setting_cancle_button.setScaleY(menu_frame_scale);
		setting_cancle_button.setAnchorPoint(0.5f, 0.5f);
		setting_cancle_button.setPosition(setting_cancle_center);
		setting_cancle_button.setTag(setting_cancle_button_id);
		addChild(setting_cancle_button);

		current_sound_setting = dbstore.getSoundSetting();
		current_music_setting = dbstore.getMusicSetting();

		// The "on" sprite uses the enabled art when the setting is true, and the "off" sprite
		// below uses the opposite art, so exactly one of the pair looks active.
		if (current_sound_setting)
			setting_sound_on_button = CCSprite
					.sprite("setting_screen/setting_on_enable.png");
		else
			setting_sound_on_button = CCSprite
					.sprite("setting_screen/setting_on_disable.png");

		setting_sound_on_button.setScaleX(menu_frame_scale);
		setting_sound_on_button.setScaleY(menu_frame_scale);
		setting_sound_on_button.setAnchorPoint(0.5f, 0.5f);
		setting_sound_on_button.setTag(setting_sound_on_button_ID);

		setting_sound_button_background = CCSprite
				.sprite("setting_screen/setting_button_background.png");
		setting_sound_button_background.setScaleX(menu_frame_scale);
		setting_sound_button_background.setScaleY(menu_frame_scale);
		setting_sound_button_background.setAnchorPoint(0.5f, 0.5f);

		setting_sound_lable = CCSprite
				.sprite("setting_screen/sounds_text.png");
		setting_sound_lable.setScaleX(menu_frame_scale);
		setting_sound_lable.setScaleY(menu_frame_scale);
		setting_sound_lable.setAnchorPoint(0.5f, 0.5f);

		if (current_sound_setting)
			setting_sound_off_button = CCSprite
					.sprite("setting_screen/setting_off_diisable.png");
		else
			setting_sound_off_button = CCSprite
					.sprite("setting_screen/setting_off_enable.png");

		setting_sound_off_button.setScaleX(menu_frame_scale);
		setting_sound_off_button.setScaleY(menu_frame_scale);
		setting_sound_off_button.setAnchorPoint(0.5f, 0.5f);
		setting_sound_off_button.setTag(setting_sound_off_button_ID);

		// The sound row sits one on-button height above the panel centre; the music row is placed
		// the same distance below it.
		float center_y = (setting_background_center.y + setting_sound_on_button
				.getBoundingBox().size.height);

		// The row width is label plus toggle background plus half an on-button, which acts as the
		// gap; centring it on the panel gives the label's left edge. Example: widths 100, 150 and
		// 40 at centre x 400 give 270, so the label starts at 265.
		float total_center_width = (setting_sound_lable.getBoundingBox().size.width
				+ setting_sound_button_background.getBoundingBox().size.width + (setting_sound_on_button
				.getBoundingBox().size.width / 2));
		float sound_lable_starting_x = (setting_background_center.x - (total_center_width / 2));

		// Left edge of the toggle background: the label's right edge plus the half-button gap (265
		// + 100 + 20 = 385 in the example).
		float button_on_StartingX = sound_lable_starting_x
				+ setting_sound_lable.getBoundingBox().size.width
				+ (setting_sound_on_button.getBoundingBox().size.width / 2);

		// The on-button is inset from the background's left edge by one fifteenth of the
		// background width (385 + 10 = 395).
		float button_background_staringX = button_on_StartingX
				+ (setting_sound_button_background.getBoundingBox().size.width / 15);

		// The off-button is inset the same fifteenth from the background's right edge, minus the
		// on-button width, making it symmetric with the on-button (385 + 150 - 10 - 40 = 485).
		float press_texture_startingX = button_on_StartingX
				+ setting_sound_button_background.getBoundingBox().size.width
				- (setting_sound_button_background.getBoundingBox().size.width / 15)
				- setting_sound_on_button.getBoundingBox().size.width;

		// With the centre anchor, each position adds half the sprite's own width to the left edge
		// computed above.
		setting_sound_lable.setPosition(sound_lable_starting_x
				+ (setting_sound_lable.getBoundingBox().size.width / 2),
				center_y);

		setting_sound_button_background
				.setPosition(
						button_on_StartingX
								+ (setting_sound_button_background
										.getBoundingBox().size.width / 2),
						center_y);
		setting_sound_on_button.setPosition(
				button_background_staringX
						+ (setting_sound_on_button.getBoundingBox().size.width / 2),
				center_y);

		setting_sound_off_button
				.setPosition(
						press_texture_startingX
								+ (setting_sound_off_button.getBoundingBox().size.width / 2),
						center_y);

		addChild(setting_sound_lable);
		addChild(setting_sound_button_background);
		addChild(setting_sound_on_button);
		addChild(setting_sound_off_button);

		if (current_music_setting)
			setting_music_on_button = CCSprite
					.sprite("setting_screen/setting_on_enable.png");
		else
			setting_music_on_button = CCSprite
					.sprite("setting_screen/setting_on_disable.png");
		setting_music_on_button.setScaleX(menu_frame_scale);
		setting_music_on_button.setScaleY(menu_frame_scale);
		setting_music_on_button.setAnchorPoint(0.5f, 0.5f);
		setting_music_on_button.setTag(setting_music_on_button_ID);

		setting_music_button_background = CCSprite
				.sprite("setting_screen/setting_button_background.png");
		setting_music_button_background.setScaleX(menu_frame_scale);
		setting_music_button_background.setScaleY(menu_frame_scale);
		setting_music_button_background.setAnchorPoint(0.5f, 0.5f);

		setting_music_lable = CCSprite.sprite("setting_screen/musi_ text.png");
		setting_music_lable.setScaleX(menu_frame_scale);
		setting_music_lable.setScaleY(menu_frame_scale);
		setting_music_lable.setAnchorPoint(0.5f, 0.5f);

		if (current_music_setting)
			setting_music_off_button = CCSprite
					.sprite("setting_screen/setting_off_diisable.png");
		else
			setting_music_off_button = CCSprite
					.sprite("setting_screen/setting_off_enable.png");

		setting_music_off_button.setScaleX(menu_frame_scale);
		setting_music_off_button.setScaleY(menu_frame_scale);
		setting_music_off_button.setAnchorPoint(0.5f, 0.5f);
		setting_music_off_button.setTag(setting_music_off_button_ID);

		// The music row reuses the x values and sound-row widths, so both rows line up in the same
		// columns.
		center_y = (setting_background_center.y - setting_sound_on_button
				.getBoundingBox().size.height);

		setting_music_lable.setPosition(sound_lable_starting_x
				+ (setting_sound_lable.getBoundingBox().size.width / 2),
				center_y);

		setting_music_button_background
				.setPosition(
						button_on_StartingX
								+ (setting_sound_button_background
										.getBoundingBox().size.width / 2),
						center_y);
		setting_music_on_button.setPosition(
				button_background_staringX
						+ (setting_sound_on_button.getBoundingBox().size.width / 2),
				center_y);

		setting_music_off_button
				.setPosition(
						press_texture_startingX
								+ (setting_sound_off_button.getBoundingBox().size.width / 2),
						center_y);

		addChild(setting_music_lable);
		addChild(setting_music_button_background);
		addChild(setting_music_on_button);
		addChild(setting_music_off_button);
	}

	// converts a point given relative to the frame's top-left corner into
	// screen coordinates; modifies and returns desired_position
	public CGPoint getCocosPoint(CGPoint corner, CGPoint desired_position) {
		// Scales the design offset first and then subtracts y, because design y grows downward
		// from the corner. The argument is modified, so calling it twice on the same point would
		// apply the scale twice; it also reads menu_frame_scale, which must already be set.
		desired_position.x = desired_position.x * menu_frame_scale;
		desired_position.y = desired_position.y * menu_frame_scale;
		desired_position.x = corner.x + desired_position.x;
		desired_position.y = corner.y - desired_position.y;
		return desired_position;
	}

	/**
	 * Swaps textures only where the stored value differs from the displayed one, updating both
	 * sprites of the pair; SoundEngine is not touched here, unlike in saveSetting.
	 */
	public void loadSettings() {
		boolean saved_sound_setting = dbstore.getSoundSetting();
		if (saved_sound_setting != current_sound_setting) {
			current_sound_setting = saved_sound_setting;
			if (saved_sound_setting) {
				setting_sound_on_button
						.loadnewTexture("setting_screen/setting_on_enable.png");
				setting_sound_off_button
						.loadnewTexture("setting_screen/setting_off_diisable.png");
			} else {
				setting_sound_on_button
						.loadnewTexture("setting_screen/setting_on_disable.png");
				setting_sound_off_button
						.loadnewTexture("setting_screen/setting_off_enable.png");
			}
		}
		boolean saved_music_setting = dbstore.getMusicSetting();
		if (saved_music_setting != current_music_setting) {
			current_music_setting = saved_music_setting;
			if (saved_music_setting) {
				setting_music_on_button
						.loadnewTexture("setting_screen/setting_on_enable.png");
				setting_music_off_button
						.loadnewTexture("setting_screen/setting_off_diisable.png");
			} else {
				setting_music_on_button
						.loadnewTexture("setting_screen/setting_on_disable.png");
				setting_music_off_button
						.loadnewTexture("setting_screen/setting_off_enable.png");
			}
		}

	}

	/**
	 * Run by the CCCallFuncN at the end of a button's animation with that sprite as sender. The
	 * flag is cleared first, so touches are accepted again whatever the tagged action does. Cancel
	 * closes through the handler without saving, leaving any changed flags in memory until
	 * loadSettings runs.
	 */
	public void animationDone(Object sender) {
		CCSprite sprite = (CCSprite) sender;
		isanimating = false;
		GameHolder holder;
		switch (sprite.getTag()) {
		case setting_menu_button_id:
			// Relies on the director's activity being a GameHolder; any other activity makes this
			// cast throw.
			holder = (GameHolder) CCDirector.sharedDirector().getActivity();
			holder.displayMainMenuScreen();
			break;
		case setting_save_button_id:
			saveSetting();
			break;
		case setting_cancle_button_id:
			handler.pausemenuSelected(0);
			break;
		case setting_sound_on_button_ID:
			// Pressing "on" while already on does nothing. The anchor is set again after each
			// texture swap to keep the sprite centred as in the constructor.
			if (!current_sound_setting) {
				current_sound_setting = true;
				setting_sound_on_button
						.loadnewTexture("setting_screen/setting_on_enable.png");
				setting_sound_on_button.setAnchorPoint(0.5f, 0.5f);
				setting_sound_off_button
						.loadnewTexture("setting_screen/setting_off_diisable.png");
				setting_sound_off_button.setAnchorPoint(0.5f, 0.5f);
			}
			break;
		case setting_sound_off_button_ID:
			// Mirror of the "on" case: only an actual change swaps both textures.
			if (current_sound_setting) {
				current_sound_setting = false;
				setting_sound_on_button
						.loadnewTexture("setting_screen/setting_on_disable.png");
				setting_sound_on_button.setAnchorPoint(0.5f, 0.5f);

				setting_sound_off_button
						.loadnewTexture("setting_screen/setting_off_enable.png");
				setting_sound_off_button.setAnchorPoint(0.5f, 0.5f);
			}
			break;
		case setting_music_on_button_ID:
			if (!current_music_setting) {
				current_music_setting = true;
				setting_music_on_button
						.loadnewTexture("setting_screen/setting_on_enable.png");
				setting_music_on_button.setAnchorPoint(0.5f, 0.5f);

				setting_music_off_button
						.loadnewTexture("setting_screen/setting_off_diisable.png");
				setting_music_off_button.setAnchorPoint(0.5f, 0.5f);
			}
			break;
		case setting_music_off_button_ID:
			if (current_music_setting) {
				current_music_setting = false;
				setting_music_on_button
						.loadnewTexture("setting_screen/setting_on_disable.png");
				setting_music_on_button.setAnchorPoint(0.5f, 0.5f);

				setting_music_off_button
						.loadnewTexture("setting_screen/setting_off_enable.png");
				setting_music_off_button.setAnchorPoint(0.5f, 0.5f);
			}
			break;

		}
	}

	/**
	 * Persists both flags and then applies them live: the sound flag drives effect muting and the
	 * music flag drives the other SoundEngine channel. It then closes through the handler with the
	 * same value cancel uses.
	 */
	public void saveSetting() {
		dbstore.saveSoundSetting(current_sound_setting);
		dbstore.saveMusicSetting(current_music_setting);
		if (current_sound_setting)
			SoundEngine.sharedEngine().unmute_effect();
		else
			SoundEngine.sharedEngine().muteEffect();
		if (current_music_setting)
			SoundEngine.sharedEngine().unmute_sound();
		else
			SoundEngine.sharedEngine().muteSound();
		handler.pausemenuSelected(0);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Android reports touches with y growing downward; convertToGL flips the point into cocos
		// space so it can be compared with the bounding boxes.
		CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));

		// The else-if chain handles at most one button per touch, checked in this order, so
		// overlapping boxes resolve to the earlier one.
		if (!isanimating) {

			if (CGRect.containsPoint(setting_menu_button.getBoundingBox(),
					touchPoint)) {
				// A ScaleBy of 0.8 over 0.2 seconds followed by its reverse returns the sprite to
				// its own scale; the callback fires only after both halves, about 0.4 seconds
				// after the touch.
				CCIntervalAction sc = CCScaleBy.action(0.2f, 0.8f);
				CCIntervalAction sc_back = sc.reverse();
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
						"animationDone");
				CCSequence enlarge = CCSequence.actions(sc, sc_back);
				CCSequence actions = CCSequence.actions(enlarge,
						actionMoveDone);
				// The flag is set before runAction so a second touch during the animation cannot
				// queue another callback.
				isanimating = true;
				setting_menu_button.runAction(actions);
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.button_press);

			} else if (CGRect.containsPoint(
					setting_sound_on_button.getBoundingBox(), touchPoint)) {
				CCIntervalAction sc = CCScaleBy.action(0.2f, 0.8f);
				CCIntervalAction sc_back = sc.reverse();
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
						"animationDone");
				CCSequence enlarge = CCSequence.actions(sc, sc_back);
				CCSequence actions = CCSequence.actions(enlarge,
						actionMoveDone);
				isanimating = true;
				setting_sound_on_button.runAction(actions);
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.button_press);

			} else if (CGRect.containsPoint(
					setting_sound_off_button.getBoundingBox(), touchPoint)) {
				CCIntervalAction sc = CCScaleBy.action(0.2f, 0.8f);
				CCIntervalAction sc_back = sc.reverse();
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
						"animationDone");
				CCSequence enlarge = CCSequence.actions(sc, sc_back);
				CCSequence actions = CCSequence.actions(enlarge,
						actionMoveDone);
				isanimating = true;
				setting_sound_off_button.runAction(actions);
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.button_press);

			} else if (CGRect.containsPoint(
					setting_music_on_button.getBoundingBox(), touchPoint)) {
				CCIntervalAction sc = CCScaleBy.action(0.2f, 0.8f);
				CCIntervalAction sc_back = sc.reverse();
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
						"animationDone");
				CCSequence enlarge = CCSequence.actions(sc, sc_back);
				CCSequence actions = CCSequence.actions(enlarge,
						actionMoveDone);
				isanimating = true;
				setting_music_on_button.runAction(actions);
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.button_press);

			} else if (CGRect.containsPoint(
					setting_music_off_button.getBoundingBox(), touchPoint)) {
				CCIntervalAction sc = CCScaleBy.action(0.2f, 0.8f);
				CCIntervalAction sc_back = sc.reverse();
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
						"animationDone");
				CCSequence enlarge = CCSequence.actions(sc, sc_back);
				CCSequence actions = CCSequence.actions(enlarge,
						actionMoveDone);
				isanimating = true;
				setting_music_off_button.runAction(actions);
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.button_press);

			} else if (CGRect.containsPoint(
					setting_save_button.getBoundingBox(), touchPoint)) {
				CCIntervalAction sc = CCScaleBy.action(0.2f, 0.8f);
				CCIntervalAction sc_back = sc.reverse();
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
						"animationDone");
				CCSequence enlarge = CCSequence.actions(sc, sc_back);
				CCSequence actions = CCSequence.actions(enlarge,
						actionMoveDone);
				isanimating = true;
				setting_save_button.runAction(actions);
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.button_press);

			} else if (CGRect.containsPoint(
					setting_cancle_button.getBoundingBox(), touchPoint)) {
				CCIntervalAction sc = CCScaleBy.action(0.2f, 0.8f);
				CCIntervalAction sc_back = sc.reverse();
				CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
						"animationDone");
				CCSequence enlarge = CCSequence.actions(sc, sc_back);
				CCSequence actions = CCSequence.actions(enlarge,
						actionMoveDone);
				isanimating = true;
				setting_cancle_button.runAction(actions);
				SoundEngine.sharedEngine().playEffect(
						CCDirector.sharedDirector().getActivity(),
						R.raw.button_press);

			}
		}

		// Returns the superclass result whether or not a button was hit.
		return super.ccTouchesBegan(event);
	}
}
