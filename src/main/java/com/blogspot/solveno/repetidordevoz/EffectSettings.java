package com.blogspot.solveno.repetidordevoz;

/**
 * The sonic settings of one effect, in the order StateCodec stores them. Effect.applyDefaults
 * fills them and AudioEffects.applyPreset reads them.
 */
public class EffectSettings {
  /** the effect these settings belong to */
  final Effect owner;

  /** pitch steps plus 10; 10 leaves the pitch as it is */
  public int pitch;
  /** tempo steps plus AppSettings.tempoOffset; the offset itself leaves the tempo as it is */
  public int tempo;
  /** interleave stride passed to the tempo functions */
  public int tempoChannels;
  /** echo delay in hundredths of the recording's length */
  public int echoDelay;
  /** echo amount in tenths */
  public int echoAmount;
  /** low-pass cutoff in hundreds of Hz, 0 for none */
  public int lowPassCutoff;
  /** high-pass cutoff in hundredths of 20 kHz, 0 for none */
  public int highPassCutoff;
  public int tremoloRate;
  public int reverbDelay;
  public int reverbRepetitions;
  public int filterCutoff;
  public int filterAmount;
  public int filterResonance;
  public int filterFrequencyMod;
  /** 1 plays the recording backwards */
  public int reverse;
  /** noise gate threshold in tens, 0 for no gate */
  public int gateThreshold;
  /** 0 mutes the quiet blocks, anything else drops them */
  public int gateMute;
  public int phaserRate;
  public int phaserAmount;
  public int phaserDelay;
  /** every sample is multiplied by it */
  public int gain;
  /** read by no effect stage; it keeps its place in the stored line */
  public int twentySecondSetting;

  public EffectSettings(Effect owner) {
    this.owner = owner;
  }
}
