package com.blogspot.solveno.repetidordevoz;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * This class is used to write a header over the start of a PCM audio file to make it into a valid WAV file.
 *
 * WAV files are standard uncompressed audio files, with "RIFF" chunks storing metadata in a hierarchical binary format.
 *
 * A basic RIFF WAV file has the following chunks:
 *
 * ChunkID	    4	    Contains the letters "RIFF" in ASCII form (0x52494646 big-endian form)
 * ChunkSize	4	    size of the rest of the file (file size - 8)

 * Format	    4	    Contains the letters "WAVE" (0x57415645 big-endian form)
 * Subchunk1ID	4	    Contains the letters "fmt " (0x666d7420 big-endian form)
 * Subchunk1Size4	    16 for PCM.  This is the size of the rest of the Subchunk which follows this number.
 * AudioFormat	2	    PCM = 1 (i.e. Linear quantization) Values other than 1 indicate some form of compression.
 * NumChannels	2	    Mono = 1, Stereo = 2, etc.
 * SampleRate	4	    8000, 44100, etc.
 * ByteRate	    4	    == SampleRate * NumChannels * BitsPerSample/8
 * BlockAlign	2	    == NumChannels * BitsPerSample/8
 * BitsPerSample2   8 bits = 8, 16 bits = 16, etc.
 *
 * Subchunk2ID	4	    Contains the letters "data" (0x64617461 big-endian form)
 * Subchunk2Size4   == NumSamples * NumChannels * BitsPerSample/8
 * Data            +1	    the actual sound data.
 * " +1" indicates that data must be padded with an extra 0x00 if chunk length is odd.
 *
 * The overall file size is given by ChunkSize + 8 or 44 + SubChunk2Size.
 */
public class WavHeaderWriter {

    /**
     * Path of the file whose first 44 bytes writeHeader() overwrites.
     */
    private String filePath;
    // RIFF chunk descriptor
    public String chunkId;
    /**
     * Set by writeHeader() to the total file size minus 8.
     */
    public long chunkSize;
    public String format;

    // fmt sub-chunk
    public String formatId;
    /**
     * Fields that writeHeader() never sets stay at their defaults, so toString() shows null or 0
     * for them.
     */
    public int formatSize;
    public int audioFormat;
    public int numChannels;
    public long sampleRate;
    /**
     * Bytes per second, derived in writeHeader().
     */
    public int byteRate;

    /**
     * Not set by writeHeader(); the header itself takes its block align from numChannels * 16 / 8.
     */
    public int blockAlign;
    public int bitsPerSample;

    // data sub-chunk
    public String dataId;
    /**
     * Set by writeHeader() to the total file size minus 44.
     */
    public long dataSize;

    // additional info
    public int duration;


    /**
     * No file is touched until writeHeader() is called.
     */
    public WavHeaderWriter( String filePath) {
        this.filePath = filePath;
    }


    /**
     * Writes a 44-byte PCM WAV header over the first 44 bytes of the file.
     * The chunk size is set to totalFileSizeInBytes - 8 and the data size to totalFileSizeInBytes - 44.
     *
     * @param numChannels number of channels of audio  1 for mono, 2 for stereo
     * @param sampleRate sample rate in hz
     * @param bitsPerSample number of bits per sample (16 for PCM16 encoding)
     * @param totalFileSizeInBytes length of the final file, header included
     * @throws IOException if the file cannot be written
     */
    public void writeHeader(int numChannels, long sampleRate, int bitsPerSample, long totalFileSizeInBytes) throws IOException {

        this.numChannels = numChannels;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        // With 1 channel, 44100 Hz and 16 bits this gives 44100 * 1 * 16 / 8 = 88200 bytes per
        // second.
        this.byteRate = (int)(numChannels*sampleRate*bitsPerSample/8);
        // RIFF chunk size excludes the 4-byte "RIFF" tag and the 4-byte size field itself.
        this.chunkSize = totalFileSizeInBytes - 8;
        // The data size is everything after the 44 header bytes, so a 1044-byte file gives 1000.
        this.dataSize = totalFileSizeInBytes - 44;

        // All multi-byte fields are little-endian: for chunkSize 36 the four bytes are 36, 0, 0,
        // 0.
        byte[] h = // RIFF chunk descriptor ID 4 characters
                {
                        'R', // chunk ID characters
                        'I',
                        'F',
                        'F',
                        // Chunk size 32 bits little-endian
                        (byte) (chunkSize & 0x00ff),
                        (byte) ((chunkSize >> 8) & 0x00ff),
                        (byte) ((chunkSize >> 16) & 0x00ff),
                        (byte) ((chunkSize >> 24) & 0x00ff),
                        // Format = "WAVE" in hex
                        0x57, // W
                        0x41, // A
                        0x56, // V
                        0x45, // E

                        // fmt sub-chunk ID 4 characters
                        0x66, // f
                        0x6d, // m
                        0x74, // t
                        0x20, // " "

                        // Subchunk1Size = 16 for PCM 32-bit little-endian
                        (byte) (16),   // for PCM format
                        0,
                        0,
                        0,

                        // audio format is 1 for PCM
                        (byte) (1),
                        0,

                        // Stereo or Mono (mono=1, stereo=2)
                        (byte) (numChannels), // number of channels
                        (byte) 0,

                        // SampleRate (32-bit little-endian)
                        (byte) (sampleRate & 0x00ff),
                        (byte) ((sampleRate >> 8) & 0x00ff),
                        (byte) ((sampleRate >> 16) & 0x00ff),
                        (byte) ((sampleRate >> 24) & 0x00ff),
                        // ByteRate = SampleRate * NumChannels * BitsPerSample / 8 (32-bit little-endian)
                        (byte) (byteRate & 0x00ff),
                        (byte) ((byteRate >> 8) & 0x00ff),
                        (byte) ((byteRate >> 16) & 0x00ff),
                        (byte) ((byteRate >> 24) & 0x00ff),
                        // BlockAlign = NumChannels * 16 / 8 (16-bit little-endian)
                        (byte) (numChannels * 16 / 8),
                        (byte) (0),

                        // Bits per sample
                        (byte) (bitsPerSample),
                        (byte) (0),

                        // data sub-chunk ID 4 characters "data"
                        100, // d
                        97,  // a
                        116, // t
                        97,  // a

                        // Subchunk2Size == Size of total file - 44, 32 bits little-endian
                        (byte) (dataSize & 0x00ff),
                        (byte) ((dataSize >> 8) & 0x00ff),
                        (byte) ((dataSize >> 16) & 0x00ff),
                        (byte) ((dataSize >> 24) & 0x00ff),
                };

        // write the header at the start of the file
        RandomAccessFile file = new RandomAccessFile(filePath, "rw");
        // Mode "rw" opens the existing file without truncating, so only the first 44 bytes are
        // replaced and the samples after them stay.
        file.write(h);
        file.close();
    }


    // ----------------------------------------------------------------------------------------------
    // this function provides access to the values of the wave header
    @Override
    public String toString() {
        // Prints the fields as last set, one per line; unset fields show their default values.
        String result = "";

        result = result
                + "chunkID=" + chunkId
                + "\nchunkSize=" + chunkSize
                + "\nformat=" + format
                + "\nformatID=" + formatId
                + "\nformatSize=" + formatSize
                + "\naudioFormat=" + audioFormat
                + "\nnumChannels=" + numChannels
                + "\nsampleRate=" + sampleRate
                + "\nbyteRate=" + byteRate
                + "\nblockAlign=" + blockAlign
                + "\nbitsPerSample=" + bitsPerSample
                + "\ndataID=" + dataId
                + "\ndataSize=" + dataSize
                + "\nduration=" + duration
        ;

        return result;
    }
}
