package com.blogspot.solveno.repetidordevoz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

/** The effect chain on known samples, with the presets as the list chooses them. */
public class AudioEffectsTest {
    private short[] samples;

    @Before
    public void builtInEffects() {
        AppSettings.effects = new ArrayList<Effect>();
        for (int i = 0; i < AppSettings.effectNames.length; i++) {
            Effect effect = new Effect();
            effect.id = i;
            AppSettings.effects.add(effect);
        }
        samples = new short[1000];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) (1000 * Math.sin(i / 10.0) + 1);
        }
    }

    private short[] apply(int preset) {
        return AudioEffects.applyPreset(samples.clone(), AudioEffects.loadPreset(null, preset));
    }

    @Test
    public void noEffectKeepsEverySample() {
        assertArrayEquals(samples, apply(0));
    }

    @Test
    public void presetsChangeTheSamplesAsNamed() {
        // "Pitch up 10": half as many samples
        assertEquals(500, apply(3).length);
        // "Pitch down 9, filtered": more samples
        assertEquals(1800, apply(8).length);
        short[] reversed = apply(24);
        for (int i = 0; i < samples.length; i++) {
            assertEquals(samples[i], reversed[samples.length - 1 - i]);
        }
    }

    private int loudest(short[] audio) {
        int peak = 0;
        for (short sample : audio) {
            peak = Math.max(peak, Math.abs(sample));
        }
        return peak;
    }

    @Test
    public void aHigherHighPassCutoffTakesAwayMoreOfATone() {
        // the samples are a 700 Hz tone; 1 is a cutoff of 200 Hz and 10 one of 2000 Hz
        Effect below = new Effect();
        below.settings.highPassCutoff = 1;
        Effect above = new Effect();
        above.settings.highPassCutoff = 10;
        int kept = loudest(AudioEffects.applyPreset(samples.clone(), below));
        int cut = loudest(AudioEffects.applyPreset(samples.clone(), above));
        assertTrue(kept + " " + cut, kept > 900 && cut < 400);
    }

    @Test
    public void everyPresetHasItsOwnSettings() {
        Effect low = AudioEffects.loadPreset(null, 28);
        Effect high = AudioEffects.loadPreset(null, 30);
        assertEquals(532, low.settings.reverbDelay);
        assertEquals(6, low.settings.pitch);
        assertEquals(400, high.settings.reverbDelay);
        assertEquals(5, high.settings.reverbRepetitions);
        assertEquals(16, high.settings.pitch);
        assertEquals("High reverb", high.name);
    }

    @Test
    public void anImportedEffectIsAppliedAsStored() {
        Effect imported = new Effect();
        imported.name = "Mine";
        imported.fromUser = true;
        imported.settings.gain = 2;
        AppSettings.effects.add(imported);
        Effect chosen = AudioEffects.loadPreset(null, AppSettings.effects.size() - 1);
        assertEquals("Mine", chosen.name);
        short[] louder = AudioEffects.applyPreset(samples.clone(), chosen);
        assertEquals(samples[20] * 2, louder[20]);
    }
}
