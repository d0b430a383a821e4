/*
 * start spawns a thread that streams 16-bit mono 16 kHz samples from AudioRecord into record.pcm.
 * stop clears the volatile flag and joins that thread, so the file is complete before play reads
 * it. play loads the whole file, renders it synchronously on the calling thread and overwrites the
 * shared AudioParams.sourcePath set by the constructor. It then plays that file with a MediaPlayer
 * released on completion, on error or before the next play.
 */
package com.telnodor.voicechanger;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Records the microphone into a PCM file of the app's own and plays it back with the effect of
 * {@link AudioParams}: pitch in semitones (length kept), rate in percent (speed and pitch
 * together) and tempo in percent (length only). The effect is rendered into the WAV file
 * {@link AudioParams#sourcePath}: a time stretch by overlap-add (WSOLA) followed by resampling.
 */
public class PermissionRecorder {

    /** Recording progress and playback end; called from the recording thread or the main thread. */
    public interface OnRecordListener {
        /** @param seconds whole seconds recorded so far: 0 when a recording starts, then each second */
        void onRecordProgress(int seconds);

        void onRecordFinished();

        /** @param path the file about to play, or null when there is no recording to play */
        void onPathSelected(String path);
    }

    static final int SAMPLE_RATE = 16000;
    /**
     * FRAME is a 1024-sample window, 64 ms at 16 kHz, and HOP is half of it so that Hann frames
     * overlap by half. TOLERANCE is how many samples a frame may move from its nominal place to
     * match the previous one.
     */
    static final int FRAME = 1024, HOP = FRAME / 2, TOLERANCE = 256;

    private final OnRecordListener listener;
    private final File pcmFile;
    private volatile boolean recording;
    private Thread thread;
    private MediaPlayer player;

    public PermissionRecorder(OnRecordListener listener) {
        this.listener = listener;
        File dir = AppNameUtils.app().getFilesDir();
        pcmFile = new File(dir, "record.pcm");
        AudioParams.sourcePath = new File(dir, "voice.wav").getPath();
    }

    /** Starts recording on a background thread, replacing the last recording. */
    public void start() {
        listener.onRecordProgress(0);
        recording = true;
        thread = new Thread(this::record);
        thread.start();
    }

    /** Stops recording and waits until the file is complete. */
    public void stop() {
        recording = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void record() {
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        // getMinBufferSize counts bytes, so buf holds size/2 shorts and the bytes buffer fits
        // their little-endian encoding exactly, which means n * 2 never exceeds the array.
        short[] buf = new short[size / 2];
        ByteBuffer bytes = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        long samples = 0;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(pcmFile))) {
            audioRecord.startRecording();
            while (recording) {
                int n = audioRecord.read(buf, 0, buf.length);
                if (n < 0) {
                    break;
                }
                bytes.clear();
                bytes.asShortBuffer().put(buf, 0, n);
                out.write(bytes.array(), 0, n * 2);
                // Progress fires only when a whole second is crossed, on the recording thread. For
                // example, going from 15800 to 16824 samples moves 0 to 1 and reports 1.
                long before = samples / SAMPLE_RATE;
                samples += n;
                if (samples / SAMPLE_RATE > before) {
                    listener.onRecordProgress((int) (samples / SAMPLE_RATE));
                }
            }
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        } finally {
            audioRecord.release();
        }
    }

    /** Renders the last recording with the current AudioParams and plays the result. */
    public void play() {
        release();
        if (!pcmFile.exists()) {
            listener.onPathSelected(null);
            listener.onRecordFinished();
            return;
        }
        try {
            ByteBuffer pcm = ByteBuffer.wrap(Files.readAllBytes(pcmFile.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            short[] in = new short[pcm.capacity() / 2];
            pcm.asShortBuffer().get(in);
            writeWav(render(in, AudioParams.pitch, AudioParams.rate, AudioParams.tempo), new File(AudioParams.sourcePath));
            listener.onPathSelected(AudioParams.sourcePath);
            player = new MediaPlayer();
            player.setDataSource(AudioParams.sourcePath);
            player.setOnCompletionListener(mp -> {
                release();
                listener.onRecordFinished();
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            listener.onRecordFinished();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Pitch p shifts frequencies by 2^(p/12); rate r scales speed and frequencies by 1 + r/100;
     * tempo t divides the length by 1 + t/100. The length changes by 1 / ((1 + r/100)(1 + t/100)).
     */
    static short[] render(short[] in, int pitch, int rate, int tempo) {
        // For pitch 12, rate 0 and tempo 0, shift is 2. The stretch by 2 doubles the length, and
        // resampling at step 2 halves it while doubling every frequency: an octave up at the same
        // length. The rate cancels out of the stretch factor, leaving 2^(p/12) / (1 + t/100).
        double shift = Math.pow(2, pitch / 12.0) * (1 + rate / 100.0);
        return resample(stretch(in, shift / ((1 + rate / 100.0) * (1 + tempo / 100.0))), shift);
    }

    /** Reads x at steps of step samples with linear interpolation: frequencies times step. */
    static short[] resample(short[] x, double step) {
        // The length keeps i * step inside x. For 1000 samples at step 2, y has 999/2 + 1 = 500
        // samples with the last read at 998, and pos 2.5 gives the value halfway between x[2] and
        // x[3].
        short[] y = new short[(int) ((x.length - 1) / step) + 1];
        for (int i = 0; i < y.length; i++) {
            double pos = i * step;
            int k = (int) pos;
            double next = k + 1 < x.length ? x[k + 1] : x[k];
            y[i] = (short) Math.round(x[k] + (next - x[k]) * (pos - k));
        }
        return y;
    }

    /**
     * Changes the length by factor without changing the pitch: Hann frames at a fixed output hop,
     * each taken near its nominal input place where it best continues the frame before (WSOLA).
     */
    static short[] stretch(short[] x, double factor) {
        int outLen = (int) (x.length * factor);
        // Both buffers extend FRAME past outLen so a frame starting at the last hop can be added
        // without a bounds check.
        double[] sum = new double[outLen + FRAME];
        double[] weight = new double[outLen + FRAME];
        int prev = 0;
        for (int o = 0; o < outLen; o += HOP) {
            // The nominal input start is o / factor, clamped so that a full frame fits; with
            // factor 2, output position 1024 maps to input 512.
            int best = Math.min((int) (o / factor), Math.max(0, x.length - FRAME));
            int natural = prev + HOP;
            // The first frame, and any frame whose natural continuation would run past the input,
            // keeps its nominal place. natural is where the previous frame's input carries on one
            // hop later.
            if (o > 0 && natural + HOP <= x.length) {
                double bestCorr = Double.NEGATIVE_INFINITY;
                // hi stops at x.length - HOP so pos + j stays inside x. The pos whose first HOP
                // samples give the largest dot product with the natural continuation wins.
                int lo = Math.max(0, best - TOLERANCE), hi = Math.min(x.length - HOP, best + TOLERANCE);
                for (int pos = lo; pos <= hi; pos++) {
                    double corr = 0;
                    for (int j = 0; j < HOP; j++) {
                        corr += x[pos + j] * x[natural + j];
                    }
                    if (corr > bestCorr) {
                        bestCorr = corr;
                        best = pos;
                    }
                }
            }
            for (int j = 0; j < FRAME && best + j < x.length; j++) {
                // Hann weight, 0 at j = 0 and 1 at j = FRAME/2. Frames half a window apart sum to
                // 1, and dividing by the summed weight below covers the edges where they don't.
                double w = 0.5 - 0.5 * Math.cos(2 * Math.PI * j / FRAME);
                sum[o + j] += w * x[best + j];
                weight[o + j] += w;
            }
            prev = best;
        }
        short[] y = new short[outLen];
        for (int i = 0; i < outLen; i++) {
            // Positions no frame weighted, such as index 0 where the Hann window is 0, come out
            // silent, and values are clamped to the 16-bit range.
            double v = weight[i] > 1e-6 ? sum[i] / weight[i] : 0;
            y[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v)));
        }
        return y;
    }

    private static void writeWav(short[] samples, File file) throws IOException {
        // 44-byte WAV header: the RIFF size is 36 plus the data bytes, followed by a 16-byte fmt
        // chunk with PCM format 1, one channel, 16000 Hz, 32000 bytes per second, 2-byte blocks
        // and 16 bits. 16000 samples make a 32044-byte file.
        ByteBuffer b = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples.length * 2).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples.length * 2);
        // asShortBuffer starts at the current position, 44, and keeps the little-endian order, so
        // the samples follow the header.
        b.asShortBuffer().put(samples);
        Files.write(file.toPath(), b.array());
    }
}
