/*
 * Typed view references for a booking-detail row that shows a title, a subtitle and a call button.
 * Inflate builds the layout and passes it to bind, which finds the button and both text views by
 * ID and throws with the first missing ID's name. The LinearLayout root is returned by getRoot and
 * is also exposed as container.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class BookingDetailInfoWithCallSupportButtonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callButton;

  /**
   * This is the root itself, not a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private BookingDetailInfoWithCallSupportButtonItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button callButton, @NonNull LinearLayout container, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailInfoWithCallSupportButtonItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailInfoWithCallSupportButtonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When requested, the view is added to parent afterwards, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.booking_detail_info_with_call_support_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailInfoWithCallSupportButtonItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The call button is checked first, so if it is missing its ID is reported even when other
      // views are missing too.
      id = R.id.call_button;
      Button callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      // This is an unchecked cast, so a root of another type throws ClassCastException instead of
      // reaching the missing-view report.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new BookingDetailInfoWithCallSupportButtonItemBinding((LinearLayout) rootView,
          callButton, container, subtitle, title);
    }
    // At this point id still holds the failed lookup's ID, which is resolved to its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
