/*
 * Ties the loader_bottom layout to its label and progress bar: inflate creates the view tree, bind
 * finds both views and returns the binding, or throws naming the first that is absent.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

/**
 * Typed references to the views of loader_bottom.
 */
public final class LoaderBottomBinding implements ViewBinding {
  /**
   * Must be a LinearLayout; bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingLabel;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private LoaderBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingLabel,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.loadingLabel = loadingLabel;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but never attached by the inflater; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.loader_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderBottomBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The label is checked before the progress bar, so it is named when both are missing.
      id = R.id.loading_label;
      TextView loadingLabel = rootView.findViewById(id);
      if (loadingLabel == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new LoaderBottomBinding((LinearLayout) rootView, loadingLabel, loadingProgressBar);
    }
    // Reached only through a break, with id left at the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
