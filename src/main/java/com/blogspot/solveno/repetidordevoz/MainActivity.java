package com.blogspot.solveno.repetidordevoz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import menu.MenuBar;
import menu.MenuPanel;

/**
 * The main screen: listens, records what is said, applies the chosen effect and plays it back.
 */
public class MainActivity extends Activity {

	static Context appContext;
	static ProgressBar audioProgressBar;
	static AudioPlayer audioPlayer;
	static TextView captureAudioText;
	static RecordingController captureTask = new RecordingController();
	static Spinner effectsSpinner;
	static PlaybackHandler handler;
	static ImageView headImage;
	static boolean paused = false;
	static TextView levelText;

	/** handler of uncaught exceptions before the crash report handler was installed */
	Thread.UncaughtExceptionHandler defaultExceptionHandler;
	private AdController adController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		appContext = getApplicationContext();
		new PreferenceStore(this);
		PreferenceStore.load();
		AppSettings.storageDir = getFilesDir().getAbsolutePath() + "/";
		loadEffects();

		audioProgressBar = findViewById(R.id.audioProgressBar);
		captureAudioText = findViewById(R.id.statusText);
		levelText = findViewById(R.id.levelText);
		headImage = findViewById(R.id.headImage);
		effectsSpinner = findViewById(R.id.effectsSpinner);
		findViewById(R.id.effectsButton).setOnClickListener(new ForwardClickListener(this));
		audioPlayer = new AudioPlayer(AppSettings.storageDir + "audio.wav");
		handler = new PlaybackHandler();
		setupMenu();
		updateHeadImage(this);

		// crash reports go by e-mail
		defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));

		if (AppSettings.showUpdateNews) {
			UpdateChecker.checkForUpdates(this, true);
		}

		adController = new AdController(this, this, true, "", 0, "ca-app-pub-0000000000000000/0000000001", new String[0]);
		adController.setRefreshInterval(3 * 60 * 1000);

		// speech is only detected once the room's noise level is known
		if (AppSettings.ambienceLevel <= 0) {
			startActivity(new Intent(this, CaptureAmbienceActivity.class));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		adController.refreshIfDue();
		// also shows the effects imported meanwhile
		setupEffectMenu(this);
		captureAudioText.setText(getResources().getString(R.string.capturing_audio));
		captureTask.start(this, true, handler);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// frees the microphone for other screens
		paused = true;
		captureTask.stop();
		audioPlayer.stop();
		adController.pauseAds();
	}

	// built-in effects, then the imported ones by name
	private void loadEffects() {
		AppSettings.effects = new ArrayList<Effect>();
		for (int i = 0; i < AppSettings.effectNames.length; i++) {
			Effect effect = new Effect();
			effect.id = i;
			effect.name = AppSettings.effectNames[i];
			AppSettings.effects.add(effect);
		}
		List<Effect> imported = new ArrayList<Effect>();
		for (String line : StringUtils.split(AppSettings.savedEffects, "\n")) {
			if (line.length() > 0) {
				Effect effect = StateCodec.decode(line);
				effect.fromUser = true;
				imported.add(effect);
			}
		}
		Collections.sort(imported, new NameComparator());
		AppSettings.effects.addAll(imported);
	}

	// the menu bar's image opens the panel of skins and screens
	private void setupMenu() {
		MenuBar menuBar = findViewById(R.id.menuBar);
		MenuPanel menuPanel = findViewById(R.id.menuPanel);
		ImageView menuImage = findViewById(R.id.menuImage);
		menuImage.setOnClickListener(new OpenMenuClickListener(this, menuPanel, menuImage, menuBar));
		findViewById(R.id.skinOneButton).setOnClickListener(new SkinOneListener(this, menuPanel, this, menuImage, menuBar));
		findViewById(R.id.skinTwoButton).setOnClickListener(new SkinTwoListener(this, menuPanel, this, menuImage, menuBar));
		findViewById(R.id.skinThreeButton).setOnClickListener(new SkinThreeListener(this, menuPanel, this, menuImage, menuBar));
		findViewById(R.id.skinFourButton).setOnClickListener(new SkinFourListener(this, menuPanel, this, menuImage, menuBar));
		findViewById(R.id.textOnlyButton).setOnClickListener(new ResetSkinClickListener(this, menuPanel, menuImage, menuBar, this));
		findViewById(R.id.effectsMenuButton).setOnClickListener(new ReloadEffectsClickListener(this, menuPanel, this));
		findViewById(R.id.ambienceButton).setOnClickListener(new OpenAmbienceClickListener(this, menuPanel, this));
		findViewById(R.id.importButton).setOnClickListener(new OpenImportClickListener(this, menuPanel, this));
		findViewById(R.id.aboutButton).setOnClickListener(new ShowDialogClickListener(this, this));
		menuPanel.setOpen(false);
		menuPanel.setEnabled(false);
		menuPanel.postDelayed(new EnableRunnable(this, menuPanel), 500);
	}

	// fills the effects list, keeping the effect that was selected
	public void setupEffectMenu(Context context) {
		int index = AppSettings.selectedEffect == null ? 0 : StateCodec.findEffectIndex(AppSettings.selectedEffect.name);
		if (index < 0) {
			index = 0;
		}
		effectsSpinner.setAdapter(new EffectAdapter(this, context, R.layout.spinner_item, AppSettings.effects));
		effectsSpinner.setOnItemSelectedListener(new ItemSelectionListener(this));
		effectsSpinner.setSelection(index);
		AppSettings.selectedEffect = AudioEffects.loadPreset(context, index);
	}

	// shows the head of the chosen skin at rest, or the text for type 0
	public void updateHeadImage(Context context) {
		captureAudioText.setVisibility(AppSettings.skinType == 0 ? View.VISIBLE : View.GONE);
		headImage.setVisibility(AppSettings.skinType == 0 ? View.GONE : View.VISIBLE);
		StateCodec.updateProgressIcon(context, 0);
	}

	// deletes an imported effect and keeps the rest
	static void removeEffect(int position) {
		AppSettings.effects.remove(position);
		AppSettings.savedEffects = "";
		for (Effect effect : AppSettings.effects) {
			if (effect.fromUser) {
				AppSettings.savedEffects += StateCodec.encode(effect) + "\n";
			}
		}
		PreferenceStore.saveSettings();
		EffectAdapter adapter = (EffectAdapter) effectsSpinner.getAdapter();
		((MainActivity) adapter.activity).setupEffectMenu(adapter.context);
	}
}
