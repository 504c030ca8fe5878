/*
 * Typed view references for the cancel-trip screen layout. Both inflate overloads inflate the
 * layout and pass the root to bind. Bind looks up each required child by ID in a fixed order and
 * wraps the included reasons container in its own ReasonsContainerBinding. It then either returns
 * a holder with every reference set or throws, naming the first ID it could not find. The root is
 * a MotionLayout and is exposed both by getRoot and by the motionLayout field.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landavik.R;

public final class ActivityCancelTripBinding implements ViewBinding {
  /**
   * This is the inflated layout root. It is private and reached through getRoot.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final View bg;

  @NonNull
  public final Button callCustomerServiceButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button confirmCancelButton;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ConstraintLayout error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final LinearLayout loader;

  /**
   * This is the same object as rootView, cast in bind, not a child found by ID.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final LottieAnimationView progressBar;

  /**
   * This is a nested binding built from the included reasons view, so its own children are reached
   * through it.
   */
  @NonNull
  public final ReasonsContainerBinding reasonsLayout;

  @NonNull
  public final TextView subtitle;

  private ActivityCancelTripBinding(@NonNull MotionLayout rootView, @NonNull Button backButton,
      @NonNull View bg, @NonNull Button callCustomerServiceButton, @NonNull ImageView closeButton,
      @NonNull Button confirmCancelButton, @NonNull LinearLayout dialog,
      @NonNull TextView dialogTitle, @NonNull ConstraintLayout error, @NonNull ImageView errorIcon,
      @NonNull LinearLayout loader, @NonNull MotionLayout motionLayout,
      @NonNull LottieAnimationView progressBar, @NonNull ReasonsContainerBinding reasonsLayout,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bg = bg;
    this.callCustomerServiceButton = callCustomerServiceButton;
    this.closeButton = closeButton;
    this.confirmCancelButton = confirmCancelButton;
    this.dialog = dialog;
    this.dialogTitle = dialogTitle;
    this.error = error;
    this.errorIcon = errorIcon;
    this.loader = loader;
    this.motionLayout = motionLayout;
    this.progressBar = progressBar;
    this.reasonsLayout = reasonsLayout;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false so that parent only supplies
    // LayoutParams. Attaching is then done by hand, which means parent must be non-null whenever
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.activity_cancel_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the missing-view check runs whether the caller inflated or
    // supplied an existing view.
    return bind(root);
  }

  @NonNull
  public static ActivityCancelTripBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding exactly the ID that
    // failed. If several views are missing, only the first in this order is reported, for example
    // backButton before subtitle.
    missingId: {
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.callCustomerServiceButton;
      Button callCustomerServiceButton = rootView.findViewById(id);
      if (callCustomerServiceButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmCancelButton;
      Button confirmCancelButton = rootView.findViewById(id);
      if (confirmCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog;
      LinearLayout dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.error;
      ConstraintLayout error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.loader;
      LinearLayout loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      // This is an unchecked cast of the root. A root that is not a MotionLayout raises
      // ClassCastException here rather than the missing-view exception.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.progressBar;
      LottieAnimationView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reasons_layout;
      View reasonsLayout = rootView.findViewById(id);
      if (reasonsLayout == null) {
        break missingId;
      }
      // ReasonsContainerBinding.bind performs its own lookups, so a child missing inside the
      // included layout fails there, not through this block.
      ReasonsContainerBinding binding_reasonsLayout = ReasonsContainerBinding.bind(reasonsLayout);

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      return new ActivityCancelTripBinding((MotionLayout) rootView, backButton, bg,
          callCustomerServiceButton, closeButton, confirmCancelButton, dialog, dialogTitle, error,
          errorIcon, loader, motionLayout, progressBar, binding_reasonsLayout, subtitle);
    }
    // This is reached only by a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
