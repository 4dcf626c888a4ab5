/*
 * Declares the expanded map sheet binding. It holds two included child bindings, one for the list
 * panel and one for the shop panel, plus the bindable MapExpand state that decides which panel
 * shows.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.model.MapExpand;

public abstract class SheetMapExpandBinding extends ViewDataBinding {
  @NonNull
  public final SheetMapListExpandBinding listExpand;

  @NonNull
  public final SheetMapShopExpandBinding shopExpand;

  @Bindable
  protected MapExpand mExpand;

  public SheetMapExpandBinding(Object _bindingComponent, View _root,
      SheetMapListExpandBinding listExpand, SheetMapShopExpandBinding shopExpand) {
    // Reserves two observable slots, which the implementing class uses for the two child bindings.
    super(_bindingComponent, _root, 2);
    this.listExpand = listExpand;
    this.shopExpand = shopExpand;
  }

  public abstract void setExpand(@Nullable MapExpand mExpand);

    public MapExpand getExpand() { return mExpand; }

    /**
     * Inflates the sheet_map_expand layout and returns its binding.
     */
    public static SheetMapExpandBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.welmelix.sul.R.layout.sheet_map_expand, root, attachToRoot, null);
    }
}
