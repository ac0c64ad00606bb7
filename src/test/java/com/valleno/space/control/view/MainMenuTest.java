/*
 * Taps each main-menu button and checks what follows: the settings and map overlays, the help
 * pages, the stored or default map on start, the browser intents of the four link buttons, and a
 * button that does nothing. It also checks that a second press during a button's press animation
 * is dropped. Finally it checks how the back key closes the overlays, leaves the app and releases
 * the preloaded sound effects.
 */
package com.valleno.space.control.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valleno.space.control.GameTest;
import com.valleno.space.control.cocos2d.util.DatabaseStore;

import java.util.Set;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

/** The main menu by touch, and the back key on the main menu and the help pages. */
public class MainMenuTest extends GameTest {

	@Test
	public void settingsOpensTheOverlayAndTheMenuTakesNoTouches() {
		start();
		CCNode menu = layer();
		tap(sprite("settingsbutton.png"));
		assertNotNull(overlay(PauseMenuScreen.class));
		// With the settings overlay up, a tap on help leaves the menu layer in place, so the menu
		// takes no touches.
		tap(sprite("helpbutton.png"));
		assertSame(menu, layer());
	}

	@Test
	public void helpShowsTheHelpPages() {
		start();
		tap(sprite("helpbutton.png"));
		assertTrue(layer() instanceof Instruction);
	}

	@Test
	public void mapOpensThePickerOverTheMenu() {
		start();
		CCNode menu = layer();
		tap(sprite("mapbutton.png"));
		assertNotNull(overlay(Map_Select.class));
		assertSame(menu, layer());
	}

	@Test
	public void startShowsExeterStationWhenNoMapIsStored() {
		start();
		// With no map stored, start opens ExterStation.
		tap(sprite("startbutton.png"));
		assertTrue(layer() instanceof ExterStation);
	}

	@Test
	public void startShowsTheStoredMap() {
		start();
		// Stored before the tap, so start picks map 3.
		DatabaseStore.createDB().saveCurrentMap(3);
		tap(sprite("startbutton.png"));
		assertTrue(layer() instanceof Area13);
	}

	private void assertOpens(String button, String url) {
		tap(sprite(button));
		// getNextStartedActivity takes the intent off the shadow's queue, so each call checks
		// exactly one button's intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void studioMoreFacebookAndTwitterOpenTheBrowser() {
		start();
		// The studio button and the first social icon open the same page.
		String page = "http://www.facebook.com/pages/Example-Studio/100000000000000?fref=ts";
		assertOpens("1331button.png", page);
		assertOpens("morebutton.png", "https://play.google.com/store/apps/developer?id=Example+Studio");
		assertOpens("menuscreen_facebook.png", page);
		assertOpens("menuscreen_twitter.png", "https://twitter.com/ExampleStudio");
	}

	@Test
	public void hiScoreDoesNothing() {
		start();
		CCNode menu = layer();
		// The image name contains a space, as the asset does.
		tap(sprite("hiscore button.png"));
		assertSame(menu, layer());
		// The scene still holds only the menu layer, and no intent was started.
		assertEquals(1, menu.getParent().getChildren().size());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aTouchDuringAPressIsDropped() {
		start();
		press(sprite("1331button.png"));
		// The second press comes before the first one's animation ends.
		press(sprite("morebutton.png"));
		idle(1);
		assertNotNull(shadowOf(activity).getNextStartedActivity());
		// Only one intent is queued; the second press was dropped.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backClosesThePickerThenTheSettingsThenTheApp() {
		start();
		CCNode menu = layer();
		tap(sprite("mapbutton.png"));
		// Back first closes the map picker, then the settings overlay, and with neither open the
		// app does not finish.
		activity.onBackPressed();
		assertNull(overlay(Map_Select.class));
		tap(sprite("settingsbutton.png"));
		activity.onBackPressed();
		assertNull(overlay(PauseMenuScreen.class));
		assertSame(menu, layer());
		assertFalse(activity.isFinishing());
		tap(sprite("helpbutton.png"));
		assertTrue("the menu takes touches again", layer() instanceof Instruction);
	}

	@Test
	public void backOnTheMenuReleasesTheEffectsAndFinishes() {
		start();
		SoundEngine engine = SoundEngine.sharedEngine();
		// The five effects preloaded at launch; back on the bare menu must empty the set and
		// finish the activity.
		Set<Integer> preloaded = engine.getPreloadedEffects();
		assertEquals(5, preloaded.size());
		activity.onBackPressed();
		assertTrue(engine.getPreloadedEffects().isEmpty());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backOnHelpShowsTheMainMenu() {
		start();
		tap(sprite("helpbutton.png"));
		activity.onBackPressed();
		// A short idle lets the main menu replace the help pages.
		idle(0.1);
		assertTrue(layer() instanceof SpaceControl_MainMenu);
	}
}
