package com.blogspot.solveno.repetidordevoz;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings and state shared by the whole app.
 */
public class AppSettings {
	/** version written to the preferences; the manifest's versionName */
	public static String version = "1.0";
	/** preference show_update_news: check for a new version at start */
	public static Boolean showUpdateNews = true;
	/** preference imported_effects: one StateCodec line per imported effect */
	public static String savedEffects = "";
	/** built-in effects followed by the imported ones, as the effects list shows them */
	public static List<Effect> effects = new ArrayList<Effect>();
	/** effect applied to the next recording */
	public static Effect selectedEffect;
	/** counts the playback and capture operations started */
	public static int operationCount = 0;
	/** skin of the head: 0 shows text only, 1 to 4 a head */
	public static int skinType = 1;
	/** average ambience level, -1 until measured */
	public static int ambienceLevel = -1;
	public static int sampleRate = 44100;
	public static int defSampleRate = 44100;
	/** folder of audio.wav, ending in "/" */
	public static String storageDir = "";
	/** silence after speech that ends a recording (ms) */
	public static int shortDelay = 1000;
	/** shortest time from the start of speech to the end of a recording (ms) */
	public static int longDelay = 2000;
	/** stored tempo that leaves the tempo as it is */
	public static int tempoOffset = 20;
	/** page of an app on the store, completed by its package name; the update check reads it */
	public static String storeUrl = "https://play.google.com/store/apps/details?id=";
	public static String contactEmail = "contact@example.com";
	public static String authorName = "Solveno";

	// default effect settings, in StateCodec's order
	public static int defaultPitch = 10;
	public static int defaultSpeed = 20;
	public static int defaultFrameBuffer = 1;
	public static int defaultEcho = 0;
	public static int defaultEchoDepth = 0;
	public static int defaultLowPass = 0;
	public static int defaultHighPass = 0;
	public static int defaultTremoloRate = 0;
	public static int defaultReverbDelay = 0;
	public static int defaultReverbRepetitions = 0;
	public static int defaultFilterCutoff = 0;
	public static int defaultFilterAmount = 0;
	public static int defaultFilterResonance = 0;
	public static int defaultFilterFrequencyMod = 0;
	public static int defaultGateThreshold = 0;
	public static int defaultPhaserRate = 0;
	public static int defaultPhaserAmount = 0;
	public static int defaultPhaserDelay = 0;
	public static int defaultGain = 1;
	public static int defaultTwentySecondSetting = 0;

	/** names of the built-in effects, by preset number */
	public static String[] effectNames = {
		"No effect", "Pitch up 6", "Pitch up 8", "Pitch up 10", "Pitch up 1",
		"Pitch up 3", "Pitch down 2, muffled", "Pitch down 5, filtered", "Pitch down 9, filtered", "Faster 5",
		"Faster 8", "Slower 7", "Slower 15", "Faster 8, short frames", "Pitch down 1, faster",
		"Slowest", "Fast tremolo", "Short echo", "Echo", "Long echo",
		"Longer echo", "Longest echo", "Strong short echo", "Slow tremolo", "Reverse",
		"Wah filter", "Slow wah filter", "Reverb", "Low reverb", "Slow tremolo filter",
		"High reverb", "Slower, pitch up", "Slower with echo", "Robot", "Robot 2",
		"Noise gate, cut", "Slow low tremolo", "Long reverb", "Faster, deep, echo", "Faster, low, echo",
		"Short reverb", "Very strong echo", "Low, muffled", "Reverse, pitch up", "Reverse, pitch down",
		"Noise gate, muted", "Pitch up 2", "Resonant filter", "Resonant filter, pitch up", "Resonant filter, very high",
		"Pitch up 7", "Pitch up 7, faster", "Pitch up 8, faster", "Pitch up 3, slower", "Pitch up 2, slower",
		"Pitch up 5, slowest", "Pitch up 10, slower", "Pitch up 15, slower", "Pitch up 15", "High voice",
		"Slowest, short frames", "Low, slow, echo", "Pitch up 3, slowest", "Pitch up 2, faster", "Pitch up 15, slowest",
		"Slower, echo and reverb", "Fast phaser", "Phaser", "Slow phaser", "Fast deep phaser",
		"Phaser, slower", "Phaser, pitch down", "Phaser, pitch up 5", "Soft phaser", "Phaser, pitch up 7",
		"Phaser, pitch up 1"
	};
}
