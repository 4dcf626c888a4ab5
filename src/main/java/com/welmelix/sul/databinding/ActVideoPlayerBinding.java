/*
 * Base binding for a layout whose only exposed view is a media3 PlayerView. It declares no layout
 * variables and passes zero observable fields to ViewDataBinding.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

public abstract class ActVideoPlayerBinding extends ViewDataBinding {
  public final PlayerView playerView;

  public ActVideoPlayerBinding(Object _bindingComponent, View _root,
      PlayerView playerView) {
    super(_bindingComponent, _root, 0);
    this.playerView = playerView;
  }
}
