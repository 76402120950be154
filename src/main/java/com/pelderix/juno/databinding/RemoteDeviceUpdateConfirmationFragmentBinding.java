/*
 * Declares the typed view holder for the remote_device_update_confirmation_fragment layout. Public
 * final fields expose the primary and skip buttons, the icon and the title and description text
 * views, and a bindable field holds a RemoteDeviceUpdateInProgressViewModel that the layout's
 * expressions read. Static inflate and bind methods build or attach an instance through
 * ViewDataBinding, which creates the concrete subclass that fills these fields. That subclass
 * implements setViewModel and decides what to rebind.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateInProgressViewModel;

public abstract class RemoteDeviceUpdateConfirmationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonPrimary;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Null until setViewModel runs; the subclass reads it on each rebind and each click.
   */
  @Bindable
  public RemoteDeviceUpdateInProgressViewModel mViewModel;

  /**
   * Receives views already found in the inflated hierarchy; for this layout the subclass passes a
   * local field count of 0, because it observes nothing.
   */
  public RemoteDeviceUpdateConfirmationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonPrimary, Button buttonSkip, ImageView imageViewIcon,
      TextView textViewDescription, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimary = buttonPrimary;
    this.buttonSkip = buttonSkip;
    this.imageViewIcon = imageViewIcon;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable RemoteDeviceUpdateInProgressViewModel viewModel);

  @Nullable
  public RemoteDeviceUpdateInProgressViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component, inflating with no parent container and without
   * attaching.
   */
  @NonNull
  public static RemoteDeviceUpdateConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteDeviceUpdateConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RemoteDeviceUpdateConfirmationFragmentBinding>inflateInternal(
        inflater, R.layout.remote_device_update_confirmation_fragment, null, false, component);
  }

  /**
   * With attachToRoot true the inflated layout is added to root, and the returned binding still
   * refers to the layout's own root view.
   */
  @NonNull
  public static RemoteDeviceUpdateConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteDeviceUpdateConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RemoteDeviceUpdateConfirmationFragmentBinding>inflateInternal(
        inflater, R.layout.remote_device_update_confirmation_fragment, root, attachToRoot, component);
  }

  /**
   * The view must be the root of remote_device_update_confirmation_fragment, because the cast
   * depends on DataBindingUtil resolving that layout id to this class.
   */
  public static RemoteDeviceUpdateConfirmationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component in place of the default one.
   */
  @Deprecated
  public static RemoteDeviceUpdateConfirmationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RemoteDeviceUpdateConfirmationFragmentBinding)bind(component, view, R.layout.remote_device_update_confirmation_fragment);
  }
}
