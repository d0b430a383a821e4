/*
 * Runs the album grid, album detail and add-to-folder screens under Robolectric against a local
 * HTTP server that serves files from stubs/album-server. The helpers build on each other. grid()
 * hosts the grid fragment and waits for loading to end. detail() taps the first album and replays
 * the started intent. addDialog() ticks every voice and replays the startActivityForResult intent.
 * Tests that skip serve() see the grid with no server running. stop() puts
 * AdSwitchUtils.Sws.Ys.flag back to true, because some tests set it to false, and shuts the server
 * so the next test can bind the same port.
 */
package com.telnodor.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nil.vvv.utils.AdSwitchUtils;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.telnodor.voicechanger.vo.TelnodorAudioVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.BindException;
import java.net.InetSocketAddress;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Album grid, album detail and add-to-folder dialog, with the album server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
    /**
     * Both the served list and the bundled fallback must yield these three names in this order.
     */
    private static final List<String> ALBUMS = Arrays.asList("搞笑配音", "影视经典", "明星语录");
    /**
     * Stays null until serve() binds; stop() only shuts it down when it was started.
     */
    private HttpServer server;

    /**
     * The loop ends as soon as a bind succeeds. Each failed bind waits 100 ms before trying again.
     */
    private void serve() throws Exception {
        for (int i = 0; server == null; i++) {
            try {
                server = serveAlbumServer();
            } catch (BindException e) { // another test run holds it
                // Attempts run for i = 0 to 600, so the BindException surfaces after 601 failures,
                // roughly a minute of waiting.
                if (i == 600) throw e;
                Thread.sleep(100);
            }
        }
    }

    /** Serves stubs/album-server at R.string.album_server's address (StartApp uses it too). */
    static HttpServer serveAlbumServer() throws IOException {
        // A backlog of 0 makes HttpServer use the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
        server.createContext("/", ex -> {
            // The request path is resolved under stubs/album-server, relative to the working
            // directory. For example, /voices/1-1.wav reads stubs/album-server/voices/1-1.wav.
            byte[] body = Files.readAllBytes(Paths.get("stubs/album-server", ex.getRequestURI().getPath()));
            // Sending body.length up front gives a fixed-length response. The body is then written
            // and the exchange closed.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
    }

    /** Robolectric makes providers only when asked; Android makes Picasso's at start. */
    @Before
    public void picasso() {
        // Runs before every test, so each test's fragment can use Picasso to load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stop() {
        // Resets the static flag to true so tests that set it to false do not leak that value into
        // later tests.
        AdSwitchUtils.Sws.Ys.flag = true;
        if (server != null) {
            // A zero delay releases port 18765 at once for the next test's serve().
            server.stop(0);
        }
    }

    /**
     * Checks the condition first, then sleeps 25 ms and drains the main looper, at most 200 times
     * (about 5 s). A final assertTrue fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Only reads rows the RecyclerView has laid out as children, not the whole adapter. Rows
     * without a view for id are skipped, so the list can be shorter than the child count.
     */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /**
     * Draining the main looper lets work posted by the click handler run before the caller
     * asserts.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * commitNow attaches the fragment synchronously, so its views exist before await polls
     * loading.
     */
    private MinistroAlbumList0000FragmentV2 grid() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MinistroAlbumList0000FragmentV2 grid = new MinistroAlbumList0000FragmentV2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        await(() -> grid.loading.getVisibility() == View.GONE);
        return grid;
    }

    /** Opens the first album from the grid, as a user does. */
    private HelloAlbumDetail111Activity detail() throws Exception {
        // The detail screen needs the server, so it is started here rather than left to the
        // caller.
        serve();
        MinistroAlbumList0000FragmentV2 grid = grid();
        click(grid.rv.getChildAt(0));
        // Robolectric records startActivity without launching anything, so the intent is rebuilt
        // into a real activity on the next line.
        Intent it = shadowOf(grid.getActivity()).getNextStartedActivity();
        HelloAlbumDetail111Activity a = Robolectric.buildActivity(HelloAlbumDetail111Activity.class, it).setup().get();
        // Waits until two rows carry R.id.p5 text, matching the two voices 1-1 and 1-2 registered
        // in detailListsVoicesAndTapPlaysAndStops.
        await(() -> texts(a.rv, R.id.p5).size() == 2);
        return a;
    }

    @Test
    public void gridShowsServerAlbumsWithVipBadge() throws Exception {
        serve();
        RecyclerView rv = grid().rv;
        assertEquals(ALBUMS, texts(rv, R.id.p1));
        // The third album row shows R.id.hx and the first keeps it INVISIBLE, which keeps its
        // space in the layout.
        assertEquals(View.VISIBLE, rv.getChildAt(2).findViewById(R.id.hx).getVisibility());
        assertEquals(View.INVISIBLE, rv.getChildAt(0).findViewById(R.id.hx).getVisibility());
    }

    @Test
    public void gridFallsBackToBundledAlbums() throws Exception {
        // No serve() here, so the grid's request gets no server and the same three names must come
        // from the bundled data.
        assertEquals(ALBUMS, texts(grid().rv, R.id.p1));
    }

    @Test
    public void vipAlbumShowsVipDialogToUnpaidUser() throws Exception {
        MinistroAlbumList0000FragmentV2 grid = grid();
        // The flag is at its reset value of true here. The tap must show a dialog and start
        // nothing.
        click(grid.rv.getChildAt(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(grid.getActivity()).getNextStartedActivity());
    }

    @Test
    public void detailListsVoicesAndTapPlaysAndStops() throws Exception {
        for (String v : new String[]{"1-1", "1-2"}) {
            // MediaInfo(5000, 0) gives each URL a 5 s duration and no preparation delay, so
            // ShadowMediaPlayer can prepare the exact URLs the detail screen requests.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18765/voices/" + v + ".wav"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        HelloAlbumDetail111Activity a = detail();
        assertTrue(texts(a.rv, R.id.p5).containsAll(Arrays.asList("哈哈大笑", "你好呀")));
        assertEquals(View.GONE, a.skLoading.getVisibility());
        // The same row is tapped twice: the first tap must show R.drawable.bj on R.id.d2 and the
        // second R.drawable.bk.
        for (int icon : new int[]{R.drawable.bj, R.drawable.bk}) {
            click(a.rv.getChildAt(0));
            ImageView playing = a.rv.getChildAt(0).findViewById(R.id.d2);
            assertEquals(icon, shadowOf(playing.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tickAllTicksAndClearsAndNothingTickedOnlyToasts() throws Exception {
        HelloAlbumDetail111Activity a = detail();
        // Batch mode must be entered before the select-all button works. Tapping it twice ticks
        // everything, then clears it, and the label follows each state.
        click(a.btnBatchStar);
        click(a.btnSelectAll);
        assertEquals("全不选", a.tvSelectAll.getText().toString());
        click(a.btnSelectAll);
        assertEquals("全  选", a.tvSelectAll.getText().toString());
        // With nothing ticked the add button only toasts and starts no activity.
        click(a.btnAdd2Folder);
        assertEquals("请先选择要收藏的语音", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private Systemxx33Add2StarFloder5234234Dialog addDialog() throws Exception {
        HelloAlbumDetail111Activity a = detail();
        click(a.btnBatchStar);
        click(a.btnSelectAll);
        click(a.btnAdd2Folder);
        Intent it = shadowOf(a).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(Systemxx33Add2StarFloder5234234Dialog.class, it).setup().get();
    }

    /**
     * Returns the input dialog so the caller can check whether it closed after the positive
     * button.
     */
    private static Dialog newFolder(Systemxx33Add2StarFloder5234234Dialog d, String name) {
        click(d.btnAddFolder);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(android.R.id.edit)).setText(name);
        click(((android.app.AlertDialog) input).getButton(DialogInterface.BUTTON_POSITIVE));
        return input;
    }

    @Test
    public void tickedVoicesGoIntoEveryTickedFolder() throws Exception {
        // Setting the flag to false is what lets the OK button store voices; with true the dialog
        // blocks it, as unpaidUserMeetsVipDialogAndNothingTickedToasts shows.
        AdSwitchUtils.Sws.Ys.flag = false;
        Systemxx33Add2StarFloder5234234Dialog d = addDialog();
        newFolder(d, "新的");
        // Two rows, the folder that already existed plus the new one, and both start empty.
        assertEquals(Arrays.asList("0条", "0条"), texts(d.rv, R.id.pk));
        click(d.rv.getChildAt(0));
        click(d.rv.getChildAt(1));
        click(d.btnOk);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        // Only user folders are queried. Each of the two ticked folders must hold both ticked
        // voices.
        List<TelnodorLoveFolderVO> folders = TelnodorApplication.getBoxStore(d).boxFor(TelnodorLoveFolderVO.class)
                .query().equal(TelnodorLoveFolderVO_.isSystemFolder, false).build().find();
        assertEquals(2, folders.size());
        for (TelnodorLoveFolderVO f : folders) {
            assertEquals(2, f.getAudios().size());
        }
    }

    @Test
    public void dialogOpenedWithoutAnAlbumStillStoresTheVoices() {
        AdSwitchUtils.Sws.Ys.flag = false;
        TelnodorAudioVO voice = new TelnodorAudioVO();
        voice.setAlbum_name("录音");
        // Opens the dialog straight from an intent whose audioList extra holds one voice, with no
        // album screen involved.
        Intent it = new Intent().putExtra("audioList", new ArrayList<>(Arrays.asList(voice)));
        Systemxx33Add2StarFloder5234234Dialog d = Robolectric.buildActivity(Systemxx33Add2StarFloder5234234Dialog.class, it).setup().get();
        click(d.rv.getChildAt(0));
        click(d.btnOk);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        TelnodorLoveFolderVO folder = TelnodorApplication.getBoxStore(d).boxFor(TelnodorLoveFolderVO.class)
                .findById(d.folderAdapter.getData().get(0).getId());
        assertEquals("录音", folder.getAudios().get(0).getAlbum_name());
    }

    @Test
    public void emptyFolderNameKeepsDialog() throws Exception {
        Systemxx33Add2StarFloder5234234Dialog d = addDialog();
        // An empty name must leave the input dialog open and add no row.
        assertTrue(newFolder(d, "").isShowing());
        assertEquals(1, d.rv.getChildCount());
    }

    @Test
    public void unpaidUserMeetsVipDialogAndNothingTickedToasts() throws Exception {
        Systemxx33Add2StarFloder5234234Dialog d = addDialog();
        // With the flag true, OK shows a dialog first. Once the flag is false, the same tap with
        // no folder ticked only toasts and the activity keeps running.
        click(d.btnOk);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AdSwitchUtils.Sws.Ys.flag = false;
        click(d.btnOk);
        assertEquals("请先选择收藏夹", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());
    }
}
