package com.blogspot.solveno.repetidordevoz;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;

/**
 * AmbienceRecordTask is the asynchronous task used to sample ambient audio in background
 */
class AmbienceRecordTask extends AsyncTask<Integer, Integer, Integer> {

    /// lowest audio level seen
    int minLevel;
    /// highest audio level seen
    int maxLevel;

    /// the audio recording device
    AudioRecord recorder;

    /// sample buffer for reading audio samples in process
    short[] buffer;

    /**
     * Number of buffers measured; the average divides by it.
     */
    long sampleCount;
    /**
     * Running total of per-buffer levels, divided by sampleCount at the end.
     */
    float sum;

    /// controller class that owns this task
    final CaptureAmbienceActivity activity;

    /** current audio level being read */
    int currentLevel;

    /** Constructor */
    AmbienceRecordTask(CaptureAmbienceActivity activity) {
        // The activity's sampling flag controls how long the background loop runs.
        super();
        this.activity = activity;
    }

    /** fires when a recording operation starts */
    @Override
    protected void onPreExecute() {
        // The loop runs only while this flag is true; clearing it elsewhere ends the capture.
        activity.sampling = true; // keeps the sampling loop running

        // initialize the sampler
        maxLevel = 0;
        // MAX_VALUE lets the first measured level become the minimum.
        minLevel = Integer.MAX_VALUE;
        sampleCount = 0;

        // -1 marks the ambience level as not yet measured; RecordingTask only acts on it when it
        // is above 0.
        AppSettings.ambienceLevel = -1;
    }

    /**
     * recordLoop samples the microphone while the activity's flag is true, keeps track
     * of the max and min levels and stores the average level in AppSettings.ambienceLevel.
     * @return always null
     */
    protected Integer recordLoop(Integer... params) {

        // Initialize recording engine
        int bufferSize;
        int sampleRate;

        // The buffer size depends on the sample rate from AppSettings.
        sampleRate = AppSettings.sampleRate;
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);

        // A zero or negative size means the format is unsupported, so no recording is attempted.
        if (bufferSize <= 0) {
            return null;
        } // invalid input values, cannot record


        // create the buffer with correct size in pcm array
        buffer = new short[bufferSize];

        try {
            recorder = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    sampleRate,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize);
        } catch (IllegalArgumentException argumentException) {
            // On any early return ambienceLevel stays -1.
            return null;
        }

        // now we run our loop in background
        try {
            recorder.startRecording();
        } catch (IllegalStateException stateException) {
            recorder.release();
            return null; // cannot start the engine
        }

        // Loop for the main recording process
        while (activity.sampling) {

            // get the latest data by reading from microphone
            int read = recorder.read(buffer, 0, bufferSize);

            // Sound level is found by taking the arithmetic mean of the absolute values of all the samples
            double totalAbsValue = 0;
            for (int i = 0; i < read; i++) {
                totalAbsValue += Math.abs(buffer[i]);
            }
            // If read returns 0 or a negative error code, this division gives a meaningless level.
            currentLevel = (int) (totalAbsValue / read);

            // Keeping track of max and min levels
            if (currentLevel > maxLevel) {
                maxLevel = currentLevel;
            }
            if (currentLevel < minLevel) {
                minLevel = currentLevel;
            }
            // sampleCount counts buffers, not individual samples.
            sampleCount++;
            sum += currentLevel;

            // Act on the UI (ignoring this for our purposes)
            publishProgress(currentLevel);
        }

        // when the flag becomes false, we have completed recording
        recorder.stop();
        // The recorder is released so the microphone is free for RecordingTask.
        recorder.release();

        // get average of ambience; with no buffer measured it stays unmeasured (-1)
        if (sampleCount > 0) {
            AppSettings.ambienceLevel = (int)(sum / sampleCount);
        }

        // We're finished
        return null;
    }

    /** progress updates show nothing */
    protected  void reportProgress(Integer... values) {
    }

    /** finish closes the activity */
    protected void onFinished(Integer result) {
        // The activity is finished on the UI thread after the loop has ended.
        activity.finish();
    }

    /** Processes everything in background */
    @Override
    protected Integer doInBackground(Integer... params) {
        // Runs on a background thread; only onPreExecute and onPostExecute touch the UI.
        return recordLoop(params);
    }
    /** Does nothing */
    @Override
    protected void onProgressUpdate(Integer... values) {
        // Called on the UI thread for each publishProgress from the loop.
        reportProgress(values);
    }
    /** fired when processing is complete */
    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the UI thread after recordLoop returns.
        onFinished(result);
    }
}
