/*
 * Concrete binding for the video player layout, with nothing to bind. The constructor locates the
 * PlayerView and marks the binding dirty, and executeBindings just clears that mark again.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

public class ActVideoPlayerBindingImpl extends ActVideoPlayerBinding {
  /**
   * Maps the player view's id to slot 1, so mapBindings puts it at bindings[1]; slot 0 holds the
   * root layout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.act_video_player_playerView, 1);
  }

  /**
   * Starts as -1, with every bit set, so hasPendingBindings reports true even before invalidateAll
   * runs.
   */
  public long mDirtyFlags = -1L;


  public ActVideoPlayerBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  private ActVideoPlayerBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (PlayerView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int index, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variableValue) {
    // Reports every variable id as handled and stores nothing.
    return true;
  }

}
