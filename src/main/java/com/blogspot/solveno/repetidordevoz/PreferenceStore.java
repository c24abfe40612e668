/*
 * Keeps app settings in the default shared preferences under the keys version, show_update_news
 * and imported_effects. Every static helper reads the context set by the constructor, so an
 * instance must be created before any static call. load seeds defaults on first run, then copies
 * the stored values into AppSettings; saveSettings writes them back.
 */
package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// preference store
public class PreferenceStore {
	
	static Context context;
		
	// constructor
	public PreferenceStore(Context context) { 
		PreferenceStore.context = context;
	}
	
	// get boolean
	public static Boolean getBoolean(String key, Boolean defaultValue) { 
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean(key, defaultValue);
	}

	// get string
	public static String getString(String key, String defaultValue) { 
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString(key, defaultValue);
	}
	
	// put string
	public static void putString(String key, String value) { 
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes at once, and its success result is dropped.
		editor.commit();
	}
	
	// put boolean
	public static void putBoolean(String key, Boolean value) { 
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	// saves defaults
	public static void saveDefaults() {
		// Writes the same three keys as saveSettings, using whatever AppSettings holds at the time
		// of the call.
		putString("version", AppSettings.version);
     	putBoolean("show_update_news", AppSettings.showUpdateNews);
		putString("imported_effects",AppSettings.savedEffects);
	}
	
	// load settings
	public static void load() {
		String version = getString("version", "");
		// An empty version means nothing was saved yet, so the current AppSettings values are
		// stored first and then read back below.
		if (version.length()==0) {
			saveDefaults();
		}
		AppSettings.showUpdateNews = getBoolean("show_update_news",AppSettings.showUpdateNews);
		AppSettings.savedEffects = getString("imported_effects","");

	}
	
	// save settings
	public static void saveSettings() {
		putString("version", AppSettings.version);
		putBoolean("show_update_news", AppSettings.showUpdateNews);	
		putString("imported_effects",AppSettings.savedEffects);
	} 
	
}
