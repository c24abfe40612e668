package com.blogspot.solveno.repetidordevoz;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * RecordingTask reads the microphone in the background, detects loud sound and silence
 * and, in capture mode, writes the loud parts to a WAV file.
 */
class RecordingTask extends AsyncTask<Integer, Integer, Integer> {

    /// the audio recording device
    AudioRecord recorder;

    /// sample buffer for reading audio samples in process
    short[] buffer;

    /**
     * Number of buffers read, the divisor for averageAmplitude.
     */
    long sampleCount;
    /**
     * Running total of per-buffer amplitudes.
     */
    float amplitudeSum;
    /**
     * Average buffer amplitude since the last reset.
     */
    int averageAmplitude;
    /**
     * Mean absolute sample value of the most recent buffer.
     */
    int amplitude;

    /// maximum audio level observed during capture cycle
    int maxAmplitude;
    /// minimum audio level observed during capture cycle
    int minAmplitude;

    /** controller class that owns this task */
    final RecordingController controller;

    /** Constructor */
    RecordingTask(RecordingController controller) {
        // The controller supplies the context used for drawables.
        super();
        this.controller = controller;
    }

    /** fires when a recording operation starts */
    @Override
    protected void onPreExecute() {
        // we are now starting a playback or capture operation
        AppSettings.operationCount++;
        // initialize the sampler
        RecordingController.recording = true;
        // Each session starts in the quiet state, so no samples are written until loud sound is
        // detected.
        RecordingController.loud = false;
        // The 10 s limit in updateUi() counts from here.
        RecordingController.startTime = System.currentTimeMillis();
        // The silence timer also starts here, so a session can end after silence even before any
        // loud sound.
        RecordingController.lastSoundTime = System.currentTimeMillis();
        // 0 means no loud sound yet; updateUi() then treats the time since speech started as 0.
        RecordingController.speechStartTime = 0;

        // MAX_VALUE lets the first buffer's amplitude become the minimum.
        maxAmplitude = 0;
        minAmplitude = Integer.MAX_VALUE;

        // the progress bar drawable depends on capture or play mode
        if ( RecordingController.captureMode) {
            // Touches the UI, which is allowed here because onPreExecute runs on the UI thread.
            MainActivity.audioProgressBar.setProgressDrawable(controller.context.getResources().getDrawable(R.drawable.horizontal_progressbar_capture));
        } else {
            MainActivity.audioProgressBar.setProgressDrawable(controller.context.getResources().getDrawable(R.drawable.horizontal_progressbar_play));
        }
    }

    /**
     * recordLoop reads the microphone while RecordingController.recording is true, keeps track
     * of audio amplitude and, in capture mode, writes samples to file while the sound is loud.
     * @return always null
     */
    protected Integer recordLoop(Integer... params) {

        // reset count of sound samples accumulated
        sampleCount = 0;
        // Reset per run, since the task fields persist on the object.
        amplitudeSum = 0;
        averageAmplitude = 0;
        // 0 means still running; 4 on any failure below tells onFinished() not to notify the
        // handler.
        RecordingController.status = 0;

        DataOutputStream outStream = null;
        // Initialize recording engine
        int bufferSize;
        // The file size and header use AppSettings.sampleRate, so this must match the rate given
        // to writeHeader().
        bufferSize = AudioRecord.getMinBufferSize(AppSettings.sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);

        if (bufferSize <= 0) {
            RecordingController.status = 4;
            return null;
        }

        // The same file name is reused, so each capture replaces the previous one.
        File file = new File(AppSettings.storageDir, "audio.wav");

        try {
            // Play mode opens no stream, so samples are only measured.
            if (RecordingController.captureMode == true) {
                // create the output stream to save audio to file
                file.createNewFile();
                // FileOutputStream truncates any earlier recording.
                FileOutputStream fileOutStream = new FileOutputStream(file);
                BufferedOutputStream bufferedStream = new BufferedOutputStream(fileOutStream);
                outStream = new DataOutputStream(bufferedStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
            RecordingController.status = 4;
            return null;
        }

        // create the buffer with correct size in pcm array
        buffer = new short[bufferSize];

        try {
            recorder = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    AppSettings.sampleRate,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize);
        } catch (IllegalArgumentException argumentException) {
            RecordingController.status = 4;
            closeOutput(outStream);
            return null;
        }

        // now we run our loop in background
        try {
            recorder.startRecording();
        } catch (IllegalStateException stateException) {
            RecordingController.status = 4;
            recorder.release();
            closeOutput(outStream);
            return null; // cannot start the engine
        }

        // reserve room for the 44 byte WAV header
        if (RecordingController.captureMode == true) {
            // 44 zero bytes hold the place that WavHeaderWriter later overwrites.
            byte[] emptyHeaderBuffer = new byte[44];
            // Java already zeroes new arrays; the fill makes the intent explicit.
            Arrays.fill(emptyHeaderBuffer, (byte) 0);
            try {
                if (outStream != null) {
                    outStream.write(emptyHeaderBuffer);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Loop for the main recording process
        // onPreExecute already set the flag, so a stop() during startup is kept.
        while (RecordingController.recording == true) {

            // get the latest data by reading from microphone
            int numSamplesRead = recorder.read(buffer, 0, bufferSize);

            // Sound level is found by taking the arithmetic mean of the absolute values of all the samples
            double totalAbsValue = 0;
            // The inner loop also checks the flag, so a stop ends writing mid-buffer.
            for (int i = 0; i < numSamplesRead && RecordingController.recording == true; i++) {
                // write the sampled value to the external file while the sound is loud
                if (RecordingController.recording == true && RecordingController.captureMode == true) {
                    // Only loud buffers are written, so silent stretches are dropped from the
                    // file.
                    if (outStream != null && RecordingController.loud == true) {
                        try {
                            // never write beyond the size of the buffer array
                            if (i < buffer.length) {outStream.writeShort(buffer[i]);}
                        } catch (IOException e) {
                            e.printStackTrace();
                            // the file is broken: stop, and don't process it
                            RecordingController.status = 4;
                            RecordingController.recording = false;
                        }
                    }
                }
                // keep running total of sound levels
                totalAbsValue += Math.abs(buffer[i]);
            }

            // get average sound level from total sound levels
            amplitude = (int) (totalAbsValue / numSamplesRead);

            // Keeping track of max and min levels
            if (amplitude > maxAmplitude) {
                maxAmplitude = amplitude;
            }
            if (amplitude < minAmplitude) {
                minAmplitude = amplitude;
            }
            // keep track of total samples processed
            sampleCount++;
            // Float accumulation loses precision once the sum grows large.
            amplitudeSum += amplitude;
            
            // handle possible sample count overflow
            if (sampleCount >= Long.MAX_VALUE) {
                // Reaching this needs Long.MAX_VALUE buffers, which is not practical.
                sampleCount = 1;
            }

            // UI progress update
            publishProgress(amplitude);

            // running average amplitude
            averageAmplitude = (int) (amplitudeSum / sampleCount);
        }

        // when the recording flag becomes false, we have completed recording
        recorder.stop();
        // The recorder is released before the file is processed so the microphone is free again.
        recorder.release();

        try {
            if (RecordingController.captureMode == true && outStream != null) {
                // Closing flushes the buffered stream before the file is read back.
                outStream.close();

                // only process the file if recording stopped on its own (status 1 or 2)
                if (RecordingController.status != 2 && RecordingController.status != 1) {return null;}

                // read back the recorded samples
                buffer = AudioEffects.readPcmFile(AppSettings.storageDir, "audio.wav");
                // apply the selected effect and write the samples back after a 44 byte header
                AudioEffects.writePcmFile(AudioEffects.applyPreset(buffer, AppSettings.selectedEffect), AppSettings.storageDir, "audio.wav", 44, true);

                // write new header for the new wave file
                WavHeaderWriter wavHeaderWriter = new WavHeaderWriter(AppSettings.storageDir + "audio.wav");
                // The file already starts with the 44 header bytes, so its length is the total.
                wavHeaderWriter.writeHeader(1, AppSettings.sampleRate, 16, new File(AppSettings.storageDir + "audio.wav").length());
            }
        } catch (IOException e) {
            e.printStackTrace();
            RecordingController.status = 4;
            return null;
        }

        // We're finished
        return null;
    }

    /** closes the output file of a capture that could not start */
    private void closeOutput(DataOutputStream outStream) {
        try {
            if (outStream != null) {
                outStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * fired to update UI components and to detect loud sound and silence
     */
    protected void updateUi(Integer... values) {
        // Runs on the UI thread, where updating views is allowed.
        MainActivity.levelText.setText("amb=" + AppSettings.ambienceLevel + " amp=" + amplitude + " avr=" + averageAmplitude);
        StateCodec.updateProgressIcon(controller.context, amplitude);

        // Measured from onPreExecute, not from the first loud sound.
        Long timeRecording = System.currentTimeMillis() - RecordingController.startTime;
        Long timeSilence = System.currentTimeMillis() - RecordingController.lastSoundTime;
        Long timeSinceSpeechStart = 0L;
        // speechStartTime stays 0 until loud sound is first detected.
        if (RecordingController.speechStartTime > 0) {
            timeSinceSpeechStart = System.currentTimeMillis() - RecordingController.speechStartTime;
        }

        // stop after 10 seconds of recording while the sound is loud
        if (RecordingController.captureMode == true && RecordingController.loud == true && timeRecording >= (10 * 1000)) {
            RecordingController.recording = false; // this signal will cause doInBackground to stop recording loop
            RecordingController.status = 1;
        } else if (
                RecordingController.captureMode == true
                        && AppSettings.ambienceLevel > 0 // ambience level is known
                        && amplitude > AppSettings.ambienceLevel * 2
                ) {
            // sound is being detected well above ambience
            if (RecordingController.loud == false) {
                // Only the first loud buffer after quiet sets speechStartTime.
                RecordingController.speechStartTime = System.currentTimeMillis();
            }
            RecordingController.loud = true;
            // begin collecting audio to be written to external wave file
        } else if (
                RecordingController.captureMode == true
                        && AppSettings.ambienceLevel > 0 // ambience level is known
                        && amplitude <= AppSettings.ambienceLevel
                ) {
            // sound is at or below ambience level
            if (RecordingController.loud == true) {
                // Marks the moment loud sound ended, which restarts the silence timer.
                RecordingController.lastSoundTime = System.currentTimeMillis();
            } else if (timeSilence >= AppSettings.shortDelay && timeSinceSpeechStart >= AppSettings.longDelay) {
                RecordingController.recording = false; // this signal will cause doInBackground to stop recording loop
                RecordingController.status = 2;
            }

            // Amplitudes between one and two times ambience fall through all branches and keep the
            // current loud state.
            RecordingController.loud = false; // reset speech detection variables
            averageAmplitude = 0;
        }
    }

    /** after running, the main activity is notified about the status of the recording operation */
    protected void onFinished(Integer result) {
        // Status 4 never sends a message; the flag is cleared so the controller reports idle.
        if (RecordingController.status == 4) {
            RecordingController.recording = false;
        } else if (RecordingController.captureMode == true
                && (RecordingController.status == 2 || RecordingController.status == 1)) {
            // capture finished, notify the main activity's handler
            RecordingController.handler.obtainMessage(102, 0, 0, null).sendToTarget();
        }
    }

    /** Processes everything in background */
    @Override
    protected Integer doInBackground(Integer... params) {
        // Runs off the UI thread; UI changes go through publishProgress.
        return recordLoop(params);
    }
    /** Does a few things on the UI just to keep user informed */
    @Override
    protected void onProgressUpdate(Integer... values) {
        // onProgressUpdate runs on the UI thread, which is why the UI checks live in updateUi().
        updateUi(values);
    }
    /** fired when processing is complete */
    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the UI thread after recordLoop returns.
        onFinished(result);
    }
}
