/*
 * Typed view references for the trip-options dialog layout, which holds four action text views:
 * book again, book return, call and send details. Both inflate overloads inflate the layout and go
 * through bind, which finds each action by ID in a fixed order. Bind returns the holder only when
 * all four are present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogTripOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBookAgain;

  @NonNull
  public final TextView actionBookReturn;

  @NonNull
  public final TextView actionCall;

  @NonNull
  public final TextView actionSendDetails;

  private DialogTripOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionBookAgain, @NonNull TextView actionBookReturn,
      @NonNull TextView actionCall, @NonNull TextView actionSendDetails) {
    this.rootView = rootView;
    this.actionBookAgain = actionBookAgain;
    this.actionBookReturn = actionBookReturn;
    this.actionCall = actionCall;
    this.actionSendDetails = actionSendDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. attachToParent only controls the addView call below,
    // which requires parent to be non-null when true.
    View root = inflater.inflate(R.layout.dialog_trip_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripOptionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The checks run in the order book again, book return, call, send details, and id tracks the
    // current one. If both call and send details are missing, only call is reported.
    missingId: {
      id = R.id.action_book_again;
      TextView actionBookAgain = rootView.findViewById(id);
      if (actionBookAgain == null) {
        break missingId;
      }

      id = R.id.action_book_return;
      TextView actionBookReturn = rootView.findViewById(id);
      if (actionBookReturn == null) {
        break missingId;
      }

      id = R.id.action_call;
      TextView actionCall = rootView.findViewById(id);
      if (actionCall == null) {
        break missingId;
      }

      id = R.id.action_send_details;
      TextView actionSendDetails = rootView.findViewById(id);
      if (actionSendDetails == null) {
        break missingId;
      }

      // Reaching this point means all four lookups succeeded, so every public field is non-null.
      // The root is cast to LinearLayout unchecked, which throws ClassCastException for any other
      // root type.
      return new DialogTripOptionsBinding((LinearLayout) rootView, actionBookAgain,
          actionBookReturn, actionCall, actionSendDetails);
    }
    // This is reached only by a break. getResourceName expands the numeric ID into its
    // package:type/entry name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
