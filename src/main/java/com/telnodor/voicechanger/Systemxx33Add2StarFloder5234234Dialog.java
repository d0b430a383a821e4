/*
 * Lets the user save a batch of audio items into one or more of their own non-system favorite
 * folders, on a screen that behaves like a dialog. start passes an optional album and the audio
 * list as extras, and onCreate reads them, loads the folders into a one-column list and prepares a
 * reward video. Tapping a row flips a flag in selected, which stays index-aligned with the adapter
 * data that loadFolders replaces. The confirm button either asks a non-VIP user to watch an ad or
 * buy VIP, or stores copies of the audio in every chosen folder and returns RESULT_OK.
 */
package com.telnodor.voicechanger;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.vy.AbstractRewardVideo;
import com.android.vy.RewardVideo;
import com.blankj.utilcode.util.ToastUtils;
import com.telnodor.voicechanger.vo.TelnodorAlbumVO;
import com.telnodor.voicechanger.vo.TelnodorAudioVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO_;
import com.nil.sdk.ui.BaseAppCompatActivity;
import com.nil.vvv.utils.AdSwitchUtils;
import com.xvx.sdk.payment.utils.PayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

public class Systemxx33Add2StarFloder5234234Dialog extends BaseAppCompatActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Check state for each row, indexed like folderAdapter's data, and rebuilt with every entry
     * false on each loadFolders call.
     */
    boolean[] selected;
    @BindView(R.id.cn)
    LinearLayout btnAddFolder;
    @BindView(R.id.d1)
    FancyButton btnOk;
    @BindView(R.id.r5)
    RelativeLayout vgRoot;
    @BindView(R.id.qb)
    TextView tvTitle;
    @BindView(R.id.lz)
    RecyclerView rv;

    TelnodorAlbumVO album;
    EntityDao<TelnodorLoveFolderVO> folderDao;
    FolderAdapter folderAdapter;
    ArrayList<TelnodorAudioVO> audios;

    /**
     * Opens the picker with request code 1, so the caller's onActivityResult gets RESULT_OK once a
     * save succeeds; albumVO may be null.
     */
    public static void start(Activity context, TelnodorAlbumVO albumVO, ArrayList<TelnodorAudioVO> audios) {
        Intent starter = new Intent(context, Systemxx33Add2StarFloder5234234Dialog.class);
        starter.putExtra("albumVO", albumVO);
        starter.putExtra("audioList", audios);

        context.startActivityForResult(starter, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a6);
        ButterKnife.bind(this);

        album = (TelnodorAlbumVO) getIntent().getSerializableExtra("albumVO");
        audios = (ArrayList<TelnodorAudioVO>) getIntent().getSerializableExtra("audioList");

        folderDao = TelnodorApplication.getBoxStore(this).boxFor(TelnodorLoveFolderVO.class);

        // The adapter starts empty and is filled by loadFolders.
        folderAdapter = new FolderAdapter(R.layout.b0, null);
        // A grid with a span count of 1 lays the rows out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(folderAdapter);

        folderAdapter.setOnItemClickListener(this);
        loadFolders();

        // Each of the three callbacks sets adDone, so a finished, unavailable or failed ad all
        // unlock the next confirm tap.
        rewardVideo = new RewardVideo(this, true, new AbstractRewardVideo.XmbRewardVideoADListener() {
            @Override
            public void onReward(Map<String, Object> param) {
                adDone = true;
            }

            @Override
            public void onNotReady() {
                // 没有加载成功，也算看完广告
                adDone = true;
            }

            @Override
            public void onPoppingError() {
                // 没有加载成功，也算看完广告
                adDone = true;
            }
        });
    }

    /**
     * Replacing the adapter data and reallocating selected together keeps both the same length,
     * which addAudiosToChosenFolders and bindItem rely on when they index by position; any earlier
     * check marks are lost.
     */
    private void loadFolders() {
        List<TelnodorLoveFolderVO> folders = folderDao.query()
                .equal(TelnodorLoveFolderVO_.isSystemFolder, false)
                .build()
                .find();
        if (folders != null) {
            selected = new boolean[folders.size()];

            folderAdapter.getData().clear();
            folderAdapter.getData().addAll(folders);
            folderAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.cn, R.id.d1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cn:
                showCreateFolderDialog();
                break;
            case R.id.d1:
                boolean isVip = AppSettings.isVip((Context) getActivity());
                final boolean flag = AdSwitchUtils.Sws.Ys.flag;
                // The prompt appears only when the user is not VIP, no ad callback has fired yet
                // and the ad switch flag is on. Choosing the ad saves nothing by itself: the user
                // taps confirm again after adDone is set.
                if (!isVip && !adDone && flag) {
                    new AlertDialog.Builder(this)
                            .setTitle("VIP功能")
                            .setMessage("该功能为VIP特权功能，你可以升级为VIP解锁所有特权，或者看广告免费使用本次收藏功能~")
                            .setNegativeButton("看广告免费收藏", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    rewardVideo.showAd();
                                }
                            })
                            .setPositiveButton("升级为VIP", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PayUtils.gotoBuyViPUI(getActivity());
                                }
                            }).create().show();

                } else {
                    addAudiosToChosenFolders();
                }
                break;
        }

    }

    private void addAudiosToChosenFolders() {
        ArrayList<TelnodorLoveFolderVO> chosenFolders = new ArrayList<>();
        // Index i of selected matches position i of the adapter data, because loadFolders builds
        // both together.
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                chosenFolders.add(folderAdapter.getData().get(i));
            }
        }

        if (chosenFolders.size() == 0) {
            ToastUtils.showShort("请先选择收藏夹");
            return;
        }

        // For example, two chosen folders and three audios give six audio puts, each with a fresh
        // sort index, and two folder puts.
        for (TelnodorLoveFolderVO folder : chosenFolders) {
            for (TelnodorAudioVO audioVO : audios) {
                // An id of 0 makes the ObjectBox put insert a new row, so each folder gets its own
                // copies rather than reusing rows stored on an earlier pass.
                audioVO.setId(0L);
                // Without an album, each voice keeps the album it came with.
                if (album != null) {
                    audioVO.setAlbum_id(album.getAlbum_id());
                    audioVO.setAlbum_name(album.getName());
                }
                audioVO.setSortIndex(AppSettings.nextSortIndex(this));

                TelnodorApplication.getBoxStore(this).boxFor(TelnodorAudioVO.class).put(audioVO);
            }
            // The folder's audio relation is written when the folder itself is put on the next
            // line.
            folder.getAudios().addAll(audios);
            TelnodorApplication.getBoxStore(this).boxFor(TelnodorLoveFolderVO.class).put(folder);
        }
        ToastUtils.showShort("收藏成功");
        // Reports the save back to the activity that called start.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void showCreateFolderDialog() {


        // Prefills the new folder's name with the album name when an album was passed.
        String name = album == null ? "" : album.getName();
        new InputDialog(this,
                "新建收藏夹",
                "请输入收藏夹名称",
                name,
                "确定",
                "取消",
                new InputDialog.OnConfirmListener() {

                    @Override
                    public void onConfirm(InputDialog dialog, String text) {
                        // An empty name leaves the dialog open so the user can type again.
                        if (text.length() == 0) {
                            ToastUtils.showShort("请输入收藏夹名称");
                            return;
                        }

                        FolderHelper.createFolder(Systemxx33Add2StarFloder5234234Dialog.this, text);
                        ToastUtils.showShort("创建收藏夹成功");
                        // Reloading shows the new folder but also clears every check mark made so
                        // far.
                        loadFolders();
                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // notifyDataSetChanged makes bindItem redraw the checkbox from the flipped flag.
        selected[position] = !selected[position];
        adapter.notifyDataSetChanged();
    }

    public class FolderAdapter extends BaseQuickAdapter<TelnodorLoveFolderVO, BaseViewHolder> {
        public FolderAdapter(int layoutResId, List<TelnodorLoveFolderVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TelnodorLoveFolderVO item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, TelnodorLoveFolderVO item) {
            holder.setText(R.id.pl, item.getName());
            // Shows how many audio items the folder already holds, followed by a unit suffix.
            holder.setText(R.id.pk, item.getAudios().size() + "条");
            // Reads the check state by adapter position, which has to fall inside the selected
            // array.
            holder.setChecked(R.id.dt, selected[holder.getAdapterPosition()]);
        }
    }

    /**
     * Nothing here resets adDone once it is set, so later confirm taps in this screen skip the
     * prompt.
     */
    private RewardVideo rewardVideo;
    private boolean adDone = false;

    @OnClick(R.id.r5)
    public void onViewClicked() {
        finish();
    }
}
