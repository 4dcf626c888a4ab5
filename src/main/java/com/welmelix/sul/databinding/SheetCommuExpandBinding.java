/*
 * Declares the binding contract for an expanded sheet that composes six other sheet bindings
 * (bounds list, cluster list, detail, my, nickname and write) as included layouts. The map view
 * model is its only bindable variable, and the getter returns the value last stored by the
 * subclass's setter.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.ui.vm.MapVM;

public abstract class SheetCommuExpandBinding extends ViewDataBinding {

  public final SheetCommuBoundsListExpandBinding boundsList;

  public final SheetCommuClusterListExpandBinding clusterList;

  public final SheetCommuDetailBinding detail;

  public final SheetCommuMyExpandBinding myExpand;

  public final SheetCommuNicknameBinding nickname;

  public final SheetCommuWriteBinding write;

  @Bindable
  protected MapVM mVmMap;

  public SheetCommuExpandBinding(Object _bindingComponent, View _root,
      SheetCommuBoundsListExpandBinding boundsList,
      SheetCommuClusterListExpandBinding clusterList, SheetCommuDetailBinding detail,
      SheetCommuMyExpandBinding myExpand, SheetCommuNicknameBinding nickname,
      SheetCommuWriteBinding write) {
    // Seven observed-field slots are passed to ViewDataBinding.
    super(_bindingComponent, _root, 7);
    this.boundsList = boundsList;
    this.clusterList = clusterList;
    this.detail = detail;
    this.myExpand = myExpand;
    this.nickname = nickname;
    this.write = write;
  }

  public abstract void setVmMap(MapVM vmMap);

    public MapVM getVmMap() { return mVmMap; }
}
