/*
 * Hosts four tab pages behind a bottom navigation bar. onCreate inflates the layout, binds the
 * bar, creates the four fragments and hands them with the support fragment manager to the bar,
 * which builds the tabs. Tabs are matched by index across the title array, both icon arrays and
 * the fragment list. onResume sets the floating-window helper's alpha to 1.0 and passes the resume
 * on to PayUtils.
 */
package com.telnodor.voicechanger;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.next.easynavigation.view.EasyNavigationBar;
import com.xvx.sdk.payment.utils.PayUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseBianshenqiActivity {

    private Fragment albumListFragment;

    private Fragment changeVoiceFragment;

    private Fragment aboutFragment;

    private Fragment starFragment;


    @BindView(R.id.bp)
    EasyNavigationBar bottomNavigationBar;

    /**
     * Index i here must match index i of both icon arrays and of the fragment list; adding a tab
     * means extending all four.
     */
    private String[] tabTitles = {"首页", "制作", "收藏", "我的"};
    private int[] tabIconsSelected = {
            R.drawable.s,
            R.drawable.r,
            R.drawable.t,
            R.drawable.q};

    /**
     * All four tabs share one drawable when not selected.
     */
    private int[] tabIconsUnselected = {
            R.drawable.u,
            R.drawable.u,
            R.drawable.u,
            R.drawable.u};
    /**
     * Filled in onCreate; the order of additions is the order of the tabs.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g);
        // Must come before any use of bottomNavigationBar, which is null until bound.
        ButterKnife.bind(this);
        hideActionBar();
        albumListFragment = new MinistroAlbumList0000FragmentV2();
        changeVoiceFragment = new ChangeVoiceFragment();
        starFragment = new StarManagerFragment();
        aboutFragment = new GuanyuAbout3Fragment();

        // Order matters: first to last gives the first to fourth tab, matching tabTitles.
        fragments.add(albumListFragment);
        fragments.add(changeVoiceFragment);
        fragments.add(starFragment);
        fragments.add(aboutFragment);
        // Configure the bottom navigation: titles, icons, text colours, pages
        bottomNavigationBar.titleItems(tabTitles)
                .selectIconItems(tabIconsSelected)
                .normalIconItems(tabIconsUnselected)
                .selectTextColor(ContextCompat.getColor(getActivity(), R.color.black))
                .normalTextColor(ContextCompat.getColor(getActivity(), R.color.bf))
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .build();
    }


    @Override
    public void onResume() {
        super.onResume();
        FloatWindowHelper.setAlpha(1.0f);
        if (currentFragment instanceof GuanyuAbout3Fragment) {
            ((GuanyuAbout3Fragment) currentFragment).refresh();
        }
        PayUtils.onResume(getActivity());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
