/*
 * Fills the activity's view fields from its layout and wires two of those views to the activity's
 * one click handler; unbind later clears every field and both listeners. The layout must hold all
 * seven ids, since each lookup is required. The two clickable views are also kept in fields of
 * this binding, so unbind can still detach their listeners after it has cleared the target's
 * fields.
 */
package com.telnodor.voicechanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds the folder screen's views and sends the select-all row and the delete button to
 * onViewClicked. Unbind only once.
 */
public class StarDetailActivity_ViewBinding implements Unbinder {
  private StarDetailActivity target;

  private View vgSelectAllView;

  private View btnAdd2FolderView;

  @UiThread
  public StarDetailActivity_ViewBinding(final StarDetailActivity target, View source) {
    this.target = target;

    // Reused for the two views that also get a listener; the other views are found and cast in one
    // step.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    // The description names both the field and the method, so a missing view reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.vg_select_all, "field 'vgSelectAll' and method 'onViewClicked'");
    target.vgSelectAll = Utils.castView(view, R.id.vg_select_all, "field 'vgSelectAll'", LinearLayout.class);
    vgSelectAllView = view;
    // Debounced, so a quick second tap on either view doesn't reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both views call the same method and pass the clicked view, which is the only way that
        // method can tell them apart.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add2folder, "field 'btnAdd2Folder' and method 'onViewClicked'");
    target.btnAdd2Folder = Utils.castView(view, R.id.btn_add2folder, "field 'btnAdd2Folder'", FancyButton.class);
    btnAdd2FolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vgBottom = Utils.findRequiredViewAsType(source, R.id.vg_bottom, "field 'vgBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarDetailActivity target = this.target;
    // this.target is cleared before anything else, so a second call fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rv = null;
    target.cbSelectAll = null;
    target.tvSelectAll = null;
    target.vgSelectAll = null;
    target.btnAdd2Folder = null;
    target.vgBottom = null;

    // The listeners hold the target, so detaching them releases the activity even if the views
    // live on.
    vgSelectAllView.setOnClickListener(null);
    vgSelectAllView = null;
    btnAdd2FolderView.setOnClickListener(null);
    btnAdd2FolderView = null;
  }
}
