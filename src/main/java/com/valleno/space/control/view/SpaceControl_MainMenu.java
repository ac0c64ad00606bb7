/*
 * Builds the main menu layer. A background is scaled to cover the screen and a frame is scaled to
 * fit inside it. A three-row grid of buttons sits in the middle, with two social buttons and a
 * text line placed from frame-relative points. A touch released on any sprite in menu_buttons
 * animates it, then actiondone dispatches on its tag. It may overlay a pause or map-select layer
 * on the shared static scene, open a web page, or ask GameHolder for another screen. The overlays
 * report back through the PauseMenuHandler and MapSelectListner callbacks, which remove them and
 * call onEnter again.
 */
package com.valleno.space.control.view;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import com.valleno.space.control.GameHolder;
import com.valleno.space.control.R;
import com.valleno.space.control.cocos2d.util.MapSelectListner;
import com.valleno.space.control.cocos2d.util.PauseMenuHandler;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class SpaceControl_MainMenu extends CCLayer implements PauseMenuHandler,
		MapSelectListner {

	private CCSprite background;
	/**
	 * Assigned only in scene(); actiondone and the overlay callbacks add and remove children on
	 * it, so the layer must be built through scene() for overlays to attach.
	 */
	private static CCScene scene;

	/**
	 * Hit-testing walks this list in insertion order: tags 1–7 from addMenu, then 8 and 9; the
	 * first box containing the touch wins.
	 */
	protected ArrayList<CCSprite> menu_buttons = new ArrayList<CCSprite>();
	private PauseMenuScreen pause_screen = null;
	/**
	 * Overlay flags consulted by onBackPressed to decide what a back press closes.
	 */
	private boolean pause_screen_loaded = false;

	private Map_Select map_select_screen = null;
	private boolean maploaded = false;

	protected float map_screen_scale_x = 0.0f;
	protected float map_screen_scale_y = 0.0f;
	protected float menu_frame_scale = 0.0f;

	private CCSprite menuframe;

	// Strings
	private CCLabel copyright = null;
	private CCLabel enterprises = null;

	/**
	 * In unscaled frame pixels from its top-left corner; the update methods convert them to screen
	 * coordinates in place, once.
	 */
	private CGPoint left_string_point = CGPoint.make(126, 435);
	private CGPoint right_string_point = CGPoint.make(723, 435);

	private boolean isanimating = false;

	private CCSprite facebook;
	private CCSprite twitter;

	public SpaceControl_MainMenu() {
		CGSize win_size = CCDirector.sharedDirector().displaySize();
		setIsTouchEnabled(true);

		background = CCSprite.sprite("mainmenunobuttons.png");
		float texcontentSize_width = background.getContentSize().width;
		float texcontentSize_height = background.getContentSize().height;

		// find the compensated factors for the image
		float win_width = win_size.width;
		float win_height = win_size.height;
		// Cover fit: try the width ratio, then the height ratio, and use the first that fills both
		// dimensions. Example: a 1000x500 image on 800x480 gives 0.8 → 800x400 (too short), then
		// 0.96 → 960x480, which covers. If neither covers, the axes are stretched independently.
		float comp_scale = win_width / texcontentSize_width;
		float comp_w = texcontentSize_width * comp_scale;
		float comp_h = texcontentSize_height * comp_scale;

		if (comp_w >= win_width && comp_h >= win_height) {
			// ok this is the best now
			map_screen_scale_x = comp_scale;
			map_screen_scale_y = comp_scale;
		} else {
			comp_scale = win_height / texcontentSize_height;
			comp_w = texcontentSize_width * comp_scale;
			comp_h = texcontentSize_height * comp_scale;
			if (comp_w >= win_width && comp_h >= win_height) {
				map_screen_scale_x = comp_scale;
				map_screen_scale_y = comp_scale;
			} else {
				map_screen_scale_x = win_size.width / texcontentSize_width;
				map_screen_scale_y = win_size.height / texcontentSize_height;
			}
		}

		background.setScaleX(map_screen_scale_x);
		background.setScaleY(map_screen_scale_y);
		background.setAnchorPoint(0.5f, 0.5f);
		background.setPosition((win_size.width) / 2, (win_size.height) / 2);
		this.addChild(background);

		// Menu frame
		menuframe = CCSprite.sprite("mainmenuframe.png");
		float frame_content_width = menuframe.getContentSize().width;
		float frame_content_height = menuframe.getContentSize().height;

		// find the compensated factors for the frame, starting from the
		// background's scale
		win_width = win_size.width;
		win_height = win_size.height;
		// The frame is tried at the background's own width and height ratios and must fit inside
		// the screen (<=). Example: an 800x600 background and a 700x500 frame on 800x480: 1.0
		// gives a frame height of 500 > 480, and 0.8 gives 560x400, which fits.
		comp_scale = win_width / texcontentSize_width;
		comp_w = frame_content_width * comp_scale;
		comp_h = frame_content_height * comp_scale;

		if (comp_w <= win_width && comp_h <= win_height) {
			// ok this is the best now
			menu_frame_scale = comp_scale;
		} else {
			comp_scale = win_height / texcontentSize_height;
			comp_w = frame_content_width * comp_scale;
			comp_h = frame_content_height * comp_scale;
			if (!(comp_w <= win_width && comp_h <= win_height)) {
				// shrink until the frame fits on the screen
				while (!(comp_w <= win_width && comp_h <= win_height)) {
					comp_scale -= 0.05f;
					comp_w = frame_content_width * comp_scale;
					comp_h = frame_content_height * comp_scale;
				}
				menu_frame_scale = comp_scale;
			} else {
				menu_frame_scale = comp_scale;
			}
		}

		menuframe.setScaleX(menu_frame_scale);
		menuframe.setScaleY(menu_frame_scale);
		menuframe.setAnchorPoint(0.5f, 0.5f);
		menuframe.setPosition((win_size.width) / 2, (win_size.height) / 2);
		this.addChild(menuframe);

		// Get the top left corner of the frame
		CGPoint corner_left = CGPoint.make((win_size.width) / 2
				- menuframe.getBoundingBox().size.width / 2, (win_size.height)
				/ 2 + menuframe.getBoundingBox().size.height / 2);

		// Get the string Cocos coords
		updateLeftStringCocosPoint(corner_left);
		updateRightStringCocosPoint(corner_left);

		// addMenu relies on menu_frame_scale already being set.
		addMenu();

		// Facebook
		facebook = CCSprite.sprite("menuscreen_facebook.png");
		facebook.setScaleX(menu_frame_scale);
		facebook.setScaleY(menu_frame_scale);
		facebook.setAnchorPoint(0.5f, 0.5f);
		// Puts the sprite's bottom-right corner on right_string_point, so the icon sits above and
		// to the left of it.
		facebook.setPosition(right_string_point.x
				- facebook.getBoundingBox().size.width / 2,
				right_string_point.y + facebook.getBoundingBox().size.height
						/ 2);
		facebook.setTag(8);
		this.addChild(facebook);
		menu_buttons.add(facebook);

		// TWITTER
		twitter = CCSprite.sprite("menuscreen_twitter.png");
		twitter.setScaleX(menu_frame_scale);
		twitter.setScaleY(menu_frame_scale);
		twitter.setAnchorPoint(0.5f, 0.5f);

		// Twitter's right edge goes 1.5 facebook widths left of the point, leaving half a facebook
		// width between the two icons.
		float new_x = right_string_point.x - 3
				* (facebook.getBoundingBox().size.width) / 2;
		twitter.setPosition(new_x - twitter.getBoundingBox().size.width / 2,
				right_string_point.y + twitter.getBoundingBox().size.height
						/ 2);
		twitter.setTag(9);
		this.addChild(twitter);
		menu_buttons.add(twitter);

		// Add the Titles
		float font_height = menuframe.getBoundingBox().size.height / 30;
		copyright = CCLabel.makeLabel(CCDirector.sharedDirector()
				.getActivity().getResources().getString(R.string.copyright), "candal.ttf", font_height);
		copyright.setAnchorPoint(0.0f, 0.0f);
		copyright.setColor(new ccColor3B(255, 255, 255));
		copyright.setPosition(left_string_point);
		addChild(copyright);
		String enterprises_string = CCDirector.sharedDirector()
				.getActivity().getResources().getString(R.string.enterprises);
		enterprises = CCLabel.makeLabel(" " + enterprises_string,
				"candal.ttf", font_height);
		enterprises.setAnchorPoint(0.0f, 0.0f);
		enterprises.setColor(new ccColor3B(252, 208, 39));
		enterprises.setPosition(left_string_point.x
				+ copyright.getBoundingBox().size.width, left_string_point.y);
		addChild(enterprises);
	}

	/**
	 * Each call builds a fresh scene and layer and overwrites the static scene field.
	 */
	public static CCScene scene() {
		scene = CCScene.node();
		CCLayer layer = new SpaceControl_MainMenu();
		layer.setTag(1);
		scene.addChild(layer);
		return scene;
	}

	public boolean isMaploaded() {
		return maploaded;
	}

	public void setMaploaded(boolean maploaded) {
		this.maploaded = maploaded;
	}

	public boolean isPause_screen_loaded() {
		return pause_screen_loaded;
	}

	public void setPause_screen_loaded(boolean pause_screen_loaded) {
		this.pause_screen_loaded = pause_screen_loaded;
	}

	public void updateLeftStringCocosPoint(CGPoint corner_left) {
		// Scale first, then offset from the corner; y is subtracted because screen y grows upward.
		// The field is mutated, so calling this twice would double-convert it.
		left_string_point.x = left_string_point.x * menu_frame_scale;
		left_string_point.y = left_string_point.y * menu_frame_scale;

		left_string_point.x = corner_left.x + left_string_point.x;
		left_string_point.y = corner_left.y - left_string_point.y;

	}

	public void updateRightStringCocosPoint(CGPoint corner_left) {
		right_string_point.x = right_string_point.x * menu_frame_scale;
		right_string_point.y = right_string_point.y * menu_frame_scale;

		right_string_point.x = corner_left.x + right_string_point.x;
		right_string_point.y = corner_left.y - right_string_point.y;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent motionEvent) {
		// While a button animates, touches are ignored and false is returned without calling
		// super.
		if (!isanimating) {
			CGPoint touchpoint = CCDirector
					.sharedDirector()
					.convertToGL(
							CGPoint.ccp(motionEvent.getX(), motionEvent.getY()));

			for (CCSprite menu_sprite : menu_buttons) {
				Log.d("DEMO", "Checking sprite:" + menu_sprite.getTag());
				if (CGRect.containsPoint(menu_sprite.getBoundingBox(),
						touchpoint)) {
					// do the effect on the pressed sprite
					CCIntervalAction sc = CCScaleBy.action(.2f, .75f);
					CCIntervalAction sc_back = sc.reverse();
					CCCallFuncN actionMoveDone = CCCallFuncN.action(this,
							"actiondone");

					CCSequence enlarge = CCSequence.actions(sc, sc_back);
					CCSequence actions = CCSequence.actions(enlarge,
							actionMoveDone);
					
					isanimating = true;
					reorderChild(menu_sprite, 1);
					menu_sprite.runAction(actions);
					
					// Sets the shared effect volume before each press sound.
					SoundEngine.sharedEngine().setSoundVolume(2.0f); 
					SoundEngine.sharedEngine().playEffect(
							CCDirector.sharedDirector().getActivity(),
							R.raw.button_press);
					
					// Stop after the first hit so one touch triggers only one button.
					break;
				}

			}
			return super.ccTouchesEnded(motionEvent);
		}
		return false;
	}

	/**
	 * Clears isanimating, then acts on the tag that addMenu or the constructor gave the sprite.
	 */
	public void actiondone(Object sender) {
		CCSprite menu_sprite = (CCSprite) sender;
		isanimating = false;
		switch (menu_sprite.getTag()) {
		case 1:
			// pause Screen
			onExit();
			pause_screen = new PauseMenuScreen(this);
			pause_screen.loadSettings();
			pause_screen_loaded = true;
			scene.addChild(pause_screen);
			break;
		case 2:
			// Company page
			String url2 = "http://www.facebook.com/pages/Example-Studio/100000000000000?fref=ts";
			// The link is opened by whatever app handles a VIEW intent for it.
			Intent i2 = new Intent(Intent.ACTION_VIEW);
			i2.setData(Uri.parse(url2));
			CCDirector.sharedDirector().getActivity().startActivity(i2);
			break;
		case 3:
			// HElp
			GameHolder mainmenu = (GameHolder) CCDirector.sharedDirector()
					.getActivity();
			mainmenu.displayHelpScreen();
			break;
		case 5:
			// More
			String url = "https://play.google.com/store/apps/developer?id=Example+Studio";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			CCDirector.sharedDirector().getActivity().startActivity(i);
			break;
		case 6:
			// Map
			onExit();
			maploaded = true;
			map_select_screen = new Map_Select();
			scene.addChild(map_select_screen);
			break;
		case 7:
			// Start
			GameHolder mainmenu2 = (GameHolder) CCDirector.sharedDirector()
					.getActivity();
			mainmenu2.displaySpaceMapScreen();
			break;
		case 8:
			// Facebook
			String url3 = "http://www.facebook.com/pages/Example-Studio/100000000000000?fref=ts";
			Intent i3 = new Intent(Intent.ACTION_VIEW);
			i3.setData(Uri.parse(url3));
			CCDirector.sharedDirector().getActivity().startActivity(i3);
			break;
		case 9:
			// Twitter
			String url4 = "https://twitter.com/ExampleStudio";
			Intent i4 = new Intent(Intent.ACTION_VIEW);
			i4.setData(Uri.parse(url4));
			CCDirector.sharedDirector().getActivity().startActivity(i4);
			break;
		default:
			break;

		}
	}

	/**
	 * Lays out three rows of cells sized by the scaled settings button, centered on screen;
	 * start_y is the grid's top edge. Example: 800x480 with 100x80 cells gives a 300x240 table,
	 * start_x 250 and start_y 360, so the first row's centers are (300,320), (400,320) and
	 * (500,320).
	 */
	public void addMenu() {
		CGSize win_size = CCDirector.sharedDirector().displaySize();
		// Add the Menus: a 3x3 grid centered on the screen
		// Settings
		CCSprite menu_stats = CCSprite.sprite("settingsbutton.png");
		menu_stats.setScaleX(menu_frame_scale);
		menu_stats.setScaleY(menu_frame_scale);

		float table_height = menu_stats.getBoundingBox().size.height * 3;
		float table_width = menu_stats.getBoundingBox().size.width * 3;
		float start_x = (win_size.width - table_width) / 2;
		float start_y = win_size.height
				- (win_size.height - table_height) / 2;

		float bondingwidth = menu_stats.getBoundingBox().size.width;
		float bondingheight = menu_stats.getBoundingBox().size.height;
		menu_stats.setAnchorPoint(0.5f, 0.5f);
		menu_stats.setPosition(start_x + bondingwidth / 2,
				start_y - bondingheight / 2);
		menu_stats.setTag(1);
		this.addChild(menu_stats);
		menu_buttons.add(menu_stats);

		// Company button
		CCSprite menu_ego = CCSprite.sprite("1331button.png");
		menu_ego.setScaleX(menu_frame_scale);
		menu_ego.setScaleY(menu_frame_scale);
		// Step one cell to the right for the next column.
		start_x = start_x + bondingwidth;
		menu_ego.setAnchorPoint(0.5f, 0.5f);
		menu_ego.setPosition(start_x + bondingwidth / 2,
				start_y - bondingheight / 2);
		this.addChild(menu_ego);
		menu_ego.setTag(2);
		menu_buttons.add(menu_ego);

		// HELP
		CCSprite help = CCSprite.sprite("helpbutton.png");
		help.setScaleX(menu_frame_scale);
		help.setScaleY(menu_frame_scale);
		start_x = start_x + bondingwidth;
		help.setAnchorPoint(0.5f, 0.5f);
		help.setPosition(start_x + bondingwidth / 2,
				start_y - bondingheight / 2);
		this.addChild(help);
		help.setTag(3);
		menu_buttons.add(help);

		CCSprite highscre = CCSprite.sprite("hiscore button.png");
		highscre.setScaleX(menu_frame_scale);
		highscre.setScaleY(menu_frame_scale);
		// Back to the left column, one row down.
		start_x = (win_size.width - table_width) / 2;
		start_y = start_y - bondingheight;
		highscre.setAnchorPoint(0.5f, 0.5f);
		highscre.setPosition(start_x + bondingwidth / 2,
				start_y - bondingheight / 2);
		this.addChild(highscre);
		highscre.setTag(4);
		menu_buttons.add(highscre);

		CCSprite more = CCSprite.sprite("morebutton.png");
		more.setScaleX(menu_frame_scale);
		more.setScaleY(menu_frame_scale);
		start_x = start_x + bondingwidth;
		more.setAnchorPoint(0.5f, 0.5f);
		more.setPosition(start_x + bondingwidth / 2,
				start_y - bondingheight / 2);
		this.addChild(more);
		more.setTag(5);
		menu_buttons.add(more);

		// Map
		CCSprite map = CCSprite.sprite("mapbutton.png");
		map.setScaleX(menu_frame_scale);
		map.setScaleY(menu_frame_scale);
		start_x = start_x + bondingwidth;
		map.setAnchorPoint(0.5f, 0.5f);
		map.setPosition(start_x + bondingwidth / 2,
				start_y - bondingheight / 2);
		this.addChild(map);
		map.setTag(6);
		menu_buttons.add(map);

		// Start menu
		CCSprite start = CCSprite.sprite("startbutton.png");
		start.setScaleX(menu_frame_scale);
		start.setScaleY(menu_frame_scale);
		// Third row: re-measure with the start button's own size and center it horizontally.
		start_y = start_y - bondingheight;
		bondingheight = start.getBoundingBox().size.height;
		bondingwidth = start.getBoundingBox().size.width;
		start_x = (win_size.width - bondingwidth) / 2;
		start.setAnchorPoint(0.5f, 0.5f);
		start.setPosition(start_x + bondingwidth / 2,
				start_y - bondingheight / 2);
		this.addChild(start);
		start.setTag(7);
		menu_buttons.add(start);
	}

	/**
	 * Any selection closes the pause overlay; the argument is not used.
	 */
	@Override
	public void pausemenuSelected(int selected) {
		pause_screen_loaded = false;
		scene.removeChild(pause_screen, true);
		onEnter();
	}

	@Override
	public void mapSelectbackPressed() {
		// Removes the map overlay from the shared scene and resumes this layer.
		maploaded = false;
		scene.removeChild(map_select_screen, true);
		onEnter();

	}

	@Override
	public void mapselected(int id) {
		// Clears the flag so a later back press is not routed to mapSelectbackPressed.
		maploaded = false;
	}

	@Override
	public void onBackPressed() {
		// Back closes an open overlay first; only with none open does it release the sound engine
		// and finish the activity. The superclass is called in every case.
		if (isMaploaded()) {
			mapSelectbackPressed();
		} else if (isPause_screen_loaded()) {
			pausemenuSelected(0);
		} else {
			// Release the sound engine
			SoundEngine.sharedEngine().realesAllEffects();
			SoundEngine.purgeSharedEngine();
			CCDirector.sharedDirector().getActivity().finish();
		}
		super.onBackPressed();
	}

}
