/*
 * Holds typed references to the views of the location-permissions notice layout and to the bound
 * view model, and offers static factories that either inflate that layout or bind an existing view
 * of it. Each overload without a component forwards to the one taking DataBindingUtil's default
 * component, and that one hands the layout id to ViewDataBinding to build the binding. Setting the
 * view model is left to a subclass, which stores it in mViewModel for getViewModel to return.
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
import com.pelderix.juno.features.groups.viewModel.LocationPermissionsNoticeViewModel;

public abstract class LocationPermissionsNoticeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDismiss;

  @NonNull
  public final Button buttonSendSms;

  @NonNull
  public final ImageView locationOffAlertIcon;

  @NonNull
  public final TextView locationOffDescription;

  @NonNull
  public final TextView locationOffTitle;

  @Bindable
  public LocationPermissionsNoticeViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the binding tracks; the
   * views are stored exactly as passed in.
   */
  public LocationPermissionsNoticeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonDismiss, Button buttonSendSms, ImageView locationOffAlertIcon,
      TextView locationOffDescription, TextView locationOffTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDismiss = buttonDismiss;
    this.buttonSendSms = buttonSendSms;
    this.locationOffAlertIcon = locationOffAlertIcon;
    this.locationOffDescription = locationOffDescription;
    this.locationOffTitle = locationOffTitle;
  }

  public abstract void setViewModel(@Nullable LocationPermissionsNoticeViewModel viewModel);

  @Nullable
  public LocationPermissionsNoticeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LocationPermissionsNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated layout to root, while false uses
    // root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationPermissionsNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationPermissionsNoticeFragmentBinding>inflateInternal(inflater, R.layout.location_permissions_notice_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LocationPermissionsNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationPermissionsNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout params.
    return ViewDataBinding.<LocationPermissionsNoticeFragmentBinding>inflateInternal(inflater, R.layout.location_permissions_notice_fragment, null, false, component);
  }

  public static LocationPermissionsNoticeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationPermissionsNoticeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from location_permissions_notice_fragment, whose id
    // is passed to bind.
    return (LocationPermissionsNoticeFragmentBinding)bind(component, view, R.layout.location_permissions_notice_fragment);
  }
}
