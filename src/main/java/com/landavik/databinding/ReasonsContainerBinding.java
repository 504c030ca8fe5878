/*
 * Wraps the inflated root of the reasons_container layout, a LinearLayout, behind the ViewBinding
 * interface. Both inflate overloads end in bind, which casts the view and wraps it.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

/**
 * Typed reference to the root of reasons_container.
 */
public final class ReasonsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ReasonsContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, then adding the view by hand, lets the parent supply layout
    // params while bind still gets the layout's own root and not the parent. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.reasons_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonsContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ReasonsContainerBinding((LinearLayout) rootView);
  }
}
