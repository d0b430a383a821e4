/*
 * Connects a fragment's layout to the fragment through the ButterKnife library, so the fragment
 * can use its views and react to clicks. The constructor looks up each required view under the
 * given root, assigns the typed view to a field on the fragment and attaches a debouncing click
 * listener to 15 of them. All 15 listeners forward to the same fragment method. `unbind` reverses
 * this: it nulls the fragment's view fields and detaches every listener. After that the binding
 * cannot be used again.
 */
package com.telnodor.voicechanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuanyuAbout3Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and `unbind`; `unbind` also uses it as its "already
   * cleared" flag.
   */
  private GuanyuAbout3Fragment fragment;

  /**
   * The click-target fields from here on exist only so `unbind` can detach each listener and drop
   * the reference.
   */
  private View vipItemView;

  private View delayTimeItemView;

  private View floatToggleItemView;

  private View guiderItemView;

  private View feedBackItemView;

  private View warningItemView;

  private View codeItemView;

  /**
   * This field and the seven after it have no matching field on the fragment, so this binding
   * holds the only reference needed to remove their listeners.
   */
  private View floatHelpItemView;

  private View kfQqItemView;

  private View checkUpdateItemView;

  private View userListItemView;

  private View thirdListItemView;

  private View oldManModeItemView;

  private View texiaoItemView;

  private View privacyItemView;

  @UiThread
  public GuanyuAbout3Fragment_ViewBinding(final GuanyuAbout3Fragment fragment, View source) {
    this.fragment = fragment;
    View view;
    // `findRequiredView` throws `IllegalStateException` when the id is absent under `source`; the
    // description string only shapes that error message, naming both the field and the click
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.hg, "field 'itemVip' and method 'onViewClicked'");
    // `castView` fails with an exception if the found view is not a `RelativeLayout`, instead of
    // assigning a mismatched type.
    fragment.itemVip = Utils.castView(view, R.id.hg, "field 'itemVip'", RelativeLayout.class);
    // The untyped reference is kept as well, because `unbind` needs the view after the fragment's
    // field has been nulled.
    vipItemView = view;
    // The debouncing listener drops extra clicks until it re-enables itself, so a fast double tap
    // reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target calls this same handler, so `onViewClicked` must tell the rows apart
        // by `v`'s id.
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.h5, "field 'itemDelayTime' and method 'onViewClicked'");
    fragment.itemDelayTime = Utils.castView(view, R.id.h5, "field 'itemDelayTime'", RelativeLayout.class);
    delayTimeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.h9, "field 'itemFloatToggle' and method 'onViewClicked'");
    fragment.itemFloatToggle = Utils.castView(view, R.id.h9, "field 'itemFloatToggle'", RelativeLayout.class);
    floatToggleItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.h_, "field 'itemGuider' and method 'onViewClicked'");
    fragment.itemGuider = Utils.castView(view, R.id.h_, "field 'itemGuider'", RelativeLayout.class);
    guiderItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.h6, "field 'itemFeedBack' and method 'onViewClicked'");
    fragment.itemFeedBack = Utils.castView(view, R.id.h6, "field 'itemFeedBack'", RelativeLayout.class);
    feedBackItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hh, "field 'itemWarning' and method 'onViewClicked'");
    fragment.itemWarning = Utils.castView(view, R.id.hh, "field 'itemWarning'", RelativeLayout.class);
    warningItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // `findRequiredViewAsType` does the lookup and cast in one step; these display-only views get
    // no listener, so nothing here keeps a reference to them.
    fragment.ivBg = Utils.findRequiredViewAsType(source, R.id.i1, "field 'ivBg'", ImageView.class);
    fragment.tvVersion = Utils.findRequiredViewAsType(source, R.id.qf, "field 'tvVersion'", TextView.class);
    fragment.tv_app_filings = Utils.findRequiredViewAsType(source, R.id.p4, "field 'tv_app_filings'", TextView.class);
    fragment.ivVip = Utils.findRequiredViewAsType(source, R.id.is, "field 'ivVip'", ImageView.class);
    fragment.ivDelay = Utils.findRequiredViewAsType(source, R.id.i6, "field 'ivDelay'", ImageView.class);
    fragment.tvDelay = Utils.findRequiredViewAsType(source, R.id.pd, "field 'tvDelay'", TextView.class);
    fragment.tvCurDelay = Utils.findRequiredViewAsType(source, R.id.pb, "field 'tvCurDelay'", TextView.class);
    fragment.ivFloatArrow = Utils.findRequiredViewAsType(source, R.id.i9, "field 'ivFloatArrow'", ImageView.class);
    fragment.ivFloatToggle = Utils.findRequiredViewAsType(source, R.id.ic, "field 'ivFloatToggle'", ImageView.class);
    fragment.tvFloat = Utils.findRequiredViewAsType(source, R.id.ph, "field 'tvFloat'", TextView.class);
    fragment.ivSwitch = Utils.findRequiredViewAsType(source, R.id.im, "field 'ivSwitch'", ImageView.class);
    fragment.ivAbout = Utils.findRequiredViewAsType(source, R.id.hu, "field 'ivAbout'", ImageView.class);
    fragment.ivFeedback = Utils.findRequiredViewAsType(source, R.id.i7, "field 'ivFeedback'", ImageView.class);
    fragment.tvFeedback = Utils.findRequiredViewAsType(source, R.id.pg, "field 'tvFeedback'", TextView.class);
    fragment.ivWarning = Utils.findRequiredViewAsType(source, R.id.iz, "field 'ivWarning'", ImageView.class);
    // This row is bound after the display views; ordering matters only for which missing view
    // produces the first exception.
    view = Utils.findRequiredView(source, R.id.h3, "field 'itemCode' and method 'onViewClicked'");
    fragment.itemCode = Utils.castView(view, R.id.h3, "field 'itemCode'", RelativeLayout.class);
    codeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Like the display views above, these two text views are only assigned, with no click
    // handling.
    fragment.tvCurTexiao = Utils.findRequiredViewAsType(source, R.id.pc, "field 'tvCurTexiao'", TextView.class);
    fragment.tvKfQQ = Utils.findRequiredViewAsType(source, R.id.po, "field 'tvKfQQ'", TextView.class);
    // The description names only the method, since this view is needed solely for its click
    // listener and is never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.h7, "method 'onViewClicked'");
    floatHelpItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ha, "method 'onViewClicked'");
    kfQqItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Same pattern as the previous rows: look up, remember for `unbind`, attach the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.he, "method 'onViewClicked'");
    checkUpdateItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hb, "method 'onViewClicked'");
    userListItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hc, "method 'onViewClicked'");
    thirdListItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.h2, "method 'onViewClicked'");
    oldManModeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.h8, "method 'onViewClicked'");
    texiaoItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Last click target; any view added to the layout's click handling needs the same lookup,
    // field and `unbind` cleanup.
    view = Utils.findRequiredView(source, R.id.hf, "method 'onViewClicked'");
    privacyItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanyuAbout3Fragment fragment = this.fragment;
    if (fragment == null) {
      // A repeated `unbind` ends up here because the first call already cleared `this.fragment`.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the cleanup below, so the binding counts as unbound even if a later step
    // throws.
    this.fragment = null;

    // Nulls all 24 view fields the constructor set on the fragment, so the fragment stops
    // referencing views of a destroyed layout.
    fragment.itemVip = null;
    fragment.itemDelayTime = null;
    fragment.itemFloatToggle = null;
    fragment.itemGuider = null;
    fragment.itemFeedBack = null;
    fragment.itemWarning = null;
    fragment.ivBg = null;
    fragment.tvVersion = null;
    fragment.tv_app_filings = null;
    fragment.ivVip = null;
    fragment.ivDelay = null;
    fragment.tvDelay = null;
    fragment.tvCurDelay = null;
    fragment.ivFloatArrow = null;
    fragment.ivFloatToggle = null;
    fragment.tvFloat = null;
    fragment.ivSwitch = null;
    fragment.ivAbout = null;
    fragment.ivFeedback = null;
    fragment.tvFeedback = null;
    fragment.ivWarning = null;
    fragment.itemCode = null;
    fragment.tvCurTexiao = null;
    fragment.tvKfQQ = null;

    // Each anonymous listener captures the fragment, so removing them keeps views that outlive the
    // fragment from holding it reachable.
    vipItemView.setOnClickListener(null);
    vipItemView = null;
    delayTimeItemView.setOnClickListener(null);
    delayTimeItemView = null;
    floatToggleItemView.setOnClickListener(null);
    floatToggleItemView = null;
    guiderItemView.setOnClickListener(null);
    guiderItemView = null;
    feedBackItemView.setOnClickListener(null);
    feedBackItemView = null;
    warningItemView.setOnClickListener(null);
    warningItemView = null;
    codeItemView.setOnClickListener(null);
    codeItemView = null;
    // These eight views were never assigned to the fragment, so detaching them here is their only
    // cleanup.
    floatHelpItemView.setOnClickListener(null);
    floatHelpItemView = null;
    kfQqItemView.setOnClickListener(null);
    kfQqItemView = null;
    checkUpdateItemView.setOnClickListener(null);
    checkUpdateItemView = null;
    userListItemView.setOnClickListener(null);
    userListItemView = null;
    thirdListItemView.setOnClickListener(null);
    thirdListItemView = null;
    oldManModeItemView.setOnClickListener(null);
    oldManModeItemView = null;
    texiaoItemView.setOnClickListener(null);
    texiaoItemView = null;
    // The privacy row is the last listener; every click target removed here matches one assigned
    // in the constructor.
    privacyItemView.setOnClickListener(null);
    privacyItemView = null;
  }
}
