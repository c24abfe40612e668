package com.blogspot.solveno.repetidordevoz;

/**
 * The Class for representing a recorded sound effect 
 */
public class Effect {
  /** Identifier for this effect */
  public int id = 0;
  /** Display name for this effect */
  public String name = "";
  /** Sonic settings for this effect */
  public EffectSettings settings = new EffectSettings(this);
  /** The ID of an icon to be displayed when choosing this effect */
  public int icon = 0;
  /** Flag set TRUE if this effect was created by the user (such effects can be deleted) */ 
  public Boolean fromUser = false;
  /**
   * Not reset by applyDefaults, so a reused effect keeps its shake and timer flags.
   */
  public Boolean shake = false;
  public Boolean timer = false;

  /**
   * Field initializers run before this body, so settings already exists when the defaults are
   * copied into it.
   */
  public Effect() {
    applyDefaults(this);
  }

  /** Resets the name, icon and sonic settings of the given effect to the default values */
  public Effect applyDefaults(Effect v) {
    // Only name, icon and settings are reset; id, fromUser, shake and timer keep their current
    // values.
    v.name = "";
    v.icon = 0;
    v.settings.pitch = AppSettings.defaultPitch;
    v.settings.tempo = AppSettings.defaultSpeed;
    v.settings.tempoChannels = AppSettings.defaultFrameBuffer;
    v.settings.echoDelay = AppSettings.defaultEcho;
    v.settings.echoAmount = AppSettings.defaultEchoDepth;
    v.settings.lowPassCutoff = AppSettings.defaultLowPass;
    v.settings.highPassCutoff = AppSettings.defaultHighPass;
    v.settings.tremoloRate = AppSettings.defaultTremoloRate;
    v.settings.reverbDelay = AppSettings.defaultReverbDelay;
    v.settings.reverbRepetitions = AppSettings.defaultReverbRepetitions;
    v.settings.filterCutoff = AppSettings.defaultFilterCutoff;
    v.settings.filterAmount = AppSettings.defaultFilterAmount;
    v.settings.filterResonance = AppSettings.defaultFilterResonance;
    v.settings.filterFrequencyMod = AppSettings.defaultFilterFrequencyMod;
    // These two settings take fixed values here rather than AppSettings defaults.
    v.settings.reverse = 0;
    v.settings.gateThreshold = AppSettings.defaultGateThreshold;
    v.settings.gateMute = 1;
    v.settings.phaserRate = AppSettings.defaultPhaserRate;
    v.settings.phaserAmount = AppSettings.defaultPhaserAmount;
    v.settings.phaserDelay = AppSettings.defaultPhaserDelay;
    v.settings.gain = AppSettings.defaultGain;
    v.settings.twentySecondSetting = AppSettings.defaultTwentySecondSetting;
    // Returns the same object it was given, so calls can be chained.
    return v;
  }

  /**
   * Generates a summary of this effect for the log
   *
   * @return a String with key settings
   */
  @Override
  public String toString() {
    // Only the first seven settings are logged; the remaining settings never appear in this
    // summary.
    String s = "";
    s += "id=" + id + "\n";
    s += "name=" + name + "\n";
    s += "icon=" + icon + "\n";
    s += "fromUser=" + fromUser + "\n";
    s += "shake=" + shake + "\n";
    s += "timer=" + timer + "\n";
    s += "pitch=" + settings.pitch + "\n";
    s += "speed=" + settings.tempo + "\n";
    s += "frameBuffer=" + settings.tempoChannels + "\n";
    s += "echo=" + settings.echoDelay + "\n";
    s += "echo Depth=" + settings.echoAmount + "\n";
    s += "lowPass=" + settings.lowPassCutoff + "\n";
    s += "highPass=" + settings.highPassCutoff + "\n";
    s += "\n";
    return s;
  }
}
