/*
 * Stand-in for MP3Recorder (not served by any registry here; it wraps a native LAME). It reads
 * 16-bit mono PCM from the device's microphone (AudioRecord), keeps the loudness of the last
 * buffer for getVolume, and encodes MP3 into the file with jump3r, a pure-Java LAME port.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {

    private static final int SAMPLE_RATE = 16000;
    private static final int MAX_VOLUME = 2000;

    private final File file;
    private volatile boolean recording;
    private volatile int volume;
    private AudioRecord audioRecord;
    private Thread worker;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final int bufferSize = Math.max(minBuffer, SAMPLE_RATE / 10 * 2);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        final OutputStream out = new FileOutputStream(file);
        audioRecord.startRecording();
        recording = true;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                encode(bufferSize, out);
            }
        }, "mp3-recorder");
        worker.start();
    }

    private void encode(int bufferSize, OutputStream out) {
        javax.sound.sampled.AudioFormat pcm = new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 1, true, false);
        LameEncoder encoder = new LameEncoder(pcm, 32, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        byte[] pcmBytes = new byte[encoder.getPCMBufferSize()];
        byte[] mp3 = new byte[encoder.getMP3BufferSize()];
        short[] samples = new short[bufferSize / 2];
        int filled = 0;
        try {
            while (recording) {
                int read = audioRecord.read(samples, 0, samples.length);
                if (read <= 0) {
                    continue;
                }
                long sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += (long) samples[i] * samples[i];
                    if (filled + 2 > pcmBytes.length) {
                        out.write(mp3, 0, encoder.encodeBuffer(pcmBytes, 0, filled, mp3));
                        filled = 0;
                    }
                    pcmBytes[filled++] = (byte) samples[i];
                    pcmBytes[filled++] = (byte) (samples[i] >> 8);
                }
                volume = (int) Math.min(MAX_VOLUME, Math.sqrt(sum / (double) read));
            }
            if (filled > 0) {
                out.write(mp3, 0, encoder.encodeBuffer(pcmBytes, 0, filled, mp3));
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            encoder.close();
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Loudness of the last buffer read, 0 to 2000. */
    public int getVolume() {
        return volume;
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            worker.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        volume = 0;
    }
}
