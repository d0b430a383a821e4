/*
 * Binds a ChangeVoiceFragment's views and click handlers from an inflated root view, then releases
 * them again. The constructor looks up each view by its resource id, stores it on the fragment's
 * fields, and attaches click listeners that call back into the fragment. The view fields kept here
 * exist only so that unbind can detach those listeners. The constructor must run once on the UI
 * thread after the layout is inflated, and unbind must be called at most once afterwards.
 */
package com.telnodor.voicechanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the fragment and the clickable views only between construction and unbind; the
 * non-clickable views live only on the fragment's fields.
 */
public class ChangeVoiceFragment_ViewBinding implements Unbinder {

    private ChangeVoiceFragment target;

    /**
     * Each field is a view that received a click listener, kept so unbind can clear that listener
     * and drop the reference.
     */
    private View viewD2, viewD6, viewC_, viewC9, viewCc, viewCe, viewCd, viewC8, viewCf, viewCg;

    @UiThread
    public ChangeVoiceFragment_ViewBinding(final ChangeVoiceFragment target, View src) {
        this.target = target;
        // Butter Knife's findRequiredView fails with an exception that includes the description
        // string if the id is missing, so a layout change surfaces here rather than as a later
        // null.
        View view = Utils.findRequiredView(src, R.id.d2, "field 'btnPlay' and method 'onClickPlay'");
        target.btnPlay = Utils.castView(view, R.id.d2, "field 'btnPlay'", ImageView.class);
        this.viewD2 = view;
        // A debouncing listener ignores further taps that arrive right after one is handled, so a
        // quick double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The play button calls the no-argument onClickPlay, while the views bound below
                // call the overload that receives the clicked view.
                target.onClickPlay();
            }
        });
        target.tvDuration = Utils.findRequiredViewAsType(src, R.id.pe, "field 'tvDuration'", TextView.class);
        target.seekBarPitch = Utils.findRequiredViewAsType(src, R.id.m9, "field 'seekBarPitch'", SeekBar.class);
        target.seekBarRate = Utils.findRequiredViewAsType(src, R.id.m_, "field 'seekBarRate'", SeekBar.class);
        target.seekBarTempo = Utils.findRequiredViewAsType(src, R.id.ma, "field 'seekBarTempo'", SeekBar.class);
        target.tvPitch = Utils.findRequiredViewAsType(src, R.id.pv, "field 'tvPitch'", TextView.class);
        target.tvRate = Utils.findRequiredViewAsType(src, R.id.q0, "field 'tvRate'", TextView.class);
        target.tvTempo = Utils.findRequiredViewAsType(src, R.id.q9, "field 'tvTempo'", TextView.class);
        // btnRecord and showWhenRecord are bound as plain View with no cast and no listener, so
        // any View subclass in the layout satisfies them.
        target.btnRecord = Utils.findRequiredView(src, R.id.d4, "field 'btnRecord'");
        target.showWhenRecord = Utils.findRequiredView(src, R.id.mj, "field 'showWhenRecord'");
        // The save view is stored both on the fragment and here: the fragment uses its field, and
        // this class needs its own reference to clear the listener in unbind.
        View saveView = Utils.findRequiredView(src, R.id.d6, "field 'btn_save_file' and method 'onSaveClicked'");
        target.btn_save_file = saveView;
        this.viewD6 = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveClicked();
            }
        });

        // These eight views have no fragment field; they share onClickPlay(view), which receives
        // the clicked view as its argument.
        this.viewC_ = Utils.findRequiredView(src, R.id.c_, "method 'onClickPlay'");
        this.viewC_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPlay(view);
            }
        });

        this.viewC9 = Utils.findRequiredView(src, R.id.c9, "method 'onClickPlay'");
        this.viewC9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPlay(view);
            }
        });

        this.viewCc = Utils.findRequiredView(src, R.id.cc, "method 'onClickPlay'");
        this.viewCc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPlay(view);
            }
        });

        this.viewCe = Utils.findRequiredView(src, R.id.ce, "method 'onClickPlay'");
        this.viewCe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPlay(view);
            }
        });

        this.viewCd = Utils.findRequiredView(src, R.id.cd, "method 'onClickPlay'");
        this.viewCd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPlay(view);
            }
        });

        this.viewC8 = Utils.findRequiredView(src, R.id.c8, "method 'onClickPlay'");
        this.viewC8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPlay(view);
            }
        });

        this.viewCf = Utils.findRequiredView(src, R.id.cf, "method 'onClickPlay'");
        this.viewCf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPlay(view);
            }
        });

        this.viewCg = Utils.findRequiredView(src, R.id.cg, "method 'onClickPlay'");
        this.viewCg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPlay(view);
            }
        });
    }

    /**
     * CallSuper means a subclass overriding unbind must still call this version so that every
     * listener is cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChangeVoiceFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first marks the binding as released before any fragment field is
            // touched.
            this.target = null;
            target.btnPlay = null;
            target.tvDuration = null;
            target.seekBarPitch = null;
            target.seekBarRate = null;
            target.seekBarTempo = null;
            target.tvPitch = null;
            target.tvRate = null;
            target.tvTempo = null;
            target.btnRecord = null;
            target.showWhenRecord = null;
            target.btn_save_file = null;
            // Removing each listener drops the anonymous callbacks, which hold the fragment, so a
            // view that outlives the fragment does not keep it reachable.
            this.viewD2.setOnClickListener(null);
            this.viewD2 = null;
            this.viewD6.setOnClickListener(null);
            this.viewD6 = null;
            this.viewC_.setOnClickListener(null);
            this.viewC_ = null;
            this.viewC9.setOnClickListener(null);
            this.viewC9 = null;
            this.viewCc.setOnClickListener(null);
            this.viewCc = null;
            this.viewCe.setOnClickListener(null);
            this.viewCe = null;
            this.viewCd.setOnClickListener(null);
            this.viewCd = null;
            this.viewC8.setOnClickListener(null);
            this.viewC8 = null;
            this.viewCf.setOnClickListener(null);
            this.viewCf = null;
            this.viewCg.setOnClickListener(null);
            this.viewCg = null;
        }
    }
}
