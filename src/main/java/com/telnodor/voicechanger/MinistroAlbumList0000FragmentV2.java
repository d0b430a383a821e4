/*
 * Shows albums in a three-column grid and opens an album's detail screen when one is tapped.
 * onCreateView binds the views, builds the adapter and grid, adds a footer and starts loadAlbums.
 * The load asks AlbumRepository for the list; on success or on failure with a usable bundled copy
 * from a raw resource, it replaces the adapter's contents on the UI thread and hides the loading
 * indicator. On a tap, the unlock state and the album's VIP flag decide between the detail screen
 * and a VIP dialog; the unlocked path then records an analytics event.
 */
package com.telnodor.voicechanger;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.vy.XSEUtils;
import com.telnodor.voicechanger.vo.TelnodorAlbumVO;
import com.nil.sdk.ui.BaseFragmentV4;
import com.nil.sdk.ui.BaseUtils;
import com.nil.vvv.utils.AdSwitchUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MinistroAlbumList0000FragmentV2 extends BaseFragmentV4 implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.lz)
    RecyclerView rv;
    Unbinder unbinder;

    private AlbumAdapter adapter;
    /**
     * Last list shown; each successful load replaces it as a whole.
     */
    private ArrayList<TelnodorAlbumVO> albums;
    @BindView(R.id.k2)
    ProgressBar loading;


    public MinistroAlbumList0000FragmentV2() {
        // Required empty public constructor
    }

    /**
     * Fills one grid cell per album: name, cover image, author image and VIP badge.
     */
    public class AlbumAdapter extends BaseQuickAdapter<TelnodorAlbumVO, BaseViewHolder> {
        public AlbumAdapter(int layoutResId, List<TelnodorAlbumVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TelnodorAlbumVO item) {
            convertItem(helper, item);
        }

        protected void convertItem(BaseViewHolder helper, TelnodorAlbumVO item) {
            helper.setText(R.id.p1, item.getName());
            // The placeholder shows until the cover loads; the author image goes through
            // CircleTransform before display.
            Picasso.get().load(item.getImg_url()).placeholder(R.drawable.g).into((ImageView) helper.getView(R.id.hw));
            Picasso.get().load(item.getAuthor_img_url()).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.hv));
            {
                // The VIP badge only shows once unlocked and for VIP albums
                try {
                    // While not unlocked the badge stays hidden whatever the album's flag; once
                    // unlocked any nonzero vip value, e.g. 1, shows it and 0 hides it.
                    if (!AppSettings.isUnlocked()) {
                        helper.setVisible(R.id.hx, false);
                    } else {
                        helper.setVisible(R.id.hx, item.getVip() != 0);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    {
                        // If the unlock check throws, the badge falls back to following the VIP
                        // flag alone.
                        helper.setVisible(R.id.hx, item.getVip() != 0);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ag, container, false);
        unbinder = ButterKnife.bind(this, view);
        // albums has not been loaded yet here; later loads change the adapter's own list in place
        // instead of passing a new one.
        adapter = new AlbumAdapter(R.layout.aw, albums);
        adapter.openLoadAnimation();
        {
            // Three items per row, scrolling vertically.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            rv.setLayoutManager(layoutManager);

            // The fragment itself handles item taps through onItemClick.
            adapter.setOnItemClickListener(this);
            rv.setAdapter(adapter);
        }

        // Inflated with no parent, so layout parameters from the footer layout's root are not
        // applied.
        View footerView = inflater.inflate(R.layout.af, null);
        adapter.addFooterView(footerView);

        // Started after the adapter is attached so the callbacks always have a list to fill.
        loadAlbums();
        return view;
    }

    private void loadAlbums() {


        // Both callbacks post UI changes through runOnUiThread and skip them when the fragment has
        // no activity.
        AlbumRepository.fetchAlbums(new HttpCallback<ArrayList<TelnodorAlbumVO>>() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Fall back to the album list bundled in the raw resources
                final ArrayList<TelnodorAlbumVO> parsed = JSON.parseObject(XSEUtils.decode(RawResourceReader.readRaw(R.raw.a, XSEUtils.decode("9ZBcY9ao2GcUtn1x3MUnz8isudEsw%3D%3D"))), new TypeReference<ArrayList<TelnodorAlbumVO>>() {
                }.getType());
                // A null parse result means no usable list at all, so the error dialog is shown
                // instead and the loading indicator stays visible.
                if (parsed != null) {
                    if (getActivity() != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                albums = parsed;
                                // Clearing and refilling the adapter's own list keeps the same
                                // list instance; notifyDataSetChanged then redraws every cell.
                                adapter.getData().clear();
                                adapter.getData().addAll(albums);
                                adapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            }
                        });

                    }
                } else {
                    if (getActivity() != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog shows the exception text and has one button that only
                                // dismisses it.
                                new AlertDialog.Builder(getActivity())
                                        .setTitle("初始化失败，请重启")
                                        .setMessage("失败的原因：" + e.toString())
                                        .setPositiveButton("取消", null)
                                        .show();
                            }
                        });

                    }
                }
            }

            @Override
            public void onSuccess(final ArrayList<TelnodorAlbumVO> albumList, Call call, Response response) {
                if (getActivity() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            albums = albumList;
                            adapter.getData().clear();
                            adapter.getData().addAll(albums);
                            adapter.notifyDataSetChanged();
                            loading.setVisibility(View.GONE);
                        }
                    });

                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super to clear the bound view fields once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TelnodorAlbumVO album = (TelnodorAlbumVO) adapter.getData().get(position);
        try {
            // While not unlocked every album, VIP or not, opens directly and the method returns
            // before tracking; if the check throws, the VIP rules below apply instead.
            if (!AppSettings.isUnlocked()) {
                HelloAlbumDetail111Activity.start(getActivity(), (TelnodorAlbumVO) adapter.getData().get(position));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        {

            // Free albums (vip 0) always open; VIP albums open only if canAccessVip allows it,
            // otherwise the VIP dialog is shown.
            if (album.getVip() == 0) {
                HelloAlbumDetail111Activity.start(getActivity(), (TelnodorAlbumVO) adapter.getData().get(position));
            } else if (AppSettings.canAccessVip(getActivity())) {
                HelloAlbumDetail111Activity.start(getActivity(), (TelnodorAlbumVO) adapter.getData().get(position));
            } else {
                VipDialogHelper.show(getActivity());
            }
        }

        // Reached only on the unlocked path; any tracking failure is swallowed so it cannot break
        // the tap.
        try {
            BaseUtils.trackEvent("打开专辑", album.getName());
            AdSwitchUtils.reportEvent(getActivity(), "打开专辑", album.getName());
        } catch (Exception e) {

        }
    }
}
