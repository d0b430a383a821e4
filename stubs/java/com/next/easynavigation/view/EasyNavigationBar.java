// Stand-in for the EasyNavigationBar library (not served here). It is a stand-in written from
// MainActivity's calls: a page container above a row of tabs that shows one fragment at a time.
package com.next.easynavigation.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A bottom navigation bar: titles, chosen and plain icons and text colours, the pages and the
 * fragment manager are set in a chain, then build() builds the tabs and shows the first page.
 */
public class EasyNavigationBar extends LinearLayout {

    private String[] titles;
    private int[] chosenIcons;
    private int[] plainIcons;
    private int chosenColor;
    private int plainColor;
    private List<Fragment> fragments;
    private FragmentManager manager;
    private final FrameLayout pages;
    private final LinearLayout tabs;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pages = new FrameLayout(context);
        pages.setId(View.generateViewId());
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the tab titles. */
    public EasyNavigationBar titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    /** Sets the icons of a chosen tab. */
    public EasyNavigationBar selectIconItems(int[] icons) {
        chosenIcons = icons;
        return this;
    }

    /** Sets the icons of a tab that is not chosen. */
    public EasyNavigationBar normalIconItems(int[] icons) {
        plainIcons = icons;
        return this;
    }

    /** Sets the text colour of a chosen tab. */
    public EasyNavigationBar selectTextColor(int color) {
        chosenColor = color;
        return this;
    }

    /** Sets the text colour of a tab that is not chosen. */
    public EasyNavigationBar normalTextColor(int color) {
        plainColor = color;
        return this;
    }

    /** Sets the pages, one a tab. */
    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    /** Sets the manager the pages are added to. */
    public EasyNavigationBar fragmentManager(FragmentManager manager) {
        this.manager = manager;
        return this;
    }

    /** Builds the tabs, adds every page to the container and shows the first. */
    public EasyNavigationBar build() {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            transaction.add(pages.getId(), fragments.get(i));
        }
        transaction.commit();
        select(0);
        return this;
    }

    private void select(int chosen) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabs.getChildAt(i);
            boolean on = i == chosen;
            ((ImageView) tab.getChildAt(0)).setImageResource(on ? chosenIcons[i] : plainIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(on ? chosenColor : plainColor);
            if (on) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }
}
