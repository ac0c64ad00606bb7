/*
 * Persists the high score, the sound and music switches and the chosen map in one
 * SharedPreferences file, reached through the running cocos2d activity. createDB lazily builds one
 * instance and hands it out. Every getter and setter fetches the preferences anew, so the director
 * must already have an activity before any call. Writes use commit, which blocks until the value
 * is stored.
 */
package com.valleno.space.control.cocos2d.util;

import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;

public class DatabaseStore {


	public static final String HIGH_SCORE_DB  = "highscoredb";
	private static DatabaseStore databasestore  = null;
	
	public static final String SPACE_MAP_DB = "valleno_spacemap_db"; 
	public static final String SOUND_ON_SETTING = "sound_on_setting"; 
	public static final String MUSIC_ON_SETTING = "music_on_setting"; 
	public static final String SELECTED_MAP = "selected_map"; 
	
	
	public static DatabaseStore createDB(){
	// The first call builds the instance, and later calls return that same object.
	if(databasestore == null) {
		databasestore = new DatabaseStore();
	}
	return databasestore;
   }
	
	private DatabaseStore(){
		
	}
	
	public void savescore(int ship_landed_count) {

		SharedPreferences score_databas = CCDirector.sharedDirector().getActivity().getSharedPreferences(SPACE_MAP_DB, 0);
	
		int prev_score = score_databas.getInt(HIGH_SCORE_DB, 0);
		// Only a strictly larger count is stored: with a saved 12, passing 12 writes nothing and
		// passing 13 overwrites it.
		if(ship_landed_count>prev_score) {
			// new high score
			SharedPreferences.Editor edit = score_databas.edit();
			edit.putInt(HIGH_SCORE_DB, ship_landed_count);
			edit.commit();
		}
	}
	

	/**
	 * @return previous high score
	 */
	public int getPrevHightScore(){
		
		SharedPreferences score_databas = CCDirector.sharedDirector().getActivity().getSharedPreferences(SPACE_MAP_DB, 0);
		int prev_score = score_databas.getInt(HIGH_SCORE_DB, 0);
		return prev_score;
	}
	
	
	public void saveSoundSetting(boolean setting){
		SharedPreferences score_databas = CCDirector.sharedDirector().getActivity().getSharedPreferences(SPACE_MAP_DB, 0);
		SharedPreferences.Editor edit = score_databas.edit();
		edit.putBoolean(SOUND_ON_SETTING, setting);
		edit.commit();
	}
	
	public boolean getSoundSetting(){
		SharedPreferences score_databas = CCDirector.sharedDirector().getActivity().getSharedPreferences(SPACE_MAP_DB, 0);
		// This defaults to true, so sound is on before the player ever saves a choice.
		boolean current_sound_setting = score_databas.getBoolean(SOUND_ON_SETTING, true);
		return current_sound_setting;
	}
	public void saveMusicSetting(boolean setting){
		SharedPreferences score_databas = CCDirector.sharedDirector().getActivity().getSharedPreferences(SPACE_MAP_DB, 0);
		SharedPreferences.Editor edit = score_databas.edit();
		edit.putBoolean(MUSIC_ON_SETTING, setting);
		edit.commit();
	}
	
	public boolean getMusicSetting(){
		SharedPreferences score_databas = CCDirector.sharedDirector().getActivity().getSharedPreferences(SPACE_MAP_DB, 0);
		boolean current_sound_setting = score_databas.getBoolean(MUSIC_ON_SETTING, true);
		return current_sound_setting;
	}
	
	
	public void saveCurrentMap(int selected){
		// Values above 3 are dropped without notice and the old map stays. Zero and negative
		// values pass this check and are stored.
		if(selected<=3) {
		SharedPreferences score_databas = CCDirector.sharedDirector().getActivity().getSharedPreferences(SPACE_MAP_DB, 0);
		SharedPreferences.Editor edit = score_databas.edit();
		edit.putInt(SELECTED_MAP, selected);
		edit.commit();
		}
	}
	
	public int getCurrentMap(){
		SharedPreferences score_databas = CCDirector.sharedDirector().getActivity().getSharedPreferences(SPACE_MAP_DB, 0);
		// Map 1 is returned when no map has been saved.
		int current_selected_map = score_databas.getInt(SELECTED_MAP, 1);
		return current_selected_map;
	}
}
