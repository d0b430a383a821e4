/*
 * Shows the audios of one saved folder in a sortable list, plays one of them on tap, and offers an
 * edit mode for choosing several rows to delete, plus menu actions to rename or delete the folder.
 * The folder passed in the launch intent is read again from the box store by its id, sorted by
 * sort index and copied into the adapter. The boolean selected array runs alongside that list and
 * is rebuilt whenever the list reloads or edit mode ends. The adapter reads editMode, selected and
 * playingPosition from the activity on every bind, so each change to them is followed by
 * notifyDataSetChanged. A drag moves both the rows and their ticks, and when the drag ends the new
 * positions are saved as sort indexes.
 */
package com.telnodor.voicechanger;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.vy.XSEUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.telnodor.voicechanger.vo.TelnodorAudioVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The activity is the listener for the player, the more menu, drag sorting and the adapter's
 * clicks, so all of these events arrive in methods of this one class.
 */
public class StarDetailActivity extends BaseBianshenqiActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MoreMenu.MenuCallback, OnDragSortListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.vg_select_all)
    LinearLayout vgSelectAll;
    @BindView(R.id.btn_add2folder)
    FancyButton btnAdd2Folder;
    @BindView(R.id.vg_bottom)
    RelativeLayout vgBottom;
    /**
     * reloadAudios replaces this with the stored copy, so after the first load it reflects the
     * database rather than the intent extra.
     */
    TelnodorLoveFolderVO folder;
    /**
     * When true, rows show a checkbox instead of the play icon and the bottom bar is visible.
     * toggleEditMode is the only place it flips.
     */
    private boolean editMode;
    EntityDao<TelnodorLoveFolderVO> folderDao;
    private AudioPlayer audioPlayer;
    AudioAdapter adapter;
    // selection flag for each list position while in edit mode; moved with the rows on a drag
    boolean[] selected;
    EntityDao<TelnodorAudioVO> audioDao;
    /**
     * List position of the row that is playing, or -1 when nothing plays. The adapter draws the
     * playing icon on this row only.
     */
    int playingPosition = -1;

    /**
     * Starts the screen with the folder as a serializable extra. The key must match the one read
     * back in onCreate.
     */
    public static void start(Activity activity, TelnodorLoveFolderVO folder) {
        Intent intent = new Intent(activity, StarDetailActivity.class);
        intent.putExtra(XSEUtils.decode("rhHxPCKq%2B0aUIus1oAQ6apcq3btIQ%3D%3D") , folder);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starlist);
        getSupportActionBar().hide();
        // Views are bound here, before any of the code below touches rv, titleBar or the bottom
        // bar.
        ButterKnife.bind(this);
        audioDao = TelnodorApplication.getBoxStore(this).boxFor(TelnodorAudioVO.class);
        folderDao = TelnodorApplication.getBoxStore(this).boxFor(TelnodorLoveFolderVO.class);
        // Only this copy's id matters for the list, because reloadAudios fetches the folder again.
        folder = (TelnodorLoveFolderVO) getIntent().getSerializableExtra(XSEUtils.decode("rhHxPCKq%2B0aUIus1oAQ6apcq3btIQ%3D%3D"));
        adapter = new AudioAdapter(R.layout.item_music, null);

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        final View footerView = LayoutInflater.from(this).inflate(R.layout.item_music_footerview, null);
        adapter.addFooterView(footerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.star_empty, null);
        adapter.setEmptyView(emptyView);
        audioPlayer = new AudioPlayer(this, this);
		// Drags start from the iv_drag handle of a row, and moves are reported through onItemMoved
		// and onDragEnd.
		DragSortCallback callback = new DragSortCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(rv);
		adapter.enableDragItem(itemTouchHelper, R.id.iv_drag, true);
		adapter.setOnDragSortListener(this);

        // Runs after the DAOs exist and the adapter is attached, because it reads the folder box
        // and fills the adapter.
        reloadAudios();

        titleBar.setTitle(folder.getName());
        titleBar.setOnTitleBarListener(new TitleBarClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
               new MoreMenu.Builder(StarDetailActivity.this, StarDetailActivity.this).show();
            }
        });

    }

    private void reloadAudios() {
        // Fetches the folder again, so deletions and sort changes saved in this screen show up.
        folder = folderDao.findById(folder.getId());
        Collections.sort(folder.getAudios(), new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareBySortIndex((TelnodorAudioVO) o1, (TelnodorAudioVO) o2);
            }

            public int compareBySortIndex(TelnodorAudioVO a1, TelnodorAudioVO a2) {
                // Sorts in ascending order. For example, sort indexes 2, 0, 1 come out as the rows
                // with 0, 1, 2, which are the positions onDragEnd stores.
                return a1.getSortIndex() - a2.getSortIndex();
            }
        });

        // A new array of the new length drops all ticks, so no index can point past the reloaded
        // list.
        selected = new boolean[folder.getAudios().size()];
        // The adapter's own list is cleared and refilled rather than swapped for another list
        // object.
        adapter.getData().clear();
        adapter.getData().addAll(folder.getAudios());
        adapter.notifyDataSetChanged();
    }


    private void toggleEditMode() {
        editMode = !editMode;

        if (editMode) {

            vgBottom.setVisibility(View.VISIBLE);
        } else {

            // Leaving edit mode clears every tick and resets the select-all label and checkbox.
            selected = new boolean[folder.getAudios().size()];

            vgBottom.setVisibility(View.GONE);
            tvSelectAll.setText("全  选");
            cbSelectAll.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops what plays and frees the player when the screen is destroyed.
        audioPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first, and only a second press closes the screen.
        if (editMode) {
            toggleEditMode();
        } else {
            finish();
        }
    }

    @OnClick({R.id.btn_add2folder, R.id.vg_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add2folder:
                deleteSelected();
                break;
            case R.id.vg_select_all:
                selectAll();
                break;
        }
    }

    private void deleteSelected() {
        final ArrayList<TelnodorAudioVO> selectedItems = new ArrayList<>();
        // Index i in selected is used to index the adapter data; onItemMoved keeps the two in the
        // same order.
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                selectedItems.add((TelnodorAudioVO) adapter.getData().get(i));
            }
        }
        if (selectedItems.size() == 0) {
            ToastUtils.showShort("请先选择要删除的语音");
            return;
        }
        // Nothing is deleted until the user confirms, and the message includes how many rows were
        // chosen.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确认删除")
                .setContentText(XSEUtils.decode("HuS0hoIjLmFFQ%2BfAjr2AevHNXOuvDg%2FM96ZclepgUzQ01UVnyQ%3D") + selectedItems.size() + "条语音？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        audioDao = TelnodorApplication.getBoxStore(StarDetailActivity.this).boxFor(TelnodorAudioVO.class);
                        // Removes the chosen audio records from the audio box itself, then
                        // reloads. That rebuilds the list and a fresh selected array, while edit
                        // mode stays on.
                        audioDao.removeAll(selectedItems);
                        ToastUtils.showShort("删除成功");
                        sDialog.cancel();
                        reloadAudios();
                    }
                }).show();


    }

    private void selectAll() {
        // Reads the checkbox before it changes: unchecked means mark every row, checked means
        // clear them all. refreshSelectionState then sets the checkbox and label to match the new
        // count.
        if (!cbSelectAll.isChecked()) {

            for (int i = 0; i < selected.length; i++) {
                selected[i] = true;
            }
        } else {

            selected = new boolean[selected.length];
        }
        refreshSelectionState();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clears the playing mark so the row returns to the plain play icon.
        playingPosition = -1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playingPosition = -1;

        // The refresh and the toast touch views, so they are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                ToastUtils.showShort("播放失败");
            }
        });
        // Under the MediaPlayer listener contract, returning true marks the error as handled, so
        // the completion callback is not called as well.
        return true;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int pos) {
        // Ticks the pressed row, then flips edit mode, so from normal mode edit mode opens with
        // that row already chosen. In edit mode the same press leaves it instead, and
        // toggleEditMode clears every tick, including this one.
        selected[pos] = true;
        toggleEditMode();
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        TelnodorAudioVO audioVO = (TelnodorAudioVO) adapter.getData().get(pos);
        if (editMode) {
            selected[pos] = !selected[pos];
            refreshSelectionState();
        } else {
            // A tap on the row that is playing stops it. A tap on any other row, or when nothing
            // plays, plays that row's url and moves the mark; for example, with row 2 playing,
            // tapping row 5 sets playingPosition to 5.
            if (audioPlayer.isPlaying() && pos == playingPosition) {
                audioPlayer.stop();
                playingPosition = -1;
            } else {
                audioPlayer.play(audioVO.getUrl());
                playingPosition = pos;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void refreshSelectionState() {
        int selectedCount = 0;
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                selectedCount++;
            }
        }
        // All rows count as selected when the count reaches the array length. With an empty list,
        // 0 equals 0, so an empty list also shows as all selected.
        if (selectedCount >= selected.length) {
            tvSelectAll.setText("全不选");
            cbSelectAll.setChecked(true);
        } else {
            tvSelectAll.setText("全  选");
            cbSelectAll.setChecked(false);
        }
        ToastUtils.showShort("已选：" + selectedCount);
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder source, int sourcePos, RecyclerView.ViewHolder target, int targetPos) {
        // The ticks move with the rows, as the data did.
        boolean tick = selected[sourcePos];
        // Shifts the ticks between the two positions one step toward the source, then puts the
        // moved row's tick at the target. For example, moving 1 to 3 copies tick 2 into 1, tick 3
        // into 2, and the old tick of 1 into 3.
        int step = sourcePos < targetPos ? 1 : -1;
        for (int i = sourcePos; i != targetPos; i += step) {
            selected[i] = selected[i + step];
        }
        selected[targetPos] = tick;
    }

    @Override
    public void onDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        // store the new order after a drag
        List<TelnodorAudioVO> list = adapter.getData();
        // Each row's position becomes its sort index, so reloadAudios sorts back into the dragged
        // order. Every row is saved, not only the moved one.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSortIndex(i);
        }
        audioDao.saveAll(list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onCreateMenu(MenuInflater inflater, Menu menu) {
        // A system folder gets its own menu resource instead of the star detail menu.
        int resId = folder.isSystemFolder() ? R.menu.menu_sys_folder : R.menu.menu_star_detail;
        inflater.inflate(resId, menu);
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete_folder:
                showDeleteFolderDialog();
                break;
            case R.id.menu_edit:
                // Edit mode is refused on an empty folder, where there would be no row to select.
                if (folder.getAudios().size() == 0) {
                    ToastUtils.showShort("收藏夹还是空的呢~");
                    break;
                }
                toggleEditMode();
                break;
            case R.id.menu_rename:
                showRenameDialog();
                break;
        }
    }

    private void showRenameDialog() {
        new InputDialog(this,
                XSEUtils.decode("e7yh17lfKmhgbvSWQphG4r6H%2BqpdDXXQMGQkkI53OrGhwnpEdY%3D"),
                "请输入收藏夹新名称",
                "确定",
                "取消",
                new InputDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(InputDialog dialog, String content) {
                        // An empty name shows a toast and returns before dismiss, so the dialog
                        // stays open.
                        if (content.length() == 0) {
                            ToastUtils.showShort("请输入收藏夹新名称");
                            return;
                        }
                        folder.setName(content);
                        // Saves the renamed folder first, then sets the title bar from the entered
                        // text.
                        TelnodorApplication.getBoxStore(StarDetailActivity.this).boxFor(TelnodorLoveFolderVO.class).save(folder);
                        dialog.dismiss();
                        ToastUtils.showShort("修改成功");
                        titleBar.setTitle(content);
                    }
                }).show();
    }

    private void showDeleteFolderDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("删除本收藏夹")
                .setContentText(XSEUtils.decode("ztFIHprPyazSopvqVp37KblEQLRZ8oZ3RP8q2D%2B%2FOL6M4yfYFYcC0S54ivFpitU4hVZtY20%2FO6fp3H6AUwyaSczt25llg%3D%3D"))
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Removes every audio shown in the list from the audio box, then removes
                        // the folder record, then closes the screen.
                        TelnodorApplication.getBoxStore(StarDetailActivity.this).boxFor(TelnodorAudioVO.class).removeAll(adapter.getData());
                        TelnodorApplication.getBoxStore(StarDetailActivity.this).boxFor(TelnodorLoveFolderVO.class).remove(folder);
                        ToastUtils.showShort("删除成功");
                        sDialog.cancel();
                        finish();
                    }
                }).show();


    }

    /**
     * Binds each row from the activity's editMode, selected and playingPosition, so a change to
     * any of them only shows after notifyDataSetChanged.
     */
    public class AudioAdapter extends ItemBaseAdapter {
        public AudioAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (TelnodorAudioVO) item);
        }

        protected void bindItem(BaseViewHolder holder, TelnodorAudioVO audioVO) {

            holder.setText(R.id.tv_name, audioVO.getName());
            holder.setText(R.id.tv_album_name, audioVO.getAlbum_name());

            if (editMode) {

                holder.setVisible(R.id.cb_selected, true);
                holder.setVisible(R.id.iv_play, false);
                // The checkbox state comes from selected at this row's adapter position.
                holder.setChecked(R.id.cb_selected, selected[holder.getAdapterPosition()]);
            } else {

                holder.setVisible(R.id.cb_selected, false);
                holder.setVisible(R.id.iv_play, true);
                // The action button gets a child click listener only outside edit mode.
                holder.addOnClickListener(R.id.btn_action);
                if (holder.getAdapterPosition() == playingPosition) {
                    holder.setImageResource(R.id.iv_play, R.drawable.ic_playing);
                } else {
                    holder.setImageResource(R.id.iv_play, R.drawable.ic_play);
                }
            }
        }
    }
}
