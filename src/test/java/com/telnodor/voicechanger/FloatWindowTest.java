/*
 * Checks what TelnodorApplication.onCreate sets up and the overlay list FloatWindowHelper adds to
 * the window manager. startAgain() runs a second application instance on the same base context to
 * see what a repeated start does. windows() counts the ListViews the shadow window manager holds,
 * which is how each test sees whether the float window is present. Overlay permission is switched
 * through ShadowSettings. The after-hook makes the user unpaid and removes the window so no test
 * inherits another's overlay.
 */
package com.telnodor.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.telnodor.voicechanger.vo.TelnodorAudioVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO;
import com.xvx.sdk.payment.utils.PayUtils;
import com.yhao.floatwindow.FloatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import io.objectbox.BoxStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * App start, the float window and the effect picker.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    /**
     * The Robolectric application, already created once before each test runs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unpaidAndNoWindow() {
        PayUtils.setVip(false);
        FloatWindowHelper.disable();
    }

    private TelnodorApplication startAgain() {
        TelnodorApplication second = new TelnodorApplication();
        // The base context must be attached before onCreate, as Android does, so the second
        // instance can reach the same files and database.
        second.attachBaseContext(app.getBaseContext());
        second.onCreate();
        return second;
    }

    private List<View> windows() {
        // Only ListViews are counted, so other views the window manager holds do not affect the
        // totals.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> lists = new ArrayList<>();
        for (View v : wm.getViews()) {
            if (v instanceof ListView) {
                lists.add(v);
            }
        }
        return lists;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startingTwiceHoldsTheTwoFoldersOnce() {
        List<TelnodorLoveFolderVO> folders = startAgain().getBoxStore()
                .boxFor(TelnodorLoveFolderVO.class).query().build().find();
        // After two starts there are still two folders, and exactly one is the system folder,
        // named by R.string.bg.
        assertEquals(2, folders.size());
        int system = 0;
        for (TelnodorLoveFolderVO folder : folders) {
            if (folder.isSystemFolder()) {
                system++;
                assertEquals(app.getString(R.string.bg), folder.getName());
            }
        }
        assertEquals(1, system);
    }

    @Test
    public void windowListsSavedVoicesPlaysPickedEffectAfterDelayAndGoes() {
        BoxStore store = ((TelnodorApplication) app).getBoxStore();
        // The second folder from the query, not the system one.
        TelnodorLoveFolderVO folder = store.boxFor(TelnodorLoveFolderVO.class).query().build().find().get(1);
        TelnodorAudioVO voice = new TelnodorAudioVO();
        voice.setName("hello");
        voice.setUrl("/sdcard/hello.mp3");
        store.boxFor(TelnodorAudioVO.class).put(voice);
        folder.getAudios().add(voice);
        store.boxFor(TelnodorLoveFolderVO.class).put(folder);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getUrl()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A delay of 2 and the effect at position 2 are set before the window exists, so it must
        // read both when a voice is picked.
        AppSettings.setDelay(app, 2);
        ListView effects = Robolectric.setupActivity(TexiaoSelectActivity.class).findViewById(R.id.texiao_list);
        effects.performItemClick(null, 2, 2);
        // Permission must be granted before enable(), otherwise no window is added.
        ShadowSettings.setCanDrawOverlays(true);

        FloatWindowHelper.enable();
        assertEquals(1, windows().size());
        ListView list = (ListView) windows().get(0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("hello", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        // At 1900 ms nothing plays and by 2100 ms it does, so a delay of 2 means two seconds.
        idle(1900);
        assertFalse(FloatWindowHelper.player.isPlaying());
        idle(200);
        assertTrue(FloatWindowHelper.player.isPlaying());
        // Position 2 in the effect list must give the player a pitch of exactly 0.7.
        assertEquals(0.7f, FloatWindowHelper.player.pitch, 0f);

        // disable() must remove the view and clear the enabled state.
        FloatWindowHelper.disable();
        assertEquals(0, windows().size());
        assertFalse(FloatWindowHelper.isEnabled());
    }

    @Test
    public void withoutPermissionNothingIsAddedUntilTheRequestIsGranted() {
        // A paid user gets past the VIP check, so tapping R.id.h9 reaches the permission step.
        PayUtils.setVip(true);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new GuanyuAbout3Fragment()).commitNow();
        host.findViewById(R.id.h9).performClick();
        assertEquals(0, windows().size());
        Intent request = shadowOf(host).getNextStartedActivity();
        assertEquals(FloatActivity.class.getName(), request.getComponent().getClassName());

        ActivityController<FloatActivity> page = Robolectric.buildActivity(FloatActivity.class, request).setup();
        Intent settings = shadowOf(page.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The result is delivered only after the grant, so FloatActivity must re-check
        // canDrawOverlays rather than rely on the result code 0.
        shadowOf(page.get()).receiveResult(settings, 0, null);
        assertEquals(1, windows().size());
        assertTrue(page.get().isFinishing());
        FloatWindowHelper.disable();
        // Even after disable(), a fresh start with permission granted shows the window again.
        startAgain();
        assertEquals(1, windows().size());
    }

    @Test
    public void windowListsWhatTheFoldersHoldWhenAScreenComesOrGoes() {
        BoxStore store = ((TelnodorApplication) app).getBoxStore();
        TelnodorLoveFolderVO folder = store.boxFor(TelnodorLoveFolderVO.class).query().build().find().get(1);
        ShadowSettings.setCanDrawOverlays(true);
        FloatWindowHelper.enable();
        ListView list = (ListView) windows().get(0);
        // With both folders empty the list starts at zero rows.
        assertEquals(0, list.getAdapter().getCount());
        TelnodorAudioVO voice = new TelnodorAudioVO();
        voice.setName("new");
        store.boxFor(TelnodorAudioVO.class).put(voice);
        folder.getAudios().add(voice);
        store.boxFor(TelnodorLoveFolderVO.class).put(folder);
        // A screen that starts up makes the list reload, so the voice added afterwards appears.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        assertEquals("new", list.getAdapter().getItem(0));
        store.boxFor(TelnodorAudioVO.class).remove(voice);
        // A pause also reloads, so the removed voice disappears.
        screen.pause();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void pickedEffectIsKeptAndShownChecked() {
        ActivityController<TexiaoSelectActivity> first = Robolectric.buildActivity(TexiaoSelectActivity.class).setup();
        ListView effects = first.get().findViewById(R.id.texiao_list);
        // Picking position 3 stores the effect and closes the picker.
        effects.performItemClick(null, 3, 3);
        assertTrue(first.get().isFinishing());
        assertEquals("小黄人", TexiaoSelectActivity.TexiaoInfo.get().name);
        ListView again = Robolectric.setupActivity(TexiaoSelectActivity.class).findViewById(R.id.texiao_list);
        // A new picker must show the stored pick as checked.
        assertEquals(3, again.getCheckedItemPosition());
    }

    @Test
    public void windowSwitchedOnComesBackAtStartOnlyWithPermission() {
        // With the switch stored on, a start adds the window only while overlay permission is
        // granted.
        AppSettings.setFloatEnabled(app, true);
        startAgain();
        assertEquals(0, windows().size());
        ShadowSettings.setCanDrawOverlays(true);
        startAgain();
        assertEquals(1, windows().size());
    }
}
