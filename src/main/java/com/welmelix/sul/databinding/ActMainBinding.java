/*
 * Base binding for the main screen layout. It exposes ten views as final fields, one of them the
 * nested progress layout binding. It also holds the MainAct, PrefRepo, MainVM and MapVM layout
 * variables as protected @Bindable fields. A generated subclass implements the abstract setters
 * and so decides when these fields change and what gets rebound; the getters here only read the
 * fields back.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.welmelix.sul.repo.pack.PrefRepo;
import com.welmelix.sul.ui.act.MainAct;
import com.welmelix.sul.ui.vm.MainVM;
import com.welmelix.sul.ui.vm.MapVM;

public abstract class ActMainBinding extends ViewDataBinding {
  @Bindable
  protected MainAct mAct;

  @Bindable
  protected PrefRepo mPrefRepo;

  @Bindable
  protected MainVM mVmMain;

  @Bindable
  protected MapVM mVmMap;

  public final FrameLayout frameLayout;

  public final BottomNavigationView bottomNav;

  public final ConstraintLayout constraintRoot;

  public final AppCompatImageView imageView;

  public final ImageFilterView filterImage;

  public final MaterialButton bottomQr;

  public final ConstraintLayout constraintContent;

  public final ConstraintLayout constraintOverlay;

  /**
   * An included layout appears here as its own binding object, not as a single view.
   */
  public final LayoutProgressBinding progressLayout;

  public final LinearLayoutCompat linearContainer;

  public ActMainBinding(Object _bindingComponent, View _root,
      FrameLayout frameLayout, BottomNavigationView bottomNav,
      ConstraintLayout constraintRoot, AppCompatImageView imageView, ImageFilterView filterImage,
      MaterialButton bottomQr, ConstraintLayout constraintContent,
      ConstraintLayout constraintOverlay, LayoutProgressBinding progressLayout,
      LinearLayoutCompat linearContainer) {
    // The 5 is the number of observable local fields that ViewDataBinding reserves change-tracking
    // slots for. The subclass may register observables only at indices below this count.
    super(_bindingComponent, _root, 5);
    this.frameLayout = frameLayout;
    this.bottomNav = bottomNav;
    this.constraintRoot = constraintRoot;
    this.imageView = imageView;
    this.filterImage = filterImage;
    this.bottomQr = bottomQr;
    this.constraintContent = constraintContent;
    this.constraintOverlay = constraintOverlay;
    this.progressLayout = progressLayout;
    this.linearContainer = linearContainer;
  }

  public abstract void setAct(MainAct act);

  public abstract void setPrefRepo(PrefRepo prefRepo);

  public abstract void setVmMain(MainVM vmMain);

  public abstract void setVmMap(MapVM vmMap);

    public MainAct getAct() { return mAct; }
    public PrefRepo getPrefRepo() { return mPrefRepo; }
    public MainVM getVmMain() { return mVmMain; }
    public MapVM getVmMap() { return mVmMap; }
}
