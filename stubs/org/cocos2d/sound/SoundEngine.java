// Stand-in for the cocos2d engine's SoundEngine (no published engine is served; the sound device
// is not rebuilt): it opens the raw resources as a phone would and keeps the engine's state
// (music, loop, preloaded effects, last effect played, mutes, volumes), playing nothing.
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class SoundEngine {
	private static SoundEngine shared;
	private final Set<Integer> preloaded = new HashSet<Integer>();
	private int sound = -1;
	private boolean soundPlaying, soundLooping;
	private int lastEffect = -1;
	private boolean effectsMuted, soundMuted;
	private float effectsVolume = 1, soundVolume = 1;

	public static SoundEngine sharedEngine() {
		if (shared == null)
			shared = new SoundEngine();
		return shared;
	}

	public static void purgeSharedEngine() {
		shared = null;
	}

	/**
	 * Reads one byte only to show the raw resource opens; unlike cocos2d, which loads and plays it
	 * through Android's players, nothing is decoded or heard.
	 */
	private static void open(Context context, int resId) {
		try (InputStream in = context.getResources().openRawResource(resId)) {
			in.read();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void preloadEffect(Context context, int resId) {
		open(context, resId);
		preloaded.add(resId);
	}

	public void playEffect(Context context, int resId) {
		open(context, resId);
		if (!effectsMuted)
			lastEffect = resId;
	}

	public void playSound(Context context, int resId, boolean loop) {
		open(context, resId);
		sound = resId;
		soundLooping = loop;
		soundPlaying = true;
	}

	public void pauseSound() {
		soundPlaying = false;
	}

	public void muteEffect() {
		effectsMuted = true;
	}

	public void unmute_effect() {
		effectsMuted = false;
	}

	public void muteSound() {
		soundMuted = true;
	}

	public void unmute_sound() {
		soundMuted = false;
	}

	public void setEffectsVolume(float volume) {
		effectsVolume = volume;
	}

	public void setSoundVolume(float volume) {
		soundVolume = volume;
	}

	public void realesAllEffects() {
		preloaded.clear();
	}

	public Set<Integer> getPreloadedEffects() {
		return new HashSet<Integer>(preloaded);
	}

	public int getSound() {
		return sound;
	}

	public boolean isSoundPlaying() {
		return soundPlaying;
	}

	public boolean isSoundLooping() {
		return soundLooping;
	}

	public int getLastEffect() {
		return lastEffect;
	}

	public boolean isEffectsMuted() {
		return effectsMuted;
	}

	public boolean isSoundMuted() {
		return soundMuted;
	}
}
