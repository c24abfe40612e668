package com.blogspot.solveno.repetidordevoz;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The host's microphone: steady room noise, and a spoken-like sound (a 220 Hz tone whose loudness
 * rises and falls four times a second) while speak() asks for it. Reads take as long as the sound
 * they return would take to say.
 */
class Microphone implements ShadowAudioRecord.AudioRecordSource {
    /** samples returned by one read: 50 ms */
    static final int CHUNK = 2205;

    private final int roomLevel;
    private final int speechLevel;
    /**
     * Set by speak() on the test thread and read by the recording thread.
     */
    private volatile long speechStart;
    private volatile long speechEnd;
    /**
     * The count runs on across reads, so the tone has no phase jump between chunks.
     */
    private long sample;

    Microphone(int roomLevel, int speechLevel) {
        this.roomLevel = roomLevel;
        this.speechLevel = speechLevel;
    }

    /** speech begins now and lasts this long */
    void speak(long ms) {
        speechStart = System.currentTimeMillis();
        speechEnd = speechStart + ms;
    }

    @Override
    public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
        // A read returns at most one chunk, fewer if less is asked.
        int count = Math.min(sizeInShorts, CHUNK);
        try {
            // 2205 samples take 50 ms at 44100 Hz.
            Thread.sleep(count * 1000L / 44100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        long now = System.currentTimeMillis();
        // Speech is decided once per read, so it starts and stops on chunk boundaries.
        boolean speaking = now >= speechStart && now < speechEnd;
        for (int i = 0; i < count; i++, sample++) {
            double t = sample / 44100.0;
            // room noise is a steady hum; speech is a louder tone in syllables
            double level = speaking ? speechLevel * (0.6 + 0.4 * Math.abs(Math.sin(Math.PI * 4 * t))) : roomLevel;
            // The mean of |sin| is 2/π, so π/2 makes the mean absolute sample equal level: about
            // 60 for room noise of 60.
            audioData[offsetInShorts + i] = (short) (level * Math.sin(2 * Math.PI * 220 * t) * Math.PI / 2);
        }
        return count;
    }
}
