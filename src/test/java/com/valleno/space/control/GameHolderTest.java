/*
 * Drives GameHolder under Robolectric and checks four things: what the launch shows, how stored
 * sound settings reach the shared SoundEngine, that the ad and the analytics session follow the
 * activity lifecycle, and that pausing the activity stops the cocos2d frame loop. Some tests build
 * the activity themselves. Others call start() from GameTest, which also idles past the splash.
 * The @After hook in GameTest ends the director and purges the sound engine, so no scene or engine
 * state carries into the next test. storeSettings has to run before start(), because the two
 * settings tests expect the values to be in place at launch.
 */
package com.valleno.space.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;
import com.valleno.space.control.cocos2d.util.DatabaseStore;
import com.valleno.space.control.view.Instruction;
import com.valleno.space.control.view.SpaceControl_MainMenu;
import com.valleno.space.control.view.SplashScreen;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start, the stored sound settings, the services, and the activity's lifecycle. */
public class GameHolderTest extends GameTest {

	@Test
	public void showsTheSplashThenTheMainMenuWithItsCopyright() {
		// Built here rather than through start(), since start() idles 5.5 s and the splash would
		// already be gone.
		controller = Robolectric.buildActivity(GameHolder.class).setup();
		activity = controller.get();
		assertTrue(layer() instanceof SplashScreen);
		assertTrue(gameView() instanceof CCGLSurfaceView);
		// 4.9 s and then 0.2 s more bracket the switch at about 5 s: at 4.9 s the splash still
		// shows, at 5.1 s the main menu does.
		idle(4.9);
		assertTrue(layer() instanceof SplashScreen);
		idle(0.2);
		assertTrue(layer() instanceof SpaceControl_MainMenu);
		String copyright = activity.getString(R.string.copyright);
		boolean shown = false;
		for (CCNode child : layer().getChildren())
			shown |= child instanceof CCLabel && ((CCLabel) child).getString().equals(copyright);
		assertTrue(shown);
		// Five effects are preloaded by the time the menu shows; MainMenuTest checks that back on
		// the menu empties this same set.
		assertEquals(5, SoundEngine.sharedEngine().getPreloadedEffects().size());
	}

	/**
	 * Writes both flags into the preferences file DatabaseStore names; commit() writes
	 * synchronously, so the values are stored before the activity is launched.
	 */
	private static void storeSettings(boolean sound, boolean music) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences(DatabaseStore.SPACE_MAP_DB, 0);
		prefs.edit().putBoolean(DatabaseStore.SOUND_ON_SETTING, sound)
				.putBoolean(DatabaseStore.MUSIC_ON_SETTING, music).commit();
	}

	@Test
	public void storedSettingsOffMuteTheEngine() {
		storeSettings(false, false);
		start();
		// Both settings off mute the effects and the music separately.
		assertTrue(SoundEngine.sharedEngine().isEffectsMuted());
		assertTrue(SoundEngine.sharedEngine().isSoundMuted());
	}

	@Test
	public void storedSettingsOnLeaveTheEngineUnmuted() {
		storeSettings(true, true);
		start();
		assertFalse(SoundEngine.sharedEngine().isEffectsMuted());
		assertFalse(SoundEngine.sharedEngine().isSoundMuted());
	}

	@Test
	public void requestsAnAdAndOpensTheAnalyticsSession() {
		start();
		// The AdView is expected as the first child of the adframe layout; a non-null request
		// means an ad was asked for.
		AdView ad = (AdView) ((LinearLayout) activity.findViewById(R.id.adframe)).getChildAt(0);
		assertNotNull(ad.getRequest());
		assertTrue(FlurryAgent.isSessionOpen());
		// Running the rest of the lifecycle down to destroy must also destroy the ad view.
		controller.pause().stop().destroy();
		assertTrue(ad.isDestroyed());
	}

	@Test
	public void finishingEndsTheDirectorAndTheSession() {
		start();
		// finish() comes before pause and stop, so isFinishing() is true during them; in that case
		// the director's scene must be gone and the analytics session closed.
		activity.finish();
		controller.pause().stop();
		assertNull(CCDirector.sharedDirector().getRunningScene());
		assertFalse(FlurryAgent.isSessionOpen());
	}

	@Test
	public void pausingTheActivityStopsTheFrameLoop() {
		start();
		// press() without idling leaves the help button's press animation unfinished, so the
		// switch to the help pages is still pending when the activity pauses.
		press(sprite("helpbutton.png"));
		controller.pause();
		idle(1);
		// While paused, a second of idle time must not advance the scene; the menu stays.
		assertTrue(layer() instanceof SpaceControl_MainMenu);
		controller.resume();
		idle(1);
		// After resume, the pending switch completes within a second.
		assertTrue(layer() instanceof Instruction);
	}
}
