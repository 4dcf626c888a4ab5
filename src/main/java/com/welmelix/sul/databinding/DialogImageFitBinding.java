/*
 * Base binding for the image-fit dialog layout. It exposes an action button, a CustomViewPager and
 * an IndefinitePagerIndicator, plus ImageFitDialog and photo-list variables whose setters a
 * subclass supplies. It declares no observable local fields.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.repo.data.Photo;
import com.welmelix.sul.ui.custom.CustomViewPager;
import com.welmelix.sul.ui.dialog.ImageFitDialog;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import java.util.List;

public abstract class DialogImageFitBinding extends ViewDataBinding {
  @Bindable
  protected ImageFitDialog mDialog;

  @Bindable
  protected List<Photo> mPhotos;

  public final AppCompatButton actionButton;

  public final CustomViewPager viewPager;

  public final IndefinitePagerIndicator pageIndicator;

  /**
   * Unlike the other bindings here, this constructor takes the root first and the binding
   * component last, so subclasses must pass their arguments in this order.
   */
  public DialogImageFitBinding(View _root, AppCompatButton actionButton, CustomViewPager viewPager,
      IndefinitePagerIndicator pageIndicator, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.actionButton = actionButton;
  }

  public abstract void setDialog(ImageFitDialog dialog);

  public abstract void setPhotos(List<Photo> photos);

    public ImageFitDialog getDialog() { return mDialog; }
    public List<Photo> getPhotos() { return mPhotos; }
}
