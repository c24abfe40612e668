/*
 * Processes 16-bit PCM audio held as short arrays: it reads and writes raw sample files, applies
 * effects such as gain, pitch and tempo change, echo, filters, tremolo, reverb, a swept resonant
 * filter, reversal, a noise gate and a phaser, and trims trailing silence. Each effect is a static
 * method that takes an array and returns the array to use next. Some effects change the given
 * array in place, others return a new one, and several return an empty array when allocation
 * fails. loadPreset fills in the settings of a built-in Effect held in AppSettings.effects, and
 * applyPreset passes one Effect's settings through the effects in a fixed order. Settings are
 * stored as small integers, and the private encode and decode helpers convert between them and
 * effect parameters.
 */
package com.blogspot.solveno.repetidordevoz;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds only static methods and no fields, so every method works only on the arrays and values
 * passed in.
 */
public class AudioEffects {

	/**
	 * Reads big-endian 16-bit samples into an array sized to half the file length, so an odd final
	 * byte is never read. An empty strPath gives an empty array without touching the file system,
	 * while a file that cannot be opened or read gives null, so callers have to handle both
	 * results. For a path that does not exist, File.length() is 0, so an empty array is made first
	 * and then replaced by null when opening the stream fails.
	 */
	public static short[] readPcmFile (String strPath, String strFileName) {

		short audioShorts[];

		if (strPath.length() == 0) {

			audioShorts = new short[0];

		} else {

			// Get file path
			String filePath = (strPath.substring(strPath.length() - 1) != "/") ? strPath + "/" : strPath;
			filePath += strFileName;

			// Get file
			File file = new File(filePath);

			// Create array for shorts
			audioShorts = new short[(int) (file.length() / 2)];

			try {

				// Input stream for audio data
				InputStream in = new FileInputStream(file);
				InputStream bufferedIn = new BufferedInputStream(in);
				// DataInputStream.readShort joins two bytes high byte first, so little-endian data
				// comes back with its bytes swapped.
				DataInputStream dataIn = new DataInputStream(bufferedIn);

				// Store shorts in array
				for (int i = 0; i < audioShorts.length; i++) {

					// Don't read if there are not enough bytes available
					if (dataIn.available() > 0) {

						audioShorts[i] = dataIn.readShort();

					} else {

						// Stopping early leaves the remaining slots at their default value of
						// zero.
						break;

					}
				}

				// Close stream and file
				dataIn.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// Null, not an empty array, is what marks a read failure to the caller.
				audioShorts = null;

			} catch (IOException e) {
				e.printStackTrace();
				audioShorts = null;
			}
		}

		return audioShorts;
	}

    /**
     * Writes nAddedBytes zero bytes first, leaving room for a header, and then writes the samples.
     * DataOutputStream always writes big-endian, so the bytes are swapped first when little-endian
     * output is wanted. A null array writes nothing and creates no file. A failure to create or
     * write the file is passed on to the caller.
     */
    public static void writePcmFile(short pcmShorts[], String strPath, String strFileName, int nAddedBytes, Boolean bLittleEndian) throws IOException {
        if (pcmShorts != null) {

            // Get file path
            String filePath = (strPath.substring(strPath.length() - 1) != "/") ? strPath + "/" : strPath;
            File file = new File(filePath + strFileName);

            try {
                // Create file
                file.createNewFile();

                // Create output stream for audio data
                OutputStream out = new FileOutputStream(file);
                OutputStream bufferedOut = new BufferedOutputStream(out);
                DataOutputStream dataOut = new DataOutputStream(bufferedOut);

                // Write additional bytes
                if (nAddedBytes > 0) {

                    byte addedBytes[] = new byte[nAddedBytes];
                    dataOut.write(addedBytes, 0, nAddedBytes);

                }

                // The finished file is nAddedBytes plus two bytes per sample long; for example, 44
                // added bytes and 1000 samples give 44 + 2000 = 2044 bytes.
                for (int i = 0; i < pcmShorts.length; i++) {

                    if (bLittleEndian) {

                        dataOut.writeShort(ShortUtils.swapBytes(pcmShorts[i]));

                    } else {

                        dataOut.writeShort(pcmShorts[i]);

                    }
                }

                // Close stream and file
                dataOut.close();

            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Scales each sample in place and saturates at the short limits instead of wrapping. For
     * example, 20000 with fGain 2.0 gives 40000, which is stored as 32767. A null array is
     * returned as null.
     */
    public static short[] applyGain(short [] audioShorts, float fGain) {

        if (audioShorts != null) {
	        for (int i = 0; i < audioShorts.length; i++) {
		
		        audioShorts[i] = clampToShort(audioShorts[i] * fGain);
	  
	        }
        }
        
        return audioShorts;
          
    }

    /**
     * Feeds the samples through a feedback delay line of complex values whose rotating coefficient
     * is swept by a cosine, and returns a new array, leaving the input unchanged. The effect is
     * skipped only when all three parameters are zero, so a rate with no delay still runs with a
     * one-slot line. If the output array cannot be allocated, the result is empty.
     */
    public static short[] applyPhaser (short [] audioShorts, float fRate, float fAmount, int nDelay) {

        // Don't process if not needed
        if (fRate == 0 && fAmount == 0 && nDelay == 0) {

            return audioShorts;

        }

        // Set up parameters
        float fFeedback = fAmount / 4 + 0.74f;

        // Set up number of samples for delay - 1 sample each 1/44100 sec
        int nMaxSamples = (int) (nDelay / 44100.0 * AppSettings.defSampleRate);
        // fFeedback = fAmount / 4 + 0.74, so an amount of 0.8 gives 0.94, and the input is mixed
        // in at 1 − 0.94 = 0.06. nMaxSamples rescales nDelay from 44100 Hz to
        // AppSettings.defSampleRate. A delay that is 0, or that rounds down to 0, still gets one
        // slot so that the ring index always points at a real buffer entry.
        if (nMaxSamples < 1) nMaxSamples = 1;

        // Create buffers - with default values
        Complex cBuffer [] = new Complex [nMaxSamples];
        for (int i = 0; i < nMaxSamples; i++) {

            // Every slot starts at zero, so the first pass round the ring adds no feedback.
            cBuffer[i] = new Complex(0, 0);

        }

        // Set up phaser values
        float fFreq = 2 * fRate * (float) Math.PI / AppSettings.defSampleRate;
        // fFreq above is the sweep rate in radians per sample, 2π × fRate / sample rate. fPhase
        // stays 0, and fZValue is set on the very first sample before it is used.
        float fPhase = 0.0f;
        Complex fZValue = null;

        // Counter to reduce calculations
        long nCounter = 0;

        // Set up arrays for process
        int nSampleCount = audioShorts.length;
        short [] audioOutShorts = null;
        try {

            audioOutShorts = new short [nSampleCount];

        }
        catch (OutOfMemoryError e) {

            return new short [0];

        }

        // Process the samples
	    for(int i=0,j=0; i < nSampleCount; i++) {

            // Adjust values. Just changes each 25 samples aprox.
            if (nCounter++ % 25 == 0) {

                // The test uses the counter value before the increment, so it is true for the
                // first sample and then every 25 samples. The coefficient is fFeedback × e^(iθ)
                // with θ = 1 + cos(nCounter × fFreq), so its length stays fFeedback while its
                // angle moves between 0 and 2 radians.
                float fTemp = (float) (1 + Math.cos(nCounter * fFreq + fPhase));
                fZValue = new Complex (Math.cos(fTemp) * fFeedback, Math.sin(fTemp) * fFeedback);

            }

            // Apply phaser effect
            Complex cValue = cBuffer[j] = Complex.add(fZValue.multiply(cBuffer[j]), new Complex((1.0f - fFeedback) * audioShorts[i], 0.0));

            // Increase j value
            if (++j >= nMaxSamples) {

                // j walks the ring buffer, and each slot is read and overwritten once every
                // nMaxSamples samples, which sets the delay length. The new slot value is fZValue
                // times the old slot plus (1 − fFeedback) times the input sample as a real number.
                j = 0;

            }

            // Scale and clamp to short range
            float fValue = (float) (cValue.getReal() * 5);
            // The real part is scaled by 5 and clamped to the short range before the cast, which
            // then only truncates the fraction toward zero.
            if (fValue < -32768) fValue = -32768;
            else if (fValue > 32767) fValue = 32767;
            audioOutShorts[i] = (short) fValue;
  
        }
        
        return audioOutShorts;
          
    }

    /**
     * Shortens the signal by factor, averaging each run of input samples into one sample of a new
     * array of length / factor. For each input sample it compares the input still left with the
     * output slots still unfilled, and closes the current run once that ratio drops below factor.
     * With 10 samples and factor 2 there are 5 slots: at i = 0 the ratio is 10 / 5 = 2, so the
     * sample is held. At i = 1 it is 9 / 5 = 1.8, so samples 0 and 1 are averaged into slot 0, and
     * so on in pairs.
     */
    public static short[] downsample(short[] audioShorts, float factor) {

        if (audioShorts.length != 0) {

            short audioFinalShorts[];

            // Set up arrays for new size
            try {

                // Create enough space in the final short array for the number of samples
                // divided by the downsampling factor
                audioFinalShorts = new short[(int) (audioShorts.length / factor)];

            }
            catch (OutOfMemoryError e) {

                return new short[0];

            }

            // Set up working values
            int nIndex = 0;
            int nSamplesAverage = 0;
            int nSamplesNumber = 0;
            int nLastEnding = 0;

            // Down sample the array
            for (int i = 0; i < audioShorts.length; i++) {

                // Check if we are going to lose the current sample or not
                if ((float) (audioShorts.length - i) / (float) (audioFinalShorts.length - nLastEnding) >= factor) {

                    // If we are, add this sample data to averages and continue on
                    nSamplesAverage += audioShorts[i];
                    nSamplesNumber++;

                } else {

                    // If we aren't, add this sample to the averages and average it
                    nSamplesAverage += audioShorts[i];
                    // Integer division truncates the average toward zero; for example, (3 + 4) / 2
                    // gives 3.
                    nSamplesAverage /= ++nSamplesNumber;

                    // Put the averaged sample on the final array
                    audioFinalShorts[nIndex++] = (short) nSamplesAverage;

                    // Reset averages to start on another sample
                    nLastEnding++;
                    nSamplesAverage = 0;
                    nSamplesNumber = 0;

                }
            }

            return audioFinalShorts;

        } else {

            return audioShorts;

        }
    }

    /**
     * Lengthens the signal by factor into a new array of round(length × factor) samples, filling
     * the output span that belongs to each input sample with a ramp. An empty array, or a factor
     * of 1 or less, is returned unchanged. If allocation fails, the result is an empty array.
     */
    public static short[] resample(short[] audioShorts, float factor) {

        if (audioShorts.length == 0 || factor <= 1) {

            return audioShorts;

        }

        short audioFinalShorts[];

        // Set up arrays for new size
        try {

            // Create enough space in the final short array for the number of samples
            // multiplied by the resampling factor
            audioFinalShorts = new short[Math.round(audioShorts.length * factor)];

        }
        catch (OutOfMemoryError e) {

            return new short[0];

        }

        // Working values
        int nLastEnding = -1;
        int nMinimumSample;
        int nMaximumSample;
        float nSampleAverage;
        int nFinalIndex = 0;

        // Loop through array
        for (int i = 0; i < audioShorts.length; i++) {

            int nFirstIndex = nLastEnding + 1;

            // This input sample owns output slots nFirstIndex through (int)(i × factor). The clamp
            // below keeps that end inside the output array.
            nLastEnding = (int) (i * factor);

            if (nLastEnding >= audioFinalShorts.length - 1) {

                nLastEnding = audioFinalShorts.length - 1;

            }

            // The final input sample takes every remaining slot, so rounding cannot leave the end
            // of the output unwritten.
            if (i == audioShorts.length - 1) {

                nLastEnding = audioFinalShorts.length - 1;

            }


            // Calculate minimum and maximum samples
            nMinimumSample = i == 0 ? audioShorts[i] : Math.min(audioShorts[i], audioShorts[i - 1]);
            // The ramp uses the smaller and larger of this sample and the one before it; for i =
            // 0, both are the sample itself.
            nMaximumSample = i == 0 ? audioShorts[i] : Math.max(audioShorts[i], audioShorts[i - 1]);

            // Calculate average at each position
            nSampleAverage = nLastEnding + 1 - nFirstIndex == 0 ? 0 : (float) (nMaximumSample + nMinimumSample) / (nLastEnding + 1 - nFirstIndex);


            // Distribute values evenly between minimum and maximum
            for (int j = nFirstIndex; j <= nLastEnding; j++) {

                // Example with input [100, 300] and factor 2, giving 4 slots. Sample 0 owns slot
                // 0, which gets the minimum, 100. Sample 1 owns slots 1 to 3, with minimum 100 and
                // maximum 300, so the step is 400 / 3 ≈ 133.3. Slot 1 gets 133 because the
                // previous output equals the minimum. Each later slot adds the step to the slot
                // before it, giving 266 and then 399.
                if (j == nFirstIndex) {

                    // First sample is special, set it to either minimum or calculated value
                    if (nFinalIndex > 0 && isIndexValid(audioFinalShorts, nFinalIndex - 1)
                                        && nMinimumSample == audioFinalShorts[nFinalIndex - 1]) {

                        audioFinalShorts[nFinalIndex] = clampToShort(nSampleAverage);

                    } else if (nFinalIndex < audioFinalShorts.length) {

                        audioFinalShorts[nFinalIndex] = clampToShort(nMinimumSample);

                    }


                } else if (nFinalIndex < audioFinalShorts.length) {

                    // v(n+1) = v(n) + average
                    audioFinalShorts[nFinalIndex] = clampToShort(audioFinalShorts[nFinalIndex - 1] + nSampleAverage);

                }

                // Increase index
                nFinalIndex++;

            }

        }

        return audioFinalShorts;

    }

    /**
     * Reports whether index lies in 0 to length − 1 by writing an element back onto itself and
     * catching the out-of-bounds exception. A null array throws NullPointerException, which is not
     * caught here.
     */
    public static boolean isIndexValid(short array[], int index) {

        try {

            array[index] = array[index];

        } catch (ArrayIndexOutOfBoundsException e) {

            return false;

        }

        return true;

    }

    /**
     * Maps a stored pitch value to a resampling step. Values 0 to 9 lengthen the sound with
     * resample at factor 1.9 − nPitch / 10, so 0 gives 1.9 and 8 gives about 1.1. Values 11 to 25
     * shorten it with downsample at factor 1.1 + (nPitch − 11) / 10, so 11 gives 1.1, 16 gives 1.6
     * and 25 gives 2.5. The value 10, values outside 0 to 25, and an empty array leave the samples
     * as they are.
     */
    public static short[] applyPitchPreset(short[] audioShorts, int nPitch) {

        if (audioShorts.length != 0) {

            if (nPitch >= 0 && nPitch <= 9) {

                // Decrease pitch
                audioShorts = resample(audioShorts, 3.0f - (1.1f + ((float) nPitch / 10)));

            }
            else if (nPitch >= 11 && nPitch <= 25) {

                // Increase pitch
                audioShorts = downsample(audioShorts, 1.1f + ((float) (nPitch - 11) / 10));

            }
        }

        return audioShorts;

    }

    /**
     * Speeds up playback without changing the array length. Output frame i, channel j is copied
     * from input index (int)(i × nChannels × factor) + j, which keeps each channel in its own
     * slot. With factor 1.5 and two channels, output index 4 (frame 2, channel 0) reads input
     * index 6. Reads past the input end are skipped, so the tail of the output stays zero, and
     * applyPreset later removes it with trimSilence. A zero length, channel count or factor
     * returns the input unchanged.
     */
    public static short[] resampleInterleaved(short[] audioShorts, float factor, int nChannels) {

        if (audioShorts.length == 0 || nChannels == 0 || factor == 0) {

            return audioShorts;

        }

        short audioOutShorts[];

        try {

            audioOutShorts = new short [audioShorts.length];

        } catch (OutOfMemoryError e) {

            return new short[0];

        }

        for (int i = 0; i < audioShorts.length / nChannels; i++) {

            for (int j = 0; j < nChannels; j++) {

                int nFinalIndex = i * nChannels + j;
                int nPos = (int) ((i * nChannels * factor) + j);

                if (nFinalIndex >= 0 && nFinalIndex < audioOutShorts.length &&
                    nPos >= 0 && nPos < audioShorts.length) {

                    audioOutShorts[nFinalIndex] = audioShorts[nPos];

                }
            }
        }

        return audioOutShorts;

    }

    /**
     * Slows playback into a new array of (int)(length × factor) samples. Input frame i goes to
     * output index (int)(i × nChannels × factor) + j, and the gap since the previous frame is
     * filled first. With one channel and factor 2, the output starts in0, in1, in1, in2, in2, in3.
     * When nChannels is large, each frame is a run of that many consecutive samples, so whole runs
     * are repeated. An empty array or zero channel count returns the input.
     */
    public static short[] stretchInterleaved(short[] audioShorts, float factor, int nChannels) {

        if (audioShorts.length == 0 || nChannels == 0) {

            return audioShorts;

        }

        short audioOutShorts[];

        try {

            audioOutShorts = new short [(int) (audioShorts.length * factor)];

        } catch (OutOfMemoryError e) {

            return new short[0];

        }

        for (int i = 0; i < audioShorts.length / nChannels; i++) {

            for (int j = 0; j < nChannels; j++) {

                int nFinalIndex = i * nChannels + j;
                int nPos = (int) ((i * nChannels * factor) + j);

                if (i > 0) {

                    int nLastInIndex = ((i - 1) * nChannels) + j;
                    int nLastOutIndex = (int) ((i - 1) * nChannels * factor + j);
                    // The gap is filled by stepping the previous frame's input and output
                    // positions forward together by nChannels, so the previous frame and the
                    // frames after it for the same channel are copied in turn.
                    while (nLastOutIndex < nPos) {

                        if (nLastOutIndex >= 0 && nLastOutIndex < audioOutShorts.length &&
                            nLastInIndex >= 0 && nLastInIndex < audioShorts.length) {

                            audioOutShorts[nLastOutIndex % audioOutShorts.length] = audioShorts[nLastInIndex % audioShorts.length];

                        }

                        nLastOutIndex += nChannels;
                        nLastInIndex += nChannels;
                    }

                }

                if (nPos >= 0 && nPos < audioOutShorts.length &&
                    nFinalIndex >= 0 && nFinalIndex < audioShorts.length) {

                    audioOutShorts[nPos % audioOutShorts.length] = audioShorts[nFinalIndex % audioShorts.length];

                }
            }
        }

        return audioOutShorts;

    }

    /**
     * Maps a stored tempo value to a time-scale step. Values 0 to 19 slow the sound with
     * stretchInterleaved at factor 2.9 − nTempo / 10, so 0 gives 2.9 and 15 gives 1.4. Values 21
     * to 30 speed it up with resampleInterleaved at factor 1.1 + (nTempo − 21) / 10, so 21 gives
     * 1.1 and 30 gives 2.0. The value 20, values outside 0 to 30, and an empty array change
     * nothing. nChannels is the frame width both methods use.
     */
    public static short[] applyTempoPreset(short[] audioShorts, int nTempo, int nChannels) {

        if (audioShorts.length != 0) {

            if (nTempo >= 0 && nTempo <= 19) {

                // Decrease tempo
                audioShorts = stretchInterleaved(audioShorts, 4.0f - (1.1f + ((float) nTempo / 10)), nChannels);

            }
            else if (nTempo >= 21 && nTempo <= 30) {

                // Increase tempo
                audioShorts = resampleInterleaved(audioShorts, 1.1f + ((float) (nTempo - 21) / 10), nChannels);

            }
        }

        return audioShorts;

    }

    /**
     * Adds fAmount times the sample nDelay positions back, working in place from front to back.
     * Because of this, the delayed sample already carries its own echo, and the sound repeats,
     * each time scaled by fAmount. Samples before the delay use audioShorts[0], which is itself
     * updated at i = 0; with fAmount 0.6, sample 0 becomes 1.6 times its old value. A zero delay
     * or an empty array changes nothing.
     */
    public static short[] addEcho(short[] audioShorts, int nDelay, float fAmount) {

        if (audioShorts.length == 0 || nDelay == 0) {

            return audioShorts;

        }

        for (int i = 0; i < audioShorts.length; i++) {

            int nCurr = audioShorts[i];
            // Before the delay is reached the first sample is used
            short nDel = i - nDelay < 0 ? audioShorts[0] : audioShorts[i - nDelay];
            // The echo term is truncated to a short before it is added, while the sum stays an int
            // until the clamp, so it saturates instead of wrapping.
            nCurr += (short) (nDel * fAmount);

            audioShorts[i] = clampToShort(nCurr);

        }

        return audioShorts;

    }

    /**
     * A one-pole low-pass that moves each output a fraction alpha of the way from the previous
     * output toward the new input, then writes the result back in place. nCutoff counts in
     * hundreds of hertz: alpha = dt / (RC + dt), with RC = 1 / (2π × nCutoff × 100) and dt = 1 /
     * nSampleRate. For nCutoff 32 at 44100 Hz, RC ≈ 4.98e-5 s and dt ≈ 2.27e-5 s, so alpha ≈ 0.31.
     * A zero cutoff or an empty array changes nothing.
     */
    public static short[] applyLowPass(short[] audioShorts, int nCutoff, int nSampleRate) {

        if (audioShorts.length == 0 || nCutoff == 0) {

            return audioShorts;

        }

        float alpha = (1.0f / nSampleRate) / ((1.0f / (nCutoff * 100 * 2 * 3.14f)) + (1.0f / nSampleRate));

        // Array for filtered values. They will be stored into final audioShorts array
        float [] filteredFloats = null;

        int length = audioShorts.length;

        try {

            filteredFloats = new float [length];

        } catch (OutOfMemoryError e) {

            return new short[0];

        }

        // The first output equals the first input, so the filter starts without a jump up from
        // zero.
        filteredFloats[0] = audioShorts[0];

        for (int i = 1; i < length; i++) {

            filteredFloats[i] = filteredFloats[i-1] + (alpha * (audioShorts[i] - filteredFloats[i-1]));

        }

        for (int i = 0; i < length; i++) {

            // Each output lies between the previous output and the new input, so it stays within
            // the short range, and the cast only drops the fraction.
            audioShorts[i] = (short) filteredFloats[i];

        }

        return audioShorts;

    }

    /**
     * A one-pole high-pass, also done in place: y[i] = alpha × (y[i−1] + x[i] − x[i−1]), so a
     * constant input decays toward zero while changes pass through. Here nCutoff is in hertz, and
     * alpha = RC / (RC + dt) with RC = 1 / (2π × nCutoff). At 20000 Hz and a 44100 Hz rate, RC ≈
     * 7.96e-6 s and dt ≈ 2.27e-5 s, so alpha ≈ 0.26. A zero cutoff or an empty array changes
     * nothing.
     */
    public static short[] applyHighPass(short[] audioShorts, int nCutoff, int nSampleRate) {

        if (audioShorts.length == 0 || nCutoff == 0) {

            return audioShorts;

        }

        float alpha = (1.0f / (nCutoff * 2 * 3.14f)) / ((1.0f / (nCutoff * 2 * 3.14f)) + (1.0f / nSampleRate));

        // Array for filtered values. They will be stored into final audioShorts array
        float [] filteredFloats = null;

        int length = audioShorts.length;

        try {

            filteredFloats = new float [length];

        } catch (OutOfMemoryError e) {

            return new short[0];

        }

        filteredFloats[0] = audioShorts[0];

        for (int i = 1; i < length; i++) {

            filteredFloats[i] = alpha * (filteredFloats[i-1] + audioShorts[i] - audioShorts[i-1]);

        }

        for (int i = 0; i < length; i++) {

            audioShorts[i] = (short) filteredFloats[i];

        }

        return audioShorts;

    }

    /**
     * Multiplies each sample in place by amount × sin(angle), so the gain swings between −amount
     * and +amount, crossing zero twice per cycle. The first sample, at angle 0, becomes 0. tpd is
     * atan(1) × 8 = 2π, and the angle grows by tpd × inc / nSampleRate per sample, so the sine
     * completes inc = rate × 2π / 360 cycles per second; a rate of 340 gives about 5.9. A null
     * array gives an empty one, and a zero rate or an empty array changes nothing.
     */
    public static short[] applyTremolo(short[] audioShorts, double amount, double rate, int nSampleRate) {

        if (audioShorts == null) {

            return new short[0];

        } else if (audioShorts.length == 0 || rate == 0.0) {

            return audioShorts;

        }

        double tpd = (Math.atan(1.0) * 8);
        double angle = 0.0;
        double inc = rate * tpd / 360.0;
        for (int i = 0; i < audioShorts.length; i++) {

            double out = Math.sin(angle) * amount;
            angle += tpd * inc / nSampleRate;
            audioShorts[i] = clampToShort(out * audioShorts[i]);

        }

        return audioShorts;

    }

    /**
     * Runs a biquad low-pass whose corner is swept by a cosine, writing the result in place.
     * fCutoff sets the sweep speed, omega = 2π × fCutoff / nSampleRate radians per sample, not the
     * corner itself. fResonance divides the sine term of the coefficients, so larger values give a
     * narrower, higher peak at the corner. A null array gives an empty one, and a zero fCutoff or
     * an empty array changes nothing.
     */
    public static short[] applyResonantFilter(short[] audioShorts, float fCutoff, float fAmount,
                                      float fResonance, float fFrequencyMod, int nSampleRate) {

        if (audioShorts == null) {

            return new short[0];

        } else if (audioShorts.length == 0 || fCutoff == 0.0f) {

            return audioShorts;

        }

        // Store last sample values
        float in1 = 0.0f, in2 = 0.0f, out1 = 0.0f, out2 = 0.0f;
        // The two previous inputs and outputs are the filter's memory and start at zero. The
        // coefficients are computed at j = 0, before the first sample is filtered, so the division
        // by a0 never uses its initial zero.
        float a0 = 0.0f, a1 = 0.0f, a2 = 0.0f, b0 = 0.0f, b1 = 0.0f, b2 = 0.0f, b0r = 0.0f;

        // Angular frequency of the modulation
        float omega = 2.0f * fCutoff * 3.1415925f / nSampleRate;

        // Input sample to be processed
        float cIn;
        // Output sample
        float cOut;

        // Process the samples
        for(int i=0, j = 0; i < audioShorts.length; i++, j++) {

            // Get sample to be processed
            cIn = audioShorts[i];


            // Recalculate coefficients every 30 samples
            if (j % 30 == 0) {

                // The sweep value runs between 0 and 1 as j grows. Coefficients are rebuilt only
                // every 30 samples, so the corner moves in steps and cos, exp and sin run once per
                // 30 samples.
                float firstValue = (float) ((1 + Math.cos((j + 1) * omega + 0)) / 2);

                // s = sweep × fAmount × (1 − fFrequencyMod) + fFrequencyMod, and the angle is π ×
                // e^(6(s − 1)), so s = 1 gives π (half the sample rate) and s = 0 gives about
                // 0.0078 rad. With fAmount 0.7 and fFrequencyMod 0.16, s runs from 0.16 to 0.748,
                // so the angle runs from about 0.020 to 0.69 rad.
                float angle = (float) Math.exp(((firstValue * fAmount * (1 - fFrequencyMod) + fFrequencyMod) - 1) * 6) * 3.1415925f;

                float sinAngle = (float) Math.sin(angle);
                float cosAngle = (float) Math.cos(angle);
                b0r = sinAngle / (2 * fResonance);
                b0 = 0.5f * (1 - cosAngle);
                b1 = 1 - cosAngle;
                b2 = 0.5f *(1 - cosAngle);
                a0 = 1 + b0r;
                a1 = -2 * cosAngle;
                a2 = 1 - b0r;

            }


            // Filter
            cOut = (b0 * cIn + b1 * in1 + b2 * in2 - a1 * out1 - a2 * out2) / a0;


            // Set current value on short output array
            audioShorts[i] = clampToShort(cOut);


            // Adjust filter values
            in2 = in1;
            in1 = cIn;
            out2 = out1;
            // The history shifts by one sample, and the unclamped cOut, not the stored short,
            // becomes the next out1.
            out1 = cOut;

        }

        return audioShorts;

    }

    /**
     * Reverses the array in place by swapping mirror pairs from both ends toward the middle; for
     * an odd length, the middle sample stays where it is. A null array gives an empty one.
     */
    public static short[] reverseSamples (short[] audioShorts) {

        if (audioShorts == null) {

            return new short[0];

        } else if (audioShorts.length == 0) {

            return audioShorts;

        }


        for (int i = 0; i < audioShorts.length / 2; i++) {

            short temp = audioShorts[audioShorts.length - i - 1];
            audioShorts[audioShorts.length - i - 1] = audioShorts[i];
            audioShorts[i] = temp;

        }

        return audioShorts;

    }

    /**
     * Splits the samples into blocks of 4096 and keeps a block only when its mean absolute level
     * reaches nThreshold. When nMute is 0, quiet blocks become zeros. For any other nMute they are
     * left out and later blocks move forward, so the unused end of the new array stays zero until
     * trimSilence removes it in applyPreset. A null or failed allocation gives an empty array, and
     * a zero threshold or an empty array returns the input.
     */
    public static short[] applyNoiseGate(short[] audioShorts, short nThreshold, int nMute) {

        if (audioShorts == null) {

            return new short[0];

        } else if (audioShorts.length == 0 || nThreshold == 0) {

            return audioShorts;

        }

        short [] audioOutShorts;
        try {

            audioOutShorts = new short [audioShorts.length];

        } catch (OutOfMemoryError e) {

            return new short[0];

        }

        long nAverage = 0;
        // Block size in samples
        int nLimit = 4096;
        int nIndex = 0;

        for (int i = 0; i < audioShorts.length; i += nLimit) {

            nAverage = 0;

            for (int j = 0; j < nLimit && i + j < audioShorts.length; j++) {

                nAverage += Math.abs(audioShorts[i + j]);

            }

            // The sum is divided by the full block size even for a shorter final block. For
            // example, a final block of 1000 samples averaging 6000 counts as 6000000 / 4096 =
            // 1464.
            nAverage /= nLimit;

            if (Math.abs(nAverage) >= nThreshold) {

                for (int j = 0; j < nLimit && i + j < audioShorts.length; j++) {

                    audioOutShorts[nIndex++] = audioShorts[i + j];

                }
            } else {

                if (nMute == 0) {

                    for (int j = 0; j < nLimit && i + j < audioShorts.length; j++) {

                        audioOutShorts[nIndex++] = 0;

                    }

                }
            }
        }

        return audioOutShorts;

    }

    /**
     * Adds to each sample, in place, the samples nDelay, 2 × nDelay, and so on up to nRepetitions
     * × nDelay positions later; positions past the end add 0. For a positive nDelay those later
     * samples have not been changed yet when they are read, because i runs forward. The clamp is
     * applied after every addition, so once a sum saturates, the order of additions affects the
     * result. With delay 300 and 8 repetitions, sample 0 gains samples 300, 600, up to 2400.
     */
    public static short[] addReverb (short[] audioShorts, int nDelay, int nRepetitions) {

        if (audioShorts == null) {

            return new short[0];

        } else if (audioShorts.length == 0 || nDelay == 0 || nRepetitions == 0) {

            return audioShorts;

        }

        for (int i = 0; i < audioShorts.length; i++) {

            for (int j = 1; j <= nRepetitions; j++) {

                short nDel = (short) ((j * nDelay + i < audioShorts.length) ? audioShorts[j * nDelay + i] : 0);

                audioShorts[i] = clampToShort(nDel + audioShorts[i]);

            }
        }

        return audioShorts;

    }

    // Limits a value to the short range
    public static short clampToShort(double value) {

        if (value > 32767.0) {

            value = 32767.0;

        } else if (value < -32768.0) {

            value = -32768.0;

        }

        // The cast goes through int and truncates toward zero, so 1.9 gives 1 and −1.9 gives −1;
        // NaN becomes 0.
        return (short) value;

    }

    /**
     * Returns a new array without the trailing zero samples, keeping leading and inner zeros; for
     * example, [5, 0, 3, 0, 0] gives [5, 0, 3]. A null array, an all-zero array or a failed
     * allocation gives an empty array.
     */
    public static short[] trimSilence(short [] data) {

        short [] output;

        if (data == null) {

            output = new short[0];

        } else {

            int length = data.length;

            // Get real length from data
            for (int i = length - 1; i >= 0; i--) {

                if (data[i] != 0) {

                    break;

                } else {

                    length--;

                }
            }

            if (length > 0) {

                try {

                    output = new short[length];

                } catch (OutOfMemoryError e) {

                    return new short[0];

                }

                System.arraycopy(data, 0, output, 0, length);

            } else {

                output = new short[0];

            }

        }

        return output;

    }

    // Conversions between stored preset values and effect parameters

    private static int encodePitch(int nSteps) {
        // Shifts a step count by 10 to fit applyPitchPreset's ranges: −10 to −1 become 0 to 9, 0
        // becomes the neutral 10, and 1 to 15 become 11 to 25.
        return nSteps + 10;
    }

    private static int encodeTempo(int nSteps) {
        // The stored value lands in applyTempoPreset, which slows down for 0 to 19, speeds up for
        // 21 to 30, and leaves 20 alone.
        return AppSettings.tempoOffset + nSteps;
    }

    private static int encodeEchoAmount(float fValue) {
        // The float is stored as an int scaled by 10 and truncated, so 0.6 is stored as 6 and
        // decodeEchoAmount reads it back as 0.6.
        return (int) (10.0f * fValue);
    }

    private static float decodeEchoAmount(int nValue) {
        return nValue / 10.0f;
    }

    private static int encodeFilterCutoff(float fValue) {
        return (int) (10.0f * fValue);
    }

    private static int encodeFilterAmount(float fValue) {
        // Scaling by 100 keeps two decimals, so 0.33 is stored as 33.
        return (int) (100.0f * fValue);
    }

    private static int encodeFilterResonance(float fValue) {
        return (int) (10.0f * fValue);
    }

    private static int encodeFilterFrequencyMod(float fValue) {
        return (int) (100.0f * fValue);
    }

    private static float decodeFilterCutoff(int nValue) {
        return nValue / 10.0f;
    }

    private static float decodeFilterAmount(int nValue) {
        return nValue / 100.0f;
    }

    private static float decodeFilterResonance(int nValue) {
        return nValue / 10.0f;
    }

    private static float decodeFilterFrequencyMod(int nValue) {
        return nValue / 100.0f;
    }

    private static int encodeReverbDelay(int nValue) {
        // Reverb delay and repetitions are stored exactly as given.
        return nValue;
    }

    private static int encodeReverbRepetitions(int nValue) {
        return nValue;
    }

    private static int decodeReverbDelay(int nValue) {
        return nValue;
    }

    private static int decodeReverbRepetitions(int nValue) {
        return nValue;
    }

    private static int encodeGateThreshold(short nValue) {
        // The threshold is stored in tens, so 5000 becomes 500 and decodeGateThreshold turns it
        // back into 5000; any last digit is lost.
        return nValue / 10;
    }

    private static short decodeGateThreshold(int nValue) {
        return (short) (nValue * 10);
    }

    private static int encodePhaserRate(float fValue) {
        return (int) (10.0f * fValue);
    }

    private static int encodePhaserAmount(float fValue) {
        return (int) (10.0f * fValue);
    }

    private static int encodePhaserDelay(float fValue) {
        // Only the whole part of the delay is kept.
        return (int) fValue;
    }

    private static float decodePhaserRate(int nValue) {
        return nValue / 10.0f;
    }

    private static float decodePhaserAmount(int nValue) {
        return nValue / 10.0f;
    }

    private static int decodePhaserDelay(int nValue) {
        return nValue;
    }

    /**
     * Passes one Effect's settings through every stage in a fixed order: gain, pitch, tempo, echo,
     * low-pass, high-pass, tremolo, reverb, resonant filter, reverse, noise gate, phaser and
     * trimSilence. Each returned array feeds the next stage, because some stages return a new,
     * shorter or empty array. Echo and reverb therefore act on the pitch- and tempo-changed sound,
     * and the noise gate measures levels after all the filtering.
     */
    public static short[] applyPreset (short[] audioShorts, Effect preset) {
        // Gain
        audioShorts = applyGain(audioShorts, preset.settings.gain);
        // Pitch preset
        audioShorts = applyPitchPreset(audioShorts, preset.settings.pitch);
        // Tempo preset
        audioShorts = applyTempoPreset(audioShorts, preset.settings.tempo, preset.settings.tempoChannels);

        // Echo effect
        int nSampleDelay = preset.settings.echoDelay * audioShorts.length / 100;
        // echoDelay is a percentage of the current length, divided by 4. With 44100 samples and
        // echoDelay 10, the delay is 4410 / 4 = 1102 samples, so it depends on the length left by
        // the pitch and tempo stages.
        int nDecay = 4;
        audioShorts = addEcho(audioShorts, nSampleDelay / nDecay, decodeEchoAmount(preset.settings.echoAmount));

        // lowPassCutoff goes to applyLowPass unchanged, where it counts in hundreds of hertz, so
        // 32 means 3200 Hz.
        int nEffectsSampleRate = AppSettings.defSampleRate;

        // Low pass filter
        audioShorts = applyLowPass(audioShorts, preset.settings.lowPassCutoff, nEffectsSampleRate);

        // High pass filter
        int nFilterCutoff = (int) (20000 * (float) preset.settings.highPassCutoff / 100);
        // highPassCutoff is a percentage of 20000 Hz: 100 gives 20000 Hz, and 0 gives 0, which
        // skips the filter.
        audioShorts = applyHighPass(audioShorts, nFilterCutoff, nEffectsSampleRate);

        // Tremolo
        audioShorts = applyTremolo(audioShorts, 1.0, preset.settings.tremoloRate, nEffectsSampleRate);

        // Reverb
        audioShorts = addReverb(audioShorts, decodeReverbDelay(preset.settings.reverbDelay), decodeReverbRepetitions(preset.settings.reverbRepetitions));

        // Resonant filter
        float fCutoff = decodeFilterCutoff(preset.settings.filterCutoff);
        // Resonant filter settings are stored scaled, cutoff and resonance by 10 and amount and
        // modulation by 100, and are turned back into floats here.
        float fAmount = decodeFilterAmount(preset.settings.filterAmount);
        float fResonance = decodeFilterResonance(preset.settings.filterResonance);
        float fFrequencyMod = decodeFilterFrequencyMod(preset.settings.filterFrequencyMod);

        audioShorts = applyResonantFilter(audioShorts, fCutoff, fAmount, fResonance, fFrequencyMod, nEffectsSampleRate);

        // Reverse
        if (preset.settings.reverse > 0) {

            audioShorts = reverseSamples(audioShorts);

        }

        // Noise gate
        audioShorts = applyNoiseGate(audioShorts, decodeGateThreshold(preset.settings.gateThreshold), preset.settings.gateMute);

        // Phaser
        float fRate = decodePhaserRate(preset.settings.phaserRate);
        // fAmount is reused here for the phaser amount, after the resonant filter has already used
        // its value.
        fAmount = decodePhaserAmount(preset.settings.phaserAmount);
        int nDelay = decodePhaserDelay(preset.settings.phaserDelay);
        audioShorts = applyPhaser(audioShorts, fRate, fAmount, nDelay);

        // Trim trailing silence
        audioShorts = AudioEffects.trimSilence(audioShorts);

        return audioShorts;
    }

	/**
	 * Fetches the Effect at index nId from AppSettings.effects and, unless the user made it, fills
	 * in the built-in settings for its id. The object in the list is changed directly, so the
	 * settings remain on it for later calls. Each branch writes only the fields it names, and
	 * every other field keeps the value it already had.
	 */
	public static Effect loadPreset (Context context, int nId) {

		// Return chosen preset
		Effect chosenPreset = AppSettings.effects.get(nId);

        // The branch is chosen by the preset's own id field, not by nId.
        int nEffect = chosenPreset.id;

        if (chosenPreset.fromUser) {
			// Preset is user made so no need to change anything
			return chosenPreset;

		}

		// Set id and name
		chosenPreset.id = nEffect;
		// The display name comes from AppSettings.effectNames at the same id.
		chosenPreset.name = AppSettings.effectNames[nEffect];
		chosenPreset.fromUser = false;

		// Built-in presets are identified by their index; 0 changes nothing
		if (nEffect == 1) {
            // Step 6 is stored as 16, which applyPitchPreset turns into downsampling by 1.6.
            chosenPreset.settings.pitch = encodePitch(6);
		} else if (nEffect == 2) {
            chosenPreset.settings.pitch = encodePitch(8);
		} else if (nEffect == 3) {
            chosenPreset.settings.pitch = encodePitch(10);
		} else if (nEffect == 4) {
            chosenPreset.settings.pitch = encodePitch(1);
		} else if (nEffect == 5) {
            chosenPreset.settings.pitch = encodePitch(3);
		} else if (nEffect == 6) {
            chosenPreset.settings.pitch = encodePitch(-2);
            // lowPassCutoff counts in hundreds of hertz, so 32 sets a 3200 Hz corner.
            chosenPreset.settings.lowPassCutoff = 32;
		} else if (nEffect == 7) {
            chosenPreset.settings.pitch = encodePitch(-5);
            chosenPreset.settings.lowPassCutoff = 84;
		} else if (nEffect == 8) {
            chosenPreset.settings.pitch = encodePitch(-9);
            chosenPreset.settings.lowPassCutoff = 85;
		} else if (nEffect == 9) {
            chosenPreset.settings.tempo = encodeTempo(5);
            // tempoChannels becomes the frame width of the tempo stage, so 500 moves runs of 500
            // samples at a time.
            chosenPreset.settings.tempoChannels = 500;
		} else if (nEffect == 10) {
            chosenPreset.settings.tempo = encodeTempo(8);
            chosenPreset.settings.tempoChannels = 500;
		} else if (nEffect == 11) {
            chosenPreset.settings.tempo = encodeTempo(-7);
            chosenPreset.settings.tempoChannels = 220;
		} else if (nEffect == 12) {
            chosenPreset.settings.tempo = encodeTempo(-15);
            chosenPreset.settings.tempoChannels = 220;
		} else if (nEffect == 13) {
            chosenPreset.settings.tempo = encodeTempo(8);
            chosenPreset.settings.tempoChannels = 131;
		} else if (nEffect == 14) {
            chosenPreset.settings.pitch = encodePitch(-1);
            chosenPreset.settings.tempo = encodeTempo(1);
            chosenPreset.settings.tempoChannels = 353;
		} else if (nEffect == 15) {
            chosenPreset.settings.tempo = encodeTempo(-20);
            chosenPreset.settings.tempoChannels = 3000;
		} else if (nEffect == 16) {
            // A rate of 340 makes the tremolo gain swing about 5.9 times per second.
            chosenPreset.settings.tremoloRate = 340;
		} else if (nEffect == 17) {
            chosenPreset.settings.echoDelay = 4;
            // echoDelay is a percentage of the sound length, later divided by 4, and an amount of
            // 0.6 is stored as 6.
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.6f);
		} else if (nEffect == 18) {
            chosenPreset.settings.echoDelay = 10;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.6f);
		} else if (nEffect == 19) {
            chosenPreset.settings.echoDelay = 33;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.6f);
		} else if (nEffect == 20) {
            chosenPreset.settings.echoDelay = 50;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.6f);
		} else if (nEffect == 21) {
            chosenPreset.settings.echoDelay = 100;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.6f);
		} else if (nEffect == 22) {
            chosenPreset.settings.echoDelay = 1;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.7f);
		} else if (nEffect == 23) {
            chosenPreset.settings.tremoloRate = 30;
		} else if (nEffect == 24) {
            // Any value above 0 turns reversal on in applyPreset.
            chosenPreset.settings.reverse = 1;
		} else if (nEffect == 25) {
            // The filter's cutoff, amount, resonance and modulation are stored scaled and decoded
            // again in applyPreset.
            chosenPreset.settings.filterCutoff = encodeFilterCutoff(3.6f);
            chosenPreset.settings.filterAmount = encodeFilterAmount(0.7f);
            chosenPreset.settings.filterResonance = encodeFilterResonance(7.0f);
            chosenPreset.settings.filterFrequencyMod = encodeFilterFrequencyMod(0.16f);
		} else if (nEffect == 26) {
            chosenPreset.settings.filterCutoff = encodeFilterCutoff(0.7f);
            chosenPreset.settings.filterAmount = encodeFilterAmount(0.33f);
            chosenPreset.settings.filterResonance = encodeFilterResonance(9.3f);
            chosenPreset.settings.filterFrequencyMod = encodeFilterFrequencyMod(0.33f);
		} else if (nEffect == 27) {
            // Echoes are 300 samples apart, with 8 of them added to each sample.
            chosenPreset.settings.reverbDelay = encodeReverbDelay(300);
            chosenPreset.settings.reverbRepetitions = encodeReverbRepetitions(8);
		} else if (nEffect == 28) {
            chosenPreset.settings.reverbDelay = encodeReverbDelay(532);
            chosenPreset.settings.reverbRepetitions = encodeReverbRepetitions(9);
            chosenPreset.settings.pitch = encodePitch(-4);
		} else if (nEffect == 30) {
            chosenPreset.settings.reverbDelay = encodeReverbDelay(400);
            chosenPreset.settings.reverbRepetitions = encodeReverbRepetitions(5);
            chosenPreset.settings.pitch = encodePitch(6);
		} else if (nEffect == 29) {
            chosenPreset.settings.tempo = encodeTempo(-2);
            chosenPreset.settings.tremoloRate = 70;
            chosenPreset.settings.filterCutoff = encodeFilterCutoff(0.1f);
            chosenPreset.settings.filterAmount = encodeFilterAmount(1.0f);
            chosenPreset.settings.filterResonance = encodeFilterResonance(2.4f);
            chosenPreset.settings.filterFrequencyMod = encodeFilterFrequencyMod(0.5f);
		} else if (nEffect == 31) {
            chosenPreset.settings.tempo = encodeTempo(-8);
            chosenPreset.settings.tempoChannels = 600;
            chosenPreset.settings.pitch = encodePitch(2);
		} else if (nEffect == 32) {
            chosenPreset.settings.tempo = encodeTempo(-4);
            chosenPreset.settings.tempoChannels = 240;
            chosenPreset.settings.pitch = encodePitch(-2);
            chosenPreset.settings.echoDelay = 1;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.6f);
		} else if (nEffect == 33) {
            chosenPreset.settings.echoDelay = 1;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.7f);
            // 100 is the full percentage, which gives a 20000 Hz high-pass corner.
            chosenPreset.settings.highPassCutoff = 100;
            chosenPreset.settings.filterCutoff = encodeFilterCutoff(0.1f);
            // An amount of 0 makes s equal the modulation value, so the corner stays fixed at π ×
            // e^(6 × (0.7 − 1)) ≈ 0.52 rad instead of sweeping.
            chosenPreset.settings.filterAmount = encodeFilterAmount(0.0f);
            chosenPreset.settings.filterResonance = encodeFilterResonance(10.0f);
            chosenPreset.settings.filterFrequencyMod = encodeFilterFrequencyMod(0.7f);
		} else if (nEffect == 34) {
            chosenPreset.settings.echoDelay = 1;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.7f);
            chosenPreset.settings.highPassCutoff = 100;
            chosenPreset.settings.filterCutoff = encodeFilterCutoff(0.1f);
            chosenPreset.settings.filterAmount = encodeFilterAmount(0.0f);
            chosenPreset.settings.filterResonance = encodeFilterResonance(8.5f);
            chosenPreset.settings.filterFrequencyMod = encodeFilterFrequencyMod(0.53f);
		} else if (nEffect == 35) {
            // A threshold of 5000 is stored as 500, and gateMute 1 drops quiet blocks instead of
            // zeroing them.
            chosenPreset.settings.gateThreshold = encodeGateThreshold((short) 5000);
            chosenPreset.settings.gateMute = 1;
		} else if (nEffect == 36) {
            chosenPreset.settings.tempo = encodeTempo(-12);
            chosenPreset.settings.tempoChannels = 1024;
            chosenPreset.settings.pitch = encodePitch(-2);
            chosenPreset.settings.lowPassCutoff = 15;
            chosenPreset.settings.tremoloRate = 10;
		} else if (nEffect == 37) {
            chosenPreset.settings.reverbDelay = encodeReverbDelay(500);
            chosenPreset.settings.reverbRepetitions = encodeReverbRepetitions(8);
		} else if (nEffect == 38) {
            chosenPreset.settings.tempo = encodeTempo(10);
            chosenPreset.settings.tempoChannels = 1500;
            chosenPreset.settings.pitch = encodePitch(-10);
            chosenPreset.settings.echoDelay = 3;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.6f);
		} else if (nEffect == 39) {
            chosenPreset.settings.tempo = encodeTempo(5);
            chosenPreset.settings.tempoChannels = 1500;
            chosenPreset.settings.pitch = encodePitch(-4);
            chosenPreset.settings.echoDelay = 3;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.6f);
		} else if (nEffect == 40) {
            chosenPreset.settings.reverbDelay = encodeReverbDelay(30);
            chosenPreset.settings.reverbRepetitions = encodeReverbRepetitions(2);
		} else if (nEffect == 41) {
            chosenPreset.settings.echoDelay = 1;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.9f);
		} else if (nEffect == 42) {
            chosenPreset.settings.pitch = encodePitch(-4);
            chosenPreset.settings.lowPassCutoff = 12;
		} else if (nEffect == 43) {
            chosenPreset.settings.reverse = 1;
            chosenPreset.settings.pitch = encodePitch(5);
		} else if (nEffect == 44) {
            chosenPreset.settings.reverse = 1;
            chosenPreset.settings.pitch = encodePitch(-5);
		} else if (nEffect == 45) {
            chosenPreset.settings.gateThreshold = encodeGateThreshold((short) 5000);
            // gateMute 0 keeps the place of each quiet block as silence.
            chosenPreset.settings.gateMute = 0;
		} else if (nEffect == 46) {
            chosenPreset.settings.pitch = encodePitch(2);
		} else if (nEffect == 47) {
            chosenPreset.settings.filterCutoff = encodeFilterCutoff(0.1f);
            chosenPreset.settings.filterAmount = encodeFilterAmount(0.28f);
            chosenPreset.settings.filterResonance = encodeFilterResonance(10.0f);
            chosenPreset.settings.filterFrequencyMod = encodeFilterFrequencyMod(0.3f);
		} else if (nEffect == 48) {
            chosenPreset.settings.pitch = encodePitch(8);
            chosenPreset.settings.filterCutoff = encodeFilterCutoff(0.1f);
            chosenPreset.settings.filterAmount = encodeFilterAmount(0.28f);
            chosenPreset.settings.filterResonance = encodeFilterResonance(10.0f);
            chosenPreset.settings.filterFrequencyMod = encodeFilterFrequencyMod(0.3f);
		} else if (nEffect == 49) {
            // Step 15 is stored as 25, which gives the largest downsampling factor, 2.5.
            chosenPreset.settings.pitch = encodePitch(15);
            chosenPreset.settings.tempo = encodeTempo(-2);
            chosenPreset.settings.filterCutoff = encodeFilterCutoff(0.1f);
            chosenPreset.settings.filterAmount = encodeFilterAmount(0.28f);
            chosenPreset.settings.filterResonance = encodeFilterResonance(10.0f);
            chosenPreset.settings.filterFrequencyMod = encodeFilterFrequencyMod(0.3f);
		} else if (nEffect == 50) {
            chosenPreset.settings.pitch = encodePitch(7);
		} else if (nEffect == 51) {
            chosenPreset.settings.pitch = encodePitch(7);
            chosenPreset.settings.tempo = encodeTempo(2);
            // A width of 2 makes the tempo stage move frames of two samples at a time.
            chosenPreset.settings.tempoChannels = 2;
		} else if (nEffect == 52) {
            chosenPreset.settings.pitch = encodePitch(8);
            chosenPreset.settings.tempo = encodeTempo(3);
            chosenPreset.settings.tempoChannels = 2500;
		} else if (nEffect == 53) {
            chosenPreset.settings.pitch = encodePitch(3);
            chosenPreset.settings.tempo = encodeTempo(-5);
            chosenPreset.settings.tempoChannels = 36;
		} else if (nEffect == 54) {
            chosenPreset.settings.pitch = encodePitch(2);
            chosenPreset.settings.tempo = encodeTempo(-5);
            chosenPreset.settings.tempoChannels = 400;
		} else if (nEffect == 55) {
            chosenPreset.settings.pitch = encodePitch(5);
            chosenPreset.settings.tempo = encodeTempo(-20);
            chosenPreset.settings.tempoChannels = 240;
		} else if (nEffect == 56) {
            chosenPreset.settings.pitch = encodePitch(10);
            chosenPreset.settings.tempo = encodeTempo(-10);
            chosenPreset.settings.tempoChannels = 200;
		} else if (nEffect == 57) {
            chosenPreset.settings.pitch = encodePitch(15);
            chosenPreset.settings.tempo = encodeTempo(-13);
            chosenPreset.settings.tempoChannels = 200;
		} else if (nEffect == 58) {
            chosenPreset.settings.pitch = encodePitch(15);
		} else if (nEffect == 59) {
            chosenPreset.settings.pitch = encodePitch(10);
		} else if (nEffect == 60) {
            chosenPreset.settings.tempo = encodeTempo(-20);
            chosenPreset.settings.tempoChannels = 220;
		} else if (nEffect == 61) {
            chosenPreset.settings.pitch = encodePitch(-5);
            chosenPreset.settings.tempo = encodeTempo(-12);
            chosenPreset.settings.tempoChannels = 505;
            chosenPreset.settings.echoDelay = 68;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.6f);
		} else if (nEffect == 62) {
            chosenPreset.settings.pitch = encodePitch(3);
            chosenPreset.settings.tempo = encodeTempo(-20);
            chosenPreset.settings.tempoChannels = 200;
		} else if (nEffect == 63) {
            chosenPreset.settings.pitch = encodePitch(2);
            chosenPreset.settings.tempo = encodeTempo(8);
            chosenPreset.settings.tempoChannels = 2400;
		} else if (nEffect == 64) {
            chosenPreset.settings.pitch = encodePitch(15);
            chosenPreset.settings.tempo = encodeTempo(-20);
            chosenPreset.settings.tempoChannels = 300;
		} else if (nEffect == 65) {
            chosenPreset.settings.pitch = encodePitch(3);
            chosenPreset.settings.tempo = encodeTempo(-5);
            chosenPreset.settings.tempoChannels = 500;
            chosenPreset.settings.echoDelay = 19;
            chosenPreset.settings.echoAmount = encodeEchoAmount(0.5f);
            chosenPreset.settings.reverbDelay = encodeReverbDelay(527);
            chosenPreset.settings.reverbRepetitions = encodeReverbRepetitions(5);
		} else if (nEffect == 66) {
            // A rate alone is enough for the phaser to run; with zero delay the line has a single
            // slot, and the feedback is 0.74.
            chosenPreset.settings.phaserRate = encodePhaserRate(20.0f);
            chosenPreset.settings.phaserAmount = encodePhaserAmount(0.0f);
            chosenPreset.settings.phaserDelay = encodePhaserDelay(0.0f);
		} else if (nEffect == 67) {
            chosenPreset.settings.phaserRate = encodePhaserRate(6.1f);
            chosenPreset.settings.phaserAmount = encodePhaserAmount(0.8f);
            // The phaser delay counts samples at 44100 Hz and is rescaled to
            // AppSettings.defSampleRate inside applyPhaser.
            chosenPreset.settings.phaserDelay = encodePhaserDelay(105.0f);
		} else if (nEffect == 68) {
            chosenPreset.settings.phaserRate = encodePhaserRate(0.4f);
            chosenPreset.settings.phaserAmount = encodePhaserAmount(1.0f);
            chosenPreset.settings.phaserDelay = encodePhaserDelay(19.0f);
		} else if (nEffect == 69) {
            chosenPreset.settings.phaserRate = encodePhaserRate(17.5f);
            chosenPreset.settings.phaserAmount = encodePhaserAmount(0.8f);
            chosenPreset.settings.phaserDelay = encodePhaserDelay(18.0f);
		} else if (nEffect == 70) {
            chosenPreset.settings.pitch = encodePitch(2);
            chosenPreset.settings.tempo = encodeTempo(-12);
            chosenPreset.settings.tempoChannels = 50;
            chosenPreset.settings.phaserRate = encodePhaserRate(5.6f);
            chosenPreset.settings.phaserAmount = encodePhaserAmount(0.9f);
            chosenPreset.settings.phaserDelay = encodePhaserDelay(150.0f);
		} else if (nEffect == 71) {
            chosenPreset.settings.pitch = encodePitch(-3);
            chosenPreset.settings.phaserRate = encodePhaserRate(20.0f);
            chosenPreset.settings.phaserAmount = encodePhaserAmount(0.9f);
            chosenPreset.settings.phaserDelay = encodePhaserDelay(150.0f);
		} else if (nEffect == 72) {
            chosenPreset.settings.pitch = encodePitch(5);
            chosenPreset.settings.phaserRate = encodePhaserRate(5.3f);
            chosenPreset.settings.phaserAmount = encodePhaserAmount(0.9f);
            chosenPreset.settings.phaserDelay = encodePhaserDelay(15.0f);
		} else if (nEffect == 73) {
            chosenPreset.settings.phaserRate = encodePhaserRate(3.4f);
            chosenPreset.settings.phaserAmount = encodePhaserAmount(0.9f);
            chosenPreset.settings.phaserDelay = encodePhaserDelay(70.0f);
		} else if (nEffect == 74) {
            chosenPreset.settings.pitch = encodePitch(7);
            chosenPreset.settings.phaserRate = encodePhaserRate(2.5f);
            chosenPreset.settings.phaserAmount = encodePhaserAmount(0.8f);
            chosenPreset.settings.phaserDelay = encodePhaserDelay(32.0f);
		} else if (nEffect == 75) {
            chosenPreset.settings.pitch = encodePitch(1);
            chosenPreset.settings.phaserRate = encodePhaserRate(8.8f);
            chosenPreset.settings.phaserAmount = encodePhaserAmount(0.8f);
            chosenPreset.settings.phaserDelay = encodePhaserDelay(63.0f);
        }
        // Ids with no branch return with only id, name and fromUser rewritten.
        return chosenPreset;
    }
}
