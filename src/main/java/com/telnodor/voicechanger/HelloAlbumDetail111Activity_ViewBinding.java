/*
 * Wires the album detail activity's views into its fields and sends clicks on seven of them to the
 * activity's single onViewClicked handler, then undoes all of it in unbind. The constructor looks
 * up each view by resource id in the given source view and fails with an error naming the field if
 * a view is missing or has the wrong type. Clickable views are also kept in private fields so
 * unbind can detach their listeners after the activity's fields are cleared. The constructor must
 * run on the UI thread, and unbind works only once.
 */
package com.telnodor.voicechanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class HelloAlbumDetail111Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private HelloAlbumDetail111Activity target;

  /**
   * This and the following View fields keep the views that received click listeners, so unbind can
   * reach them even after the matching target fields are set to null.
   */
  private View btnGuideView;

  private View btnBatchStarView;

  private View btnRateView;

  private View btnShareView;

  private View btnBackView;

  private View btnAdd2FolderView;

  private View btnSelectAllView;

  @UiThread
  public HelloAlbumDetail111Activity_ViewBinding(HelloAlbumDetail111Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is used in that error,
    // and castView likewise names the field if the view is not a FancyButton.
    view = Utils.findRequiredView(source, R.id.cy, "field 'btnGuide' and method 'onViewClicked'");
    target.btnGuide = Utils.castView(view, R.id.cy, "field 'btnGuide'", FancyButton.class);
    btnGuideView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same handler with itself as the argument, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cr, "field 'btnBatchStar' and method 'onViewClicked'");
    target.btnBatchStar = Utils.castView(view, R.id.cr, "field 'btnBatchStar'", FancyButton.class);
    btnBatchStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are looked up and cast in one call and are not remembered here,
    // since they need no listener removed.
    target.vgTop = Utils.findRequiredViewAsType(source, R.id.r7, "field 'vgTop'", RelativeLayout.class);
    target.ivAlbumImg = Utils.findRequiredViewAsType(source, R.id.hw, "field 'ivAlbumImg'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.lz, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ln, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.vgActionbar = Utils.findRequiredViewAsType(source, R.id.qz, "field 'vgActionbar'", RelativeLayout.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.p1, "field 'tvAlbumName'", TextView.class);
    target.vgAuthor = Utils.findRequiredViewAsType(source, R.id.r1, "field 'vgAuthor'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.d3, "field 'btnRate' and method 'onViewClicked'");
    // A LinearLayout works as a button because click listeners can be set on any View.
    target.btnRate = Utils.castView(view, R.id.d3, "field 'btnRate'", LinearLayout.class);
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.d7, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.d7, "field 'btnShare'", LinearLayout.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cq, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.cq, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBlurBg = Utils.findRequiredViewAsType(source, R.id.i2, "field 'ivBlurBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cm, "field 'btnAdd2Folder' and method 'onViewClicked'");
    target.btnAdd2Folder = Utils.castView(view, R.id.cm, "field 'btnAdd2Folder'", FancyButton.class);
    btnAdd2FolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.r6, "field 'btnSelectAll' and method 'onViewClicked'");
    // Assigned without a cast, so the target field accepts a plain View.
    target.btnSelectAll = view;
    btnSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vgTopEnd = Utils.findRequiredViewAsType(source, R.id.r8, "field 'vgTopEnd'", LinearLayout.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.dx, "field 'cbSelectAll'", CheckBox.class);
    target.vgBottom = Utils.findRequiredViewAsType(source, R.id.r2, "field 'vgBottom'", RelativeLayout.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.q5, "field 'tvSelectAll'", TextView.class);
    target.skLoading = Utils.findRequiredViewAsType(source, R.id.k2, "field 'skLoading'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelloAlbumDetail111Activity target = this.target;
    // A second unbind call fails here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the null check above catches any later call.
    this.target = null;

    target.btnGuide = null;
    target.btnBatchStar = null;
    target.vgTop = null;
    target.ivAlbumImg = null;
    target.rv = null;
    target.refreshLayout = null;
    target.vgActionbar = null;
    target.tvAlbumName = null;
    target.vgAuthor = null;
    target.btnRate = null;
    target.btnShare = null;
    target.btnBack = null;
    target.ivBlurBg = null;
    target.btnAdd2Folder = null;
    target.btnSelectAll = null;
    target.vgTopEnd = null;
    target.cbSelectAll = null;
    target.vgBottom = null;
    target.tvSelectAll = null;
    target.skLoading = null;

    // Removing each listener drops the anonymous listener, which holds the activity, so the views
    // no longer keep the activity reachable.
    btnGuideView.setOnClickListener(null);
    btnGuideView = null;
    btnBatchStarView.setOnClickListener(null);
    btnBatchStarView = null;
    btnRateView.setOnClickListener(null);
    btnRateView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAdd2FolderView.setOnClickListener(null);
    btnAdd2FolderView = null;
    btnSelectAllView.setOnClickListener(null);
    btnSelectAllView = null;
  }
}
