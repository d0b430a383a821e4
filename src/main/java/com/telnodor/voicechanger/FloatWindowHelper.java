/*
 * Keeps one overlay list window in static state that every method shares. init stores the
 * application, the object store and a player, and must run before enable, relist or playLater
 * touch them. enable builds the ListView and its adapter. relist refills the adapter and the
 * parallel audios list from every favourites folder whenever an activity resumes or pauses. A tap
 * schedules playLater on the main looper, and a null window is the single flag for hidden.
 */
package com.telnodor.voicechanger;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.telnodor.voicechanger.vo.TelnodorAudioVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.BoxStore;

/**
 * The small window over other apps that lists the voices saved in the favourites folders and
 * plays the tapped one after the chosen delay with the chosen effect.
 */
public class FloatWindowHelper {

    static Application app;
    private static BoxStore boxStore;
    private static ListView window;
    private static WindowManager.LayoutParams params;
    /**
     * Filled in the same order as names, so a list position picks the matching audio.
     */
    private static final List<TelnodorAudioVO> audios = new ArrayList<>();
    private static ArrayAdapter<String> names;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    static AudioPlayer player;

    /** Keeps the store the voices come from and shows the window if the user left it on. */
    public static void init(Application application, BoxStore store) {
        app = application;
        boxStore = store;
        player = new AudioPlayer(app, new PlayListener());
        // The list is read again whenever a screen of the app comes or goes.
        ActivityLifecycleHelper.register(application)
                .addResumeCallback((a, activity) -> relist())
                .addPauseCallback((a, activity) -> relist());
        if (AppSettings.isFloatEnabled(app)) {
            enable();
        }
    }

    /** Whether the window is shown. */
    public static boolean isEnabled() {
        return window != null;
    }

    /**
     * Adds the window, listing the saved voices, when it is not shown and overlays are allowed, and
     * keeps it switched on for the next start.
     */
    public static void enable() {
        // Leaves the saved setting untouched when the window is already up or overlays are not
        // allowed.
        if (window != null || !FloatPermission.hasPermission(app)) {
            return;
        }
        AppSettings.setFloatEnabled(app, true);
        ListView list = new ListView(app);
        list.setBackgroundResource(R.drawable.float_bg);
        names = new ArrayAdapter<>(app, android.R.layout.simple_list_item_1);
        list.setAdapter(names);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playLater(audios.get(position).getUrl());
            }
        });
        float density = app.getResources().getDisplayMetrics().density;
        // Size is given in dp and turned into pixels, so at density 3 the window is 480 by 720 px.
        // FLAG_NOT_FOCUSABLE keeps key input with the app underneath while the list still takes
        // taps.
        params = new WindowManager.LayoutParams((int) (160 * density), (int) (240 * density),
                getWindowType(app), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager().addView(list, params);
        window = list;
        relist();
    }

    /** Lists the voices the favourites folders hold now in the window, if it is shown. */
    private static void relist() {
        if (window == null) {
            return;
        }
        // Both lists are cleared and refilled together so that adapter positions keep matching
        // audios.
        audios.clear();
        names.clear();
        for (TelnodorLoveFolderVO folder : boxStore.boxFor(TelnodorLoveFolderVO.class).query().build().find()) {
            for (TelnodorAudioVO audio : folder.getAudios()) {
                audios.add(audio);
                names.add(audio.getName());
            }
        }
    }

    /** Removes the window and drops a play still waiting for its delay. */
    public static void disable() {
        handler.removeCallbacksAndMessages(null);
        if (window != null) {
            // window is cleared after removeView so isEnabled and relist see it as hidden. The
            // saved float setting is not changed here.
            windowManager().removeView(window);
            window = null;
        }
    }

    /** Switches the window on and adds it afresh. */
    public static void repair() {
        // The setting is written first because enable returns before saving it when overlays are
        // not allowed.
        AppSettings.setFloatEnabled(app, true);
        disable();
        enable();
    }

    public static void setAlpha(float alpha) {
        if (window != null) {
            // enable creates params anew, so an alpha set now lasts only until the window is added
            // again.
            params.alpha = alpha;
            windowManager().updateViewLayout(window, params);
        }
    }

    public static int getWindowType(Context context) {
        // Android 8.0 and later accept only TYPE_APPLICATION_OVERLAY for windows over other apps,
        // and older versions use TYPE_PHONE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    private static void playLater(final String url) {
        // Only the last tap plays, because a tap during the delay cancels the one before. The
        // effect is read when the delay ends, not at the tap, and a delay of 3 posts after 3000
        // ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TexiaoSelectActivity.TexiaoInfo texiao = TexiaoSelectActivity.TexiaoInfo.get();
                player.setEffect(texiao.pitch, texiao.speed);
                player.play(url);
            }
        }, AppSettings.getDelay(app) * 1000L);
    }

    private static WindowManager windowManager() {
        return (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Tells the user when a voice can't be played. */
    private static class PlayListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Toast.makeText(app, "播放失败", Toast.LENGTH_SHORT).show();
            // Returning true tells MediaPlayer the error was handled, so it does not also call the
            // completion callback.
            return true;
        }
    }
}
