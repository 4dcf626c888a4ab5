/*
 * Declares the views and bindable state of a notices screen binding: a back button, an included
 * empty-state binding and a list, plus the visibility flag, the settings model and the fragment
 * that the concrete subclass observes and binds.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelix.sul.ui.frag.NoticeFrag;
import com.welmelix.sul.ui.vm.SettingsVM;

public abstract class FragNoticeBinding extends ViewDataBinding {
  public final AppCompatImageButton backButton;

  public final ItemEmptySulBinding emptyBinding;

  public final RecyclerView recyclerView;

  @Bindable
  protected boolean mIsVisible;

  @Bindable
  protected SettingsVM mVmSettings;

  @Bindable
  protected NoticeFrag mFrag;

  public FragNoticeBinding(Object _bindingComponent, View _root,
      ItemEmptySulBinding emptyBinding, RecyclerView recyclerView,
      AppCompatImageButton backButton) {
    // 2 is the number of observed local fields; the subclass uses id 0 for the included binding
    // and id 1 for the settings model.
    super(_bindingComponent, _root, 2);
    this.emptyBinding = emptyBinding;
    this.recyclerView = recyclerView;
    this.backButton = backButton;
  }

  public abstract void setFrag(NoticeFrag frag);

  public abstract void setVmSettings(SettingsVM vmSettings);

    public boolean getIsVisible() { return mIsVisible; }
    public SettingsVM getVmSettings() { return mVmSettings; }
    public NoticeFrag getFrag() { return mFrag; }
}
