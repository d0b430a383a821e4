/*
 * Builds a bare RecyclerView, fills it with every stored folder each time the tab becomes visible,
 * and opens the detail screen for a tapped folder. The adapter is created once in onCreateView,
 * and every reload replaces its contents in place.
 */
package com.telnodor.voicechanger;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO;

import java.util.List;

/**
 * The favourites tab: lists every folder, the system folder with the others, with its voice count,
 * re-read whenever the tab shows again; a tap opens the folder.
 */
public class StarManagerFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {

    private FolderAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be the RecyclerView itself, or this cast fails.
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.fragment_star_manager, container, false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FolderAdapter();
        adapter.setOnItemClickListener(this);
        rv.setAdapter(adapter);
        return rv;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFolders();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing a hidden fragment doesn't run onResume, so this reload covers switching back
            // to the tab.
            loadFolders();
        }
    }

    private void loadFolders() {
        EntityDao<TelnodorLoveFolderVO> dao = TelnodorApplication.getBoxStore(getActivity()).boxFor(TelnodorLoveFolderVO.class);
        // A query with no conditions returns all folders.
        List<TelnodorLoveFolderVO> folders = dao.query().build().find();
        // The adapter's own list is refilled and then every row is redrawn, since the new folders
        // may differ at any position.
        adapter.getData().clear();
        adapter.getData().addAll(folders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the list from the latest load, which is what the rows show.
        StarDetailActivity.start(getActivity(), (TelnodorLoveFolderVO) adapter.getData().get(position));
    }

    static class FolderAdapter extends BaseQuickAdapter<TelnodorLoveFolderVO, BaseViewHolder> {
        FolderAdapter() {
            super(R.layout.item_star_folder, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, TelnodorLoveFolderVO item) {
            helper.setText(R.id.tv_folder_name, item.getName());
            // A folder holding 3 voices shows 3条.
            helper.setText(R.id.tv_folder_count, item.getAudios().size() + "条");
        }
    }
}
