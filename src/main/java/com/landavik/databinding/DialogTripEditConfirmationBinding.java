/*
 * Typed view references for the trip-edit confirmation dialog layout: an edit button and a text
 * view under a LinearLayout root. Inflate creates the layout and passes it to bind, which finds
 * both children by ID or throws with the missing one's name.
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

public final class DialogTripEditConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView text;

  private DialogTripEditConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button editButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripEditConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripEditConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that parent only supplies LayoutParams. Any attaching is done
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trip_edit_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripEditConfirmationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id is set before each lookup, so a break reports the edit button's ID if it is missing and
    // the text view's ID otherwise.
    missingId: {
      id = R.id.edit_button;
      Button editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // This is an unchecked cast of the root. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogTripEditConfirmationBinding((LinearLayout) rootView, editButton, text);
    }
    // This runs only after a break. It turns the stored numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
