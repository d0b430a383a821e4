/*
 * Looks up the required views by id on construction and assigns them to the fragment's rv and
 * loading fields, and findRequiredViewAsType fails if a view is missing or of another type. unbind
 * clears those fields and the target, so it can run only once.
 */
package com.telnodor.voicechanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the album grid and its loading indicator to the fragment's fields.
 */
public class MinistroAlbumList0000FragmentV2_ViewBinding implements Unbinder {
  private MinistroAlbumList0000FragmentV2 target;

  @UiThread
  public MinistroAlbumList0000FragmentV2_ViewBinding(MinistroAlbumList0000FragmentV2 target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.lz, "field 'rv'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.k2, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinistroAlbumList0000FragmentV2 target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.loading = null;
  }
}
