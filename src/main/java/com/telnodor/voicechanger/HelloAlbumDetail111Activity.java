/*
 * Shows one album's audio clips in a list loaded from AlbumRepository by album id and shuffled. A
 * tap on a row plays its clip, and in batch mode taps collect clips into a selection. The album
 * arrives as a serializable extra, and its clip list is emptied on create and replaced once the
 * load succeeds. A parallel boolean array, selected, indexes the same positions as the adapter's
 * data and is rebuilt whenever the list changes or batch mode ends. Playback state lives in
 * playingPosition, which the MediaPlayer callbacks reset to -1 so the row icons redraw as stopped.
 */
package com.telnodor.voicechanger;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.vy.XSEUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telnodor.voicechanger.vo.TelnodorAlbumVO;
import com.telnodor.voicechanger.vo.TelnodorAudioVO;
import com.github.ybq.android.spinkit.SpinKitView;
import com.nil.sdk.ui.BaseUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own listener for player completion and errors and for row and row-child taps, so
 * every state change goes through the fields below.
 */
public class HelloAlbumDetail111Activity extends BaseBianshenqiActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.lz)
    RecyclerView rv;
    @BindView(R.id.ln)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.i2)
    ImageView ivBlurBg;
    @BindView(R.id.r1)
    RelativeLayout vgAuthor;
    @BindView(R.id.hw)
    ImageView ivAlbumImg;
    @BindView(R.id.p1)
    TextView tvAlbumName;
    @BindView(R.id.qz)
    RelativeLayout vgActionbar;
    @BindView(R.id.cq)
    ImageView btnBack;
    @BindView(R.id.cr)
    FancyButton btnBatchStar;
    @BindView(R.id.cy)
    FancyButton btnGuide;
    @BindView(R.id.r2)
    RelativeLayout vgBottom;
    @BindView(R.id.cm)
    FancyButton btnAdd2Folder;
    @BindView(R.id.r7)
    RelativeLayout vgTop;
    @BindView(R.id.r8)
    LinearLayout vgTopEnd;
    @BindView(R.id.d3)
    LinearLayout btnRate;
    @BindView(R.id.d7)
    LinearLayout btnShare;
    @BindView(R.id.q5)
    TextView tvSelectAll;
    @BindView(R.id.dx)
    CheckBox cbSelectAll;
    @BindView(R.id.r6)
    View btnSelectAll;
    @BindView(R.id.k2)
    SpinKitView skLoading;
    private AudioAdapter audioAdapter;
    private boolean batchMode;
    /**
     * One flag per row, indexed like the adapter data; its length must match the list size, so it
     * is reallocated after a load and on leaving batch mode.
     */
    boolean[] selected;
    private AudioPlayer player;
    /**
     * Adapter position of the row whose clip is playing, or -1 when none; convertItem compares
     * against it to pick the row icon.
     */
    private int playingPosition = -1;
    private TelnodorAlbumVO album;

    /**
     * Passes the album under the key "album", the same key onCreate reads back.
     */
    public static void start(Activity context, TelnodorAlbumVO album) {
        Intent intent = new Intent(context, HelloAlbumDetail111Activity.class);
        intent.putExtra("album", album);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        album = (TelnodorAlbumVO) getIntent().getSerializableExtra("album");
        // The incoming clip list is discarded and starts empty, so selected has length zero until
        // loadAlbumAudios fills it.
        album.setAudio_items(new ArrayList<>());
        selected = new boolean[album.getAudio_items().size()];
        setupHeader();
        audioAdapter = new AudioAdapter(R.layout.ax, album.getAudio_items());
        audioAdapter.openLoadAnimation();
        // A one-column grid lays the rows out like a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this,1 );
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        audioAdapter.setOnItemClickListener(this);
        audioAdapter.setOnItemChildClickListener(this);
        rv.setAdapter(audioAdapter);
        // This activity receives the player's completion and error callbacks.
        player = new AudioPlayer(this, this);
        loadAlbumAudios();
    }

    public class AudioAdapter extends BaseQuickAdapter<TelnodorAudioVO, BaseViewHolder> {
        public AudioAdapter(int layoutResId, List<TelnodorAudioVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TelnodorAudioVO item) {
            convertItem(helper, item);
        }

        /**
         * The row number is position plus one, so the first row shows 1. In batch mode the check
         * box shows selected[position] and the icon and per-row button are hidden; otherwise the
         * d8 button is wired to onItemChildClick and the icon depends on playingPosition.
         */
        protected void convertItem(BaseViewHolder helper, TelnodorAudioVO item) {
            helper.setText(R.id.pn, helper.getAdapterPosition() + 1 + "");
            helper.setText(R.id.p5, item.getName());
            helper.setText(R.id.p1, album.getName());
            if (batchMode) {
                helper.setVisible(R.id.dt, true);
                helper.setVisible(R.id.d2, false);
                helper.setVisible(R.id.d8, false);
                helper.setChecked(R.id.dt, selected[helper.getAdapterPosition()]);
            } else {
                helper.setVisible(R.id.dt, false);
                helper.setVisible(R.id.d2, true);
                helper.setVisible(R.id.d8, true);
                helper.addOnClickListener(R.id.d8);
                if (helper.getAdapterPosition() == playingPosition) {
                    helper.setImageResource(R.id.d2, R.drawable.bj);
                } else {
                    helper.setImageResource(R.id.d2, R.drawable.bk);
                }
            }
        }

    }

    private void loadAlbumAudios() {
        String albumId = album.getAlbum_id() + "";
        AlbumRepository.loadAudios(new HttpCallback<ArrayList<TelnodorAudioVO>>() {
            @Override
            public void onFailure(Call call, Exception e) {
                // The callback may arrive after the screen is gone, and it then does nothing.
                if (getActivity() == null) return;
                // runOnUiThread moves the view changes onto the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        skLoading.setVisibility(View.GONE);
                        new AlertDialog.Builder(getActivity())
                                .setTitle("初始化失败，请重启")
                                .setMessage("失败的原因：" + e.toString())
                                .setPositiveButton("取消", null)
                                .show();
                    }
                });
            }

            @Override
            public void onSuccess(ArrayList<TelnodorAudioVO> audios, Call call, Response response) {
                if (getActivity() == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        skLoading.setVisibility(View.GONE);
                        // The loaded order is shuffled before display, so the same clip can get a
                        // different row number on each visit.
                        java.util.Collections.shuffle(audios);
                        album.setAudio_items(audios);
                        // selected is resized to the new count; for example, 12 clips give 12
                        // false flags.
                        selected = new boolean[album.getAudio_items().size()];
                        // The adapter's own list is cleared and refilled in place rather than
                        // replaced by the new list.
                        audioAdapter.getData().clear();
                        audioAdapter.getData().addAll(audios);
                        // A footer row is added on each successful load; this method runs once,
                        // from onCreate.
                        View foot = LayoutInflater.from(getActivity()).inflate(R.layout.ae, null);
                        audioAdapter.addFooterView(foot);
                        audioAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, albumId);
    }

    private void setupHeader() {
        tvAlbumName.setText(album.getName());
        // Picasso loads the album image asynchronously and passes it through CircleTransform
        // before setting it.
        Picasso.get().load(album.getImg_url()).transform(new CircleTransform()).into(ivAlbumImg);
    }

    @OnClick({R.id.r6, R.id.cm, R.id.cq, R.id.cy, R.id.d3, R.id.d7, R.id.cr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.r6:
                toggleSelectAll();
                break;
            case R.id.cq:
                finish();
                break;
            case R.id.cr:
                // BaseUtils.isFastClick drops rapid repeat taps before batch mode flips.
                if (BaseUtils.isFastClick(this)) return;
                toggleBatchMode();
                break;
            case R.id.cm:
                addToFolder();
                break;
            case R.id.cy:
                // Opens SuperJsWebUI with two strings decoded at runtime by XSEUtils.
                SuperJsWebUI.start(getActivity(), XSEUtils.decode("mmcgevbhqnpC65gwDFMwDgWrvJWmN13CcBz41Zux87Js%2BX6GY%2BdhGkA5wO7yxZjpv6lmH%2BF"), XSEUtils.decode("WfEReGyPnrm%2FaYCOQxoljQ878NF8g%3D%3D"));
                break;
            case R.id.d3:
                ToastUtils.showShort("感谢你对作者的支持~");
                break;
            case R.id.d7:
                String msg = getString(R.string.cu);
                // The ${app_name} placeholder in the share text resource is replaced with the app
                // name before sending.
                msg = msg.replace("${app_name}", AppNameUtils.getAppName());
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                startActivity(Intent.createChooser(shareIntent, "分享一下"));
                break;
        }
    }

    private void toggleSelectAll() {
        // The check box still holds its old state here. Unchecked means select every row; checked
        // means clear all by allocating a fresh all-false array of the same length.
        if (!cbSelectAll.isChecked()) {
            for (int i = 0; i < selected.length; i++) {
                selected[i] = true;
            }
        } else {
            selected = new boolean[selected.length];
        }
        // Sets the check box and label to match the new flags before the rows redraw.
        updateSelectAllState();
        audioAdapter.notifyDataSetChanged();
    }

    private void updateSelectAllState() {
        int count = 0;
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                count++;
            }
        }
        // When every row is selected, the control switches to its clear-all label. With zero rows,
        // count 0 >= length 0, so it also shows checked.
        if (count >= selected.length) {
            tvSelectAll.setText("全不选");
            cbSelectAll.setChecked(true);
        } else {
            tvSelectAll.setText("全  选");
            cbSelectAll.setChecked(false);
        }

    }

    private void addToFolder() {
        ArrayList<TelnodorAudioVO> items = new ArrayList<>();
        // Collects selected rows in list order; for the flags [true, false, true] it takes items 0
        // and 2.
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                items.add(audioAdapter.getData().get(i));
            }
        }
        // With nothing selected, a toast is shown and no dialog opens.
        if (items.size() == 0) {
            ToastUtils.showShort("请先选择要收藏的语音");
            return;
        }
        Systemxx33Add2StarFloder5234234Dialog.start(this, album, items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: any RESULT_OK ends batch mode, whatever the request
        // code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (batchMode) {
                    toggleBatchMode();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves batch mode first and closes the screen only on a later press.
        if (batchMode) {
            toggleBatchMode();
        } else {
            finish();
        }
    }

    private void toggleBatchMode() {
        batchMode = !batchMode;
        if (batchMode) {
            btnBatchStar.setText("取消操作");
            vgBottom.setVisibility(View.VISIBLE);
        } else {
            btnBatchStar.setText("添至悬浮窗");
            // Leaving batch mode drops all selections and resets the select-all control, so
            // re-entering starts with nothing chosen.
            selected = new boolean[album.getAudio_items().size()];
            vgBottom.setVisibility(View.GONE);
            tvSelectAll.setText("全  选");
            cbSelectAll.setChecked(false);
        }
        // Redraws every row so the check boxes or play icons match the new mode.
        audioAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TelnodorAudioVO audio = (TelnodorAudioVO) adapter.getData().get(position);
        if (batchMode) {
            // In batch mode a tap toggles that row's flag instead of playing.
            selected[position] = !selected[position];
            updateSelectAllState();
        } else {
            // Tapping the row that is playing stops it; tapping any other row plays its URL and
            // makes it the playing row.
            if (player.isPlaying() && position == playingPosition) {
                player.stop();
                playingPosition = -1;
            } else {
                player.play(audio.getUrl());
                playingPosition = position;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback ended normally, so no row shows the playing icon.
        playingPosition = -1;
        audioAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playingPosition = -1;
        audioAdapter.notifyDataSetChanged();
        ToastUtils.showShort("播放失败");
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Fires only for the d8 button, which convertItem registers only outside batch mode. The
        // tapped clip is passed alone as a one-item list.
        if (BaseUtils.isFastClick(this)) return;
        ArrayList<TelnodorAudioVO> items = new ArrayList<>();
        items.add((TelnodorAudioVO) adapter.getData().get(position));
        Systemxx33Add2StarFloder5234234Dialog.start(this, album, items);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player after teardown so it holds no media resources once the screen is
        // gone.
        player.release();
    }
}
