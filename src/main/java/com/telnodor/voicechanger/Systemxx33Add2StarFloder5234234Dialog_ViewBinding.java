/*
 * Connects the activity's view fields and click handlers to the inflated layout. The constructor
 * looks up each required view by id, stores it in the target's fields and attaches debouncing
 * listeners that forward to the matching onViewClicked overload. It keeps its own references to
 * the three clickable views so that unbind can detach those listeners and clear the fields.
 */
package com.telnodor.voicechanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

public class Systemxx33Add2StarFloder5234234Dialog_ViewBinding implements Unbinder {
  private Systemxx33Add2StarFloder5234234Dialog target;

  /**
   * These three view references exist only so unbind can remove their click listeners.
   */
  private View addFolderView;

  private View btnOkView;

  private View vgRootView;

  @UiThread
  public Systemxx33Add2StarFloder5234234Dialog_ViewBinding(
      final Systemxx33Add2StarFloder5234234Dialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this lookup throw, and the message names the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.qb, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.lz, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cn, "field 'btnAddFolder' and method 'onViewClicked'");
    target.btnAddFolder = Utils.castView(view, R.id.cn, "field 'btnAddFolder'", LinearLayout.class);
    addFolderView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.d1, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.d1, "field 'btnOk'", FancyButton.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.r5, "field 'vgRoot' and method 'onViewClicked'");
    target.vgRoot = Utils.castView(view, R.id.r5, "field 'vgRoot'", RelativeLayout.class);
    vgRootView = view;
    // The root forwards to the no-argument overload, which only finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Systemxx33Add2StarFloder5234234Dialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
    target.btnAddFolder = null;
    target.btnOk = null;
    target.vgRoot = null;

    // Removing the listeners drops their references to the target, so the views no longer hold the
    // activity.
    addFolderView.setOnClickListener(null);
    addFolderView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    vgRootView.setOnClickListener(null);
    vgRootView = null;
  }
}
