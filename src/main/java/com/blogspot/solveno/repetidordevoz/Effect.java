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
    v.settings.speed = AppSettings.defaultSpeed;
    v.settings.frameBuffer = AppSettings.defaultFrameBuffer;
    v.settings.echo = AppSettings.defaultEcho;
    v.settings.echoDepth = AppSettings.defaultEchoDepth;
    v.settings.lowPass = AppSettings.defaultLowPass;
    v.settings.highPass = AppSettings.defaultHighPass;
    v.settings.eighthSetting = AppSettings.defaultEighthSetting;
    v.settings.ninthSetting = AppSettings.defaultNinthSetting;
    v.settings.tenthSetting = AppSettings.defaultTenthSetting;
    v.settings.eleventhSetting = AppSettings.defaultEleventhSetting;
    v.settings.twelfthSetting = AppSettings.defaultTwelfthSetting;
    v.settings.thirteenthSetting = AppSettings.defaultThirteenthSetting;
    v.settings.fourteenthSetting = AppSettings.defaultFourteenthSetting;
    // These two settings take fixed values here rather than AppSettings defaults.
    v.settings.fifteenthSetting = 0;
    v.settings.sixteenthSetting = AppSettings.defaultSixteenthSetting;
    v.settings.seventeenthSetting = 1;
    v.settings.eighteenthSetting = AppSettings.defaultEighteenthSetting;
    v.settings.nineteenthSetting = AppSettings.defaultNineteenthSetting;
    v.settings.twentiethSetting = AppSettings.defaultTwentiethSetting;
    v.settings.twentyFirstSetting = AppSettings.defaultTwentyFirstSetting;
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
    s += "speed=" + settings.speed + "\n";
    s += "frameBuffer=" + settings.frameBuffer + "\n";
    s += "echo=" + settings.echo + "\n";
    s += "echo Depth=" + settings.echoDepth + "\n";
    s += "lowPass=" + settings.lowPass + "\n";
    s += "highPass=" + settings.highPass + "\n";
    s += "\n";
    return s;
  }
}
