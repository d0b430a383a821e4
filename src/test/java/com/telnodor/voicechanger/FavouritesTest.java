/*
 * Before each test, the database gets a user folder with three voices whose insertion order (b, c,
 * a) differs from their sortIndex order (a, b, c). The tests then drive the favourites tab and the
 * folder screen. launch() replays the intent StarDetailActivity.start builds, so each open() is a
 * new screen that reads stored state. Reopening after a delete, drag, rename or removal therefore
 * proves the change was persisted, not only drawn. menu() picks from the title bar's option
 * dialog, and confirm() presses the latest alert dialog's positive button.
 */
package com.telnodor.voicechanger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.telnodor.voicechanger.vo.TelnodorAudioVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The favourites tab and the folder screen, from a user folder with three voices.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private EntityDao<TelnodorLoveFolderVO> folders;
    private EntityDao<TelnodorAudioVO> audios;
    /**
     * Its getAudios() list keeps the in-memory insertion order b, c, a, which tests rely on when
     * picking by index.
     */
    private TelnodorLoveFolderVO folder = new TelnodorLoveFolderVO();

    @Before
    public void seed() {
        TelnodorApplication app = (TelnodorApplication) RuntimeEnvironment.getApplication();
        folders = app.getBoxStore().boxFor(TelnodorLoveFolderVO.class);
        audios = app.getBoxStore().boxFor(TelnodorAudioVO.class);
        folder.setName("最爱");
        // The first character becomes the name and the second the sortIndex: b gets 1, c gets 2, a
        // gets 0.
        for (String name : new String[]{"b1", "c2", "a0"}) {
            TelnodorAudioVO audio = new TelnodorAudioVO();
            audio.setName(name.substring(0, 1));
            audio.setSortIndex(name.charAt(1) - '0');
            audios.put(audio);
            folder.getAudios().add(audio);
        }
        // The folder is stored last, after each voice has been put.
        folders.put(folder);
    }

    private static void idle() {
        // idleFor advances the clock by 100 ms, so short delayed posts run too, not just work due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the controller, not just the activity, so a test can drive pause, stop and destroy.
     */
    private static ActivityController<StarDetailActivity> launch(TelnodorLoveFolderVO vo) {
        Activity host = Robolectric.setupActivity(Activity.class);
        StarDetailActivity.start(host, vo);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<StarDetailActivity> controller = Robolectric.buildActivity(StarDetailActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static StarDetailActivity open(TelnodorLoveFolderVO vo) {
        return launch(vo).get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv);
    }

    /** The voice names shown, top to bottom. */
    private static List<String> shown(Activity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(activity).getChildCount(); i++) {
            TextView name = list(activity).getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Opens the title bar's menu, picks the item pick (if any), returns the titles. */
    private static List<String> menu(StarDetailActivity activity, String pick) {
        ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<String> titles = new ArrayList<>();
        for (CharSequence title : shadowOf(dialog).getItems()) {
            titles.add(title.toString());
        }
        if (pick != null) {
            // Items are clicked by their index in the shown titles, so pick must match a title
            // exactly.
            shadowOf(dialog).clickOnItem(titles.indexOf(pick));
            idle();
        }
        return titles;
    }

    /**
     * Returns the dialog so a caller can check whether it stayed open after the press.
     */
    private static AlertDialog confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void tabListsFolderWithCountAndTapOpensIt() {
        MainActivity main = MainActivityTest.start();
        // Tab index 2 is expected to list three folders: the two that exist after app start plus
        // the seeded one, which comes last.
        MainActivityTest.tap(main, 2);
        RecyclerView rv = main.findViewById(R.id.rv_folders);
        assertEquals(3, rv.getChildCount());
        View row = rv.getChildAt(2);
        assertEquals("最爱", ((TextView) row.findViewById(R.id.tv_folder_name)).getText().toString());
        // The count label must reflect the three stored voices.
        assertEquals("3条", ((TextView) row.findViewById(R.id.tv_folder_count)).getText().toString());
        row.performClick();
        assertEquals(StarDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void folderShowsItsVoicesBySortIndex() {
        assertEquals(List.of("a", "b", "c"), shown(open(folder)));
    }

    @Test
    public void deletingOneTickedVoiceLeavesTwo() {
        StarDetailActivity activity = open(folder);
        // A long click ticks the top row, a. The button below then deletes what is ticked once
        // confirmed.
        list(activity).getChildAt(0).performLongClick();
        idle();
        activity.findViewById(R.id.btn_add2folder).performClick();
        confirm();
        assertEquals(List.of("b", "c"), shown(activity));
        // Opening a new screen shows the deletion was written to the database.
        assertEquals(List.of("b", "c"), shown(open(folder)));
    }

    @Test
    public void draggingTheLastRowToTheTopIsKeptAndTicksMoveWithTheirVoices() {
        // Frames follow the clock: edge scrolling stops between moves.
        ShadowChoreographer.setPaused(true);
        StarDetailActivity activity = open(folder);
        RecyclerView rv = list(activity);
        rv.getChildAt(0).performLongClick(); // ticks a
        idle();
        View last = rv.getChildAt(2);
        View handle = last.findViewById(R.id.iv_drag);
        // Both coordinates are relative to the RecyclerView, 2 px inside the last row's drag
        // handle.
        float x = handle.getLeft() + 2;
        float y = last.getTop() + handle.getTop() + 2;
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN on the handle followed by a long click starts the drag.
        handle.performLongClick();
        // Moves up 8 px per step until past the top edge, idling after each step so every move is
        // handled in its own frame.
        for (int dy = 0; dy < y + 10; dy += 8) {
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y - dy, 0));
            idle();
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 2, 0));
        // Extra idling lets the drop settle before the order is read.
        for (int i = 0; i < 5; i++) {
            idle();
        }
        // c now leads. a was ticked before the drag and is still the one deleted, leaving c, b, so
        // ticks follow voices, not positions.
        assertEquals(List.of("c", "a", "b"), shown(activity));
        assertEquals(List.of("c", "a", "b"), shown(open(folder)));
        activity.findViewById(R.id.btn_add2folder).performClick();
        confirm();
        assertEquals(List.of("c", "b"), shown(open(folder)));
    }

    @Test
    public void voiceThatCannotStartShowsFailureAndThePlayArt() {
        StarDetailActivity activity = open(folder); // the voices have no url
        list(activity).getChildAt(0).performClick();
        idle();
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        ImageView play = list(activity).getChildAt(0).findViewById(R.id.iv_play);
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leavingTheFolderStopsAndFreesThePlayer() {
        TelnodorAudioVO first = folder.getAudios().get(2); // a, the first row
        first.setUrl("a.wav");
        // Storing the url is what lets the new screen read it from the database.
        audios.put(first);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("a.wav"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created, so the screen's player can be checked
        // after the activity is gone.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<StarDetailActivity> screen = launch(folder);
        list(screen.get()).getChildAt(0).performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        screen.pause().stop().destroy();
        // END is the state after release, so teardown must both stop and free the player.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void renameChangesTitleAndStoredName() {
        StarDetailActivity activity = open(folder);
        menu(activity, "重命名");
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.edit)).setText("新名");
        confirm();
        assertEquals("新名", ((TitleBar) activity.findViewById(R.id.title_bar)).getTitle().toString());
        // Read back from the database, not from the screen's copy.
        assertEquals("新名", folders.findById(folder.getId()).getName());
    }

    @Test
    public void deletingTheFolderRemovesItAndItsVoices() {
        menu(open(folder), "删除收藏夹");
        confirm();
        // Deleting the folder must remove its voices as well as the folder.
        assertNull(folders.findById(folder.getId()));
        for (TelnodorAudioVO audio : folder.getAudios()) {
            assertNull(audios.findById(audio.getId()));
        }
    }

    @Test
    public void systemFolderMenuLacksRenameAndDelete() {
        // Index 0 of the unsorted query is the system folder, whose menu holds only edit; the
        // seeded user folder's menu has all three items.
        assertEquals(List.of("编辑"), menu(open(folders.query().build().find().get(0)), null));
        assertEquals(List.of("编辑", "重命名", "删除收藏夹"), menu(open(folder), null));
    }

    @Test
    public void emptyNameIsRefusedAndTheDialogStays() {
        menu(open(folder), "重命名");
        // confirm() with no name typed must leave the dialog showing and toast.
        assertTrue(confirm().isShowing());
        assertEquals("请输入收藏夹新名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFolderShowsSoAndStaysOutOfEditMode() {
        // Index 1 is the other folder created at start, which holds no voices, so its list shows
        // the star_empty row.
        StarDetailActivity activity = open(folders.query().build().find().get(1));
        assertNotNull(list(activity).getChildAt(0).findViewById(R.id.star_empty));
        menu(activity, "编辑");
        assertEquals("收藏夹还是空的呢~", ShadowToast.getTextOfLatestToast());
        // The bottom bar stays hidden because edit mode is refused.
        assertEquals(View.GONE, activity.findViewById(R.id.vg_bottom).getVisibility());
    }
}
