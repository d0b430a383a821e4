/*
 * Tests the record-and-change fragment inside a plain AppCompatActivity with storage and audio
 * permissions granted and the user unpaid. record() feeds a synthetic sine to ShadowAudioRecord
 * while the record button is held down. The tests then read the WAV written at
 * AudioParams.sourcePath and measure its length in samples and its frequency with hz(). This lets
 * tempo (length changes, frequency stays) and pitch (frequency changes) be checked as numbers.
 * Further tests cover the save dialog and its folder entry, the VIP gate on presets, the mapping
 * from slider progress to AudioParams, and PermissionRecorder.render called directly.
 */
package com.telnodor.voicechanger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telnodor.voicechanger.vo.TelnodorAudioVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO_;
import com.xvx.sdk.payment.utils.PayUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChangeVoiceFragmentTest {
    /**
     * Tones and the frequency estimate both use the recorder's own rate, so sample counts convert
     * to seconds exactly.
     */
    static final int RATE = PermissionRecorder.SAMPLE_RATE;
    AppCompatActivity activity;
    ChangeVoiceFragment fragment;
    /**
     * Written by the recording thread inside readInShortArray and polled by the test thread, hence
     * volatile.
     */
    volatile int fedPos;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        PayUtils.setVip(false);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new ChangeVoiceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Gives the source path a 500 ms duration so playback of the rendered file can be
        // prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AudioParams.sourcePath), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    static short[] tone(double hz, int n) {
        short[] s = new short[n];
        // Amplitude 8000 keeps the wave well inside the short range. With hz = 300, there are 300
        // full cycles per RATE samples.
        for (int i = 0; i < n; i++) s[i] = (short) (8000 * Math.sin(2 * Math.PI * hz * i / RATE));
        return s;
    }

    /** Main frequency by upward zero crossings over the middle half. */
    static double hz(short[] s) {
        int c = 0;
        // Starting at s.length / 4 keeps i - 1 in range, and the span covers half the samples.
        for (int i = s.length / 4; i < s.length * 3 / 4; i++) if (s[i - 1] < 0 && s[i] >= 0) c++;
        // That half lasts s.length / 2 / RATE seconds. For example, 1 s of 440 Hz has about 220
        // upward crossings in 0.5 s, which gives 440.
        return c / (s.length / 2.0 / RATE);
    }

    void record(short[] fed) throws Exception {
        fedPos = 0;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] b, int off, int n, boolean blocking) {
                // Hands out at most n samples per read and returns 0 once the array is used up, so
                // the recorder sees silence end the stream.
                int k = Math.min(n, fed.length - fedPos);
                System.arraycopy(fed, fedPos, b, off, k);
                fedPos += k;
                return k;
            }
        });
        // ACTION_DOWN starts the take, and showWhenRecord must become visible at once.
        fragment.btnRecord.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, fragment.showWhenRecord.getVisibility());
        while (fedPos < fed.length) Thread.sleep(5);
        fragment.btnRecord.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Drains the UI updates posted when the take ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static short[] wav(String path) throws Exception {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Skips the first 44 bytes as the WAV header, then reads 16-bit little-endian samples up
        // to the end.
        b.position(44);
        short[] s = new short[b.remaining() / 2];
        b.asShortBuffer().get(s);
        return s;
    }

    @Test
    public void heldTouchRecordsTheFedSound() throws Exception {
        record(tone(300, 2 * RATE));
        assertEquals(View.GONE, fragment.showWhenRecord.getVisibility());
        // 2 * RATE samples is two seconds, hence 00:02. At two bytes per sample, record.pcm holds
        // 4 * RATE bytes.
        assertEquals("00:02", fragment.tvDuration.getText().toString());
        assertEquals(4L * RATE, new File(activity.getFilesDir(), "record.pcm").length());
        record(tone(300, RATE / 4)); // a new take starts the label again
        assertEquals("00:00", fragment.tvDuration.getText().toString());
    }

    @Test
    public void playBeforeAnyRecordingSaysThereIsNone() {
        click(R.id.d2);
        assertEquals("没有录音文件", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.bk, shadowOf(fragment.btnPlay.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void paidPresetAndSliderRenderTheChangedVoice() throws Exception {
        PayUtils.setVip(true);
        record(tone(440, RATE));
        click(R.id.cc); // tempo +50
        // Tempo +50 plays 1.5 times as fast, so 1 s shrinks to about 2/3 s (within 2%) while the
        // frequency stays at 440 Hz.
        short[] out = wav(AudioParams.sourcePath);
        assertEquals(RATE * 2 / 3.0, out.length, RATE * 0.02);
        assertEquals(440, hz(out), 15);
        assertEquals(View.VISIBLE, fragment.btn_save_file.getVisibility());

        // Tempo back at progress 50 must keep the original length. Twelve semitones up doubles 440
        // to 880. onStopTrackingTouch is what re-renders the file.
        fragment.seekBarTempo.setProgress(50);
        fragment.seekBarPitch.setProgress(90); // label 40: +12 semitones
        fragment.onStopTrackingTouch(fragment.seekBarPitch);
        out = wav(AudioParams.sourcePath);
        assertEquals(RATE, out.length, RATE * 0.02);
        assertEquals(880, hz(out), 25);
    }

    @Test
    public void saveRefusesEmptyNameThenStoresAndOpensTheFolder() throws Exception {
        record(tone(440, RATE / 2));
        // R.id.d2 is tapped once a take exists, then R.id.d6 opens the name dialog.
        click(R.id.d2);
        click(R.id.d6);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the name still empty, the positive button must leave the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("abc");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        // Exactly one file is written in voiceDir, and its name starts with the typed name.
        String[] saved = new File(ChangeVoiceFragment.voiceDir).list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].startsWith("abc"));
        TelnodorLoveFolderVO system = TelnodorApplication.getBoxStore(activity).boxFor(TelnodorLoveFolderVO.class)
                .query().equal(TelnodorLoveFolderVO_.isSystemFolder, true).build().find().get(0);
        // The saved voice is the last entry of the system folder. Its url is the full path of that
        // file.
        TelnodorAudioVO voice = system.getAudios().get(system.getAudios().size() - 1);
        assertEquals("abc", voice.getName());
        assertEquals(new File(ChangeVoiceFragment.voiceDir, saved[0]).getPath(), voice.getUrl());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StarDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidPresetShowsVipDialogAndChangesNothing() {
        click(R.id.cd);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // An unpaid tap must leave the pitch slider at its middle, the label at 0 and the save
        // button hidden.
        assertEquals(50, fragment.seekBarPitch.getProgress());
        assertEquals("0", fragment.tvPitch.getText().toString());
        assertEquals(View.GONE, fragment.btn_save_file.getVisibility());
    }

    @Test
    public void sliderLabelsScaleOntoEachRange() {
        // Setting progress is enough; the listener writes AudioParams without a stop-tracking
        // call.
        fragment.seekBarPitch.setProgress(75);
        assertEquals(8, AudioParams.pitch);
        fragment.seekBarPitch.setProgress(25);
        assertEquals(-7, AudioParams.pitch); // Math.round rounds -7.5 up
        fragment.seekBarRate.setProgress(0);
        fragment.seekBarTempo.setProgress(100);
        // Rate progress 0 gives -40 and tempo progress 100 gives 80.
        assertEquals(-40, AudioParams.rate);
        assertEquals(80, AudioParams.tempo);
    }

    @Test
    public void renderRateMovesSpeedAndPitchTempoOnlyLength() {
        short[] in = tone(440, RATE);
        // rate 100 halves the length and doubles 440 Hz to 880.
        short[] fast = PermissionRecorder.render(in, 0, 100, 0);
        assertEquals(RATE / 2.0, fast.length, RATE * 0.01);
        assertEquals(880, hz(fast), 25);
        // tempo -30 stretches 1 s to 1 / 0.7 s, about 1.43 s, at an unchanged 440 Hz.
        short[] slow = PermissionRecorder.render(in, 0, 0, -30);
        assertEquals(RATE / 0.7, slow.length, RATE * 0.02);
        assertEquals(440, hz(slow), 15);
        // -12 semitones halves the frequency that rate 100 doubles, so 440 Hz comes back.
        short[] low = PermissionRecorder.render(in, -12, 100, 0);
        assertEquals(440, hz(low), 15);
    }
}
