/*
 * Abstract binding for the fragment_location_permission_all_the_time layout. It keeps non-null
 * references to the close, no-thanks and turn-on buttons, a warning-note container, an info image,
 * the description and note texts and the title, plus the bound
 * LocationPermissionAllTheTimeViewModel. Static inflate and bind overloads create or attach the
 * binding. The ones without a component forward DataBindingUtil's default component to the
 * deprecated ones, which call ViewDataBinding with this layout id. A subclass implements
 * setViewModel and fills the fields through the constructor.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.permission.ui.viewModel.LocationPermissionAllTheTimeViewModel;

public abstract class FragmentLocationPermissionAllTheTimeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonNoThanks;

  @NonNull
  public final Button buttonTurnOn;

  /**
   * Exposed as a ConstraintLayout, so callers can treat the warning note as one view.
   */
  @NonNull
  public final ConstraintLayout containerWarningNote;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Public so the subclass can assign it; callers should use setViewModel, which also requests a
   * rebind.
   */
  @Bindable
  public LocationPermissionAllTheTimeViewModel mViewModel;

  /**
   * Each view is stored exactly as passed, in alphabetical parameter order; the caller must match
   * every view to its parameter.
   */
  public FragmentLocationPermissionAllTheTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonClose, Button buttonNoThanks, Button buttonTurnOn,
      ConstraintLayout containerWarningNote, ImageView imageViewInfo, TextView textViewDescription,
      TextView textViewNote, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonNoThanks = buttonNoThanks;
    this.buttonTurnOn = buttonTurnOn;
    this.containerWarningNote = containerWarningNote;
    this.imageViewInfo = imageViewInfo;
    this.textViewDescription = textViewDescription;
    this.textViewNote = textViewNote;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Accepts null.
   */
  public abstract void setViewModel(@Nullable LocationPermissionAllTheTimeViewModel viewModel);

  @Nullable
  public LocationPermissionAllTheTimeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLocationPermissionAllTheTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocationPermissionAllTheTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationPermissionAllTheTimeBinding>inflateInternal(inflater, R.layout.fragment_location_permission_all_the_time, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationPermissionAllTheTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocationPermissionAllTheTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationPermissionAllTheTimeBinding>inflateInternal(inflater, R.layout.fragment_location_permission_all_the_time, null, false, component);
  }

  public static FragmentLocationPermissionAllTheTimeBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationPermissionAllTheTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if view was inflated from this layout id.
    return (FragmentLocationPermissionAllTheTimeBinding)bind(component, view, R.layout.fragment_location_permission_all_the_time);
  }
}
