/*
 * Typed handle for the spot-full layout, built on ViewDataBinding. It exposes six views as final
 * fields: dismiss and primary buttons, a description and a title text view, and two image views.
 * It also has a bindable SpotFullViewModel slot. Each static inflate and bind overload ends in
 * ViewDataBinding with R.layout.spot_full_fragment, and the overloads without a component fall
 * back to DataBindingUtil's default component. A subclass implements setViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.SpotFullViewModel;

public abstract class SpotFullFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button dismissButton;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView spotFullDescription;

  @NonNull
  public final ImageView spotFullImage;

  @NonNull
  public final TextView spotFullTitle;

  @NonNull
  public final ImageView tab;

  @Bindable
  public SpotFullViewModel mViewModel;

  public SpotFullFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dismissButton, Button primaryButton, TextView spotFullDescription,
      ImageView spotFullImage, TextView spotFullTitle, ImageView tab) {
    // Hands the component, root and tracked-field count to ViewDataBinding, then keeps references
    // to the six resolved views for direct access.
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissButton = dismissButton;
    this.primaryButton = primaryButton;
    this.spotFullDescription = spotFullDescription;
    this.spotFullImage = spotFullImage;
    this.spotFullTitle = spotFullTitle;
    this.tab = tab;
  }

  /**
   * Abstract so that the concrete binding can pair storing the model with its own rebind handling.
   */
  public abstract void setViewModel(@Nullable SpotFullViewModel viewModel);

  @Nullable
  public SpotFullViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SpotFullFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the deprecated form called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpotFullFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; a null root leaves it unattached.
    return ViewDataBinding.<SpotFullFragmentBinding>inflateInternal(inflater, R.layout.spot_full_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SpotFullFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpotFullFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view with no parent and without attaching, so the caller places getRoot() into a
    // hierarchy.
    return ViewDataBinding.<SpotFullFragmentBinding>inflateInternal(inflater, R.layout.spot_full_fragment, null, false, component);
  }

  public static SpotFullFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpotFullFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from spot_full_fragment instead of inflating; the layout id
    // picks the binding to create.
    return (SpotFullFragmentBinding)bind(component, view, R.layout.spot_full_fragment);
  }
}
