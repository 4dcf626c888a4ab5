/*
 * View binding for a progress button layout. bind() looks up the label and the loading animation
 * under a FrameLayout root and wraps them, or fails with the missing id's resource name. The root
 * itself doubles as the container field, so no separate container view is searched for.
 */
package com.welmelix.sul.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.welmelix.sul.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutProgressBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final LottieAnimationView loadingView;

  private LayoutProgressBtnBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull TextView label, @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBtnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast throws ClassCastException when the root isn't a FrameLayout, before any child is
      // looked up.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        // Breaking out of the labeled block skips the constructor and lands on the error path,
        // with id still naming the view that was not found.
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new LayoutProgressBtnBinding((FrameLayout) rootView, container, label, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
