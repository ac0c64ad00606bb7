/*
 * Drives the settings overlay that the main menu's settings button opens, through the GameTest
 * helpers that start the game, tap sprites found by texture path and look up the top layer or
 * overlay. It checks that each row's knobs swap textures when tapped. Save must write both
 * settings, mute or unmute the sound engine, close the overlay and give touches back to the menu.
 * Cancel must write nothing and leave the engine as it was. Menu must bring up a new main menu
 * layer.
 */
package com.valleno.space.control.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.valleno.space.control.GameTest;
import com.valleno.space.control.cocos2d.util.DatabaseStore;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

/** The settings overlay from the main menu. */
public class SettingsTest extends GameTest {
	private static final String ON = "setting_screen/setting_on_enable.png";
	private static final String ON_GREY = "setting_screen/setting_on_disable.png";
	private static final String OFF = "setting_screen/setting_off_enable.png";
	private static final String OFF_GREY = "setting_screen/setting_off_diisable.png";

	private PauseMenuScreen openSettings() {
		tap(sprite("settingsbutton.png"));
		return overlay(PauseMenuScreen.class);
	}

	/** Switches sound, then music, off: each row's grey Off knob, sound's first. */
	private void switchBothOff(PauseMenuScreen settings) {
		tap(sprite(settings, OFF_GREY));
		// The same lookup now finds music's knob, because the first tap swapped sound's grey Off
		// for the enabled one, as knobsSwapTheirTextures checks.
		tap(sprite(settings, OFF_GREY));
	}

	private SharedPreferences stored() {
		// Read directly so that the Cancel test can check whether a key was ever written, which a
		// getter returning a default value would hide.
		return activity.getSharedPreferences(DatabaseStore.SPACE_MAP_DB, 0);
	}

	@Test
	public void knobsSwapTheirTextures() {
		start();
		PauseMenuScreen settings = openSettings();
		// On a fresh start no enabled Off knob is shown, so both rows start at On.
		assertNull(sprite(settings, OFF));
		tap(sprite(settings, OFF_GREY));
		assertNotNull(sprite(settings, OFF));
		// Switching a row Off also greys that row's On knob.
		assertNotNull(sprite(settings, ON_GREY));
		tap(sprite(settings, ON_GREY));
		assertNull(sprite(settings, OFF));
		// Tapping the grey On reverses both swaps.
		assertNull(sprite(settings, ON_GREY));
	}

	@Test
	public void saveStoresBothMutesTheEngineAndCloses() {
		start();
		switchBothOff(openSettings());
		tap(sprite("setting_screen/setting_save_button.png"));
		assertFalse(DatabaseStore.createDB().getSoundSetting());
		assertFalse(DatabaseStore.createDB().getMusicSetting());
		assertTrue(SoundEngine.sharedEngine().isEffectsMuted());
		assertTrue(SoundEngine.sharedEngine().isSoundMuted());
		// The overlay is gone after Save, and the next tap checks that the menu below it takes
		// touches again.
		assertNull(overlay(PauseMenuScreen.class));
		tap(sprite("helpbutton.png"));
		assertTrue("the menu takes touches again", layer() instanceof Instruction);
	}

	@Test
	public void saveOnUnmutesTheEngine() {
		start();
		PauseMenuScreen settings = openSettings();
		switchBothOff(settings);
		tap(sprite("setting_screen/setting_save_button.png"));
		settings = openSettings();
		// The same two-tap lookup as switchBothOff, here on the grey On knobs, sound's first.
		tap(sprite(settings, ON_GREY));
		tap(sprite(settings, ON_GREY));
		tap(sprite("setting_screen/setting_save_button.png"));
		assertTrue(DatabaseStore.createDB().getSoundSetting());
		assertTrue(DatabaseStore.createDB().getMusicSetting());
		assertFalse(SoundEngine.sharedEngine().isEffectsMuted());
		assertFalse(SoundEngine.sharedEngine().isSoundMuted());
	}

	@Test
	public void cancelStoresNothingAndReopeningShowsWhatIsStored() {
		start();
		switchBothOff(openSettings());
		tap(sprite("setting_screen/setting_cancle_button.png"));
		assertNull(overlay(PauseMenuScreen.class));
		// Cancel wrote neither key, not even a true value.
		assertFalse(stored().contains(DatabaseStore.SOUND_ON_SETTING));
		assertFalse(stored().contains(DatabaseStore.MUSIC_ON_SETTING));
		assertFalse(SoundEngine.sharedEngine().isEffectsMuted());
		PauseMenuScreen settings = openSettings();
		// Reopening shows the stored settings, which default to On, and not the choices that were
		// cancelled.
		assertNull(sprite(settings, OFF));
		assertNotNull(sprite(settings, ON));
	}

	@Test
	public void menuShowsANewMainMenu() {
		start();
		CCNode menu = layer();
		openSettings();
		tap(sprite("setting_screen/setting_menu_button.png"));
		assertTrue(layer() instanceof SpaceControl_MainMenu);
		// A fresh main menu layer replaces the old one; the old one is not shown again.
		assertNotSame(menu, layer());
	}
}
