/*
 * Ties the dialog_standard_new layout to its ten views: inflate builds the view tree and passes it
 * to bind, which looks up each required ID and returns a binding or throws naming the first one
 * missing.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landavik.content.dialog.StandardDialogRootView;
import com.landavik.R;

/**
 * Typed references to the views of dialog_standard_new.
 */
public final class DialogStandardNewBinding implements ViewBinding {
  /**
   * The layout's root, which must be a StandardDialogRootView; it is exposed only through getRoot.
   */
  @NonNull
  private final StandardDialogRootView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout dialogButtonList;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final FrameLayout dialogCustomLayout;

  @NonNull
  public final NestedScrollView dialogScrollview;

  @NonNull
  public final View line;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private DialogStandardNewBinding(@NonNull StandardDialogRootView rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout dialogButtonList,
      @NonNull LinearLayout dialogContent, @NonNull FrameLayout dialogCustomLayout,
      @NonNull NestedScrollView dialogScrollview, @NonNull View line,
      @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull TextView subHeader,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogButtonList = dialogButtonList;
    this.dialogContent = dialogContent;
    this.dialogCustomLayout = dialogCustomLayout;
    this.dialogScrollview = dialogScrollview;
    this.line = line;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subHeader = subHeader;
    this.title = title;
  }

  @Override
  @NonNull
  public StandardDialogRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStandardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStandardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be made for it, while false defers attaching
    // until after inflation; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_standard_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static DialogStandardNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each step sets id before its lookup, so at a break id still holds the ID that was not found.
    missingId: {
      id = R.id.close_button;
      // findViewById searches the root and all of its descendants, and returns null when none has
      // the ID.
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_button_list;
      LinearLayout dialogButtonList = rootView.findViewById(id);
      if (dialogButtonList == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      LinearLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_custom_layout;
      FrameLayout dialogCustomLayout = rootView.findViewById(id);
      if (dialogCustomLayout == null) {
        break missingId;
      }

      id = R.id.dialog_scrollview;
      NestedScrollView dialogScrollview = rootView.findViewById(id);
      if (dialogScrollview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = rootView.findViewById(id);
      if (subHeader == null) {
        break missingId;
      }

      // Title is checked last, so when several views are missing the message names the earliest in
      // this order, e.g. close_button before title.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is some other view type.
      return new DialogStandardNewBinding((StandardDialogRootView) rootView, closeButton,
          dialogButtonList, dialogContent, dialogCustomLayout, dialogScrollview, line,
          primaryButton, secondaryButton, subHeader, title);
    }
    // Reached only by a break; getResourceName gives the package:type/entry form, e.g. a missing
    // sub_header yields a name ending in id/sub_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
