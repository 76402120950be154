/*
 * Holds typed references to the views of the fragment_remote_device_incompatible layout and to a
 * RemoteDeviceIncompatibleViewModel. Its static methods either inflate that layout or bind an
 * existing view to it. The inflate and bind overloads that take no component pass
 * DataBindingUtil's default component to their deprecated counterparts, which give the layout id
 * to ViewDataBinding. A subclass supplies setViewModel and wires the clicks.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceIncompatibleViewModel;

public abstract class FragmentRemoteDeviceIncompatibleBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonPrimary;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The setter in the subclass writes this field and then notifies property listeners, so
   * assigning it directly skips that notification.
   */
  @Bindable
  public RemoteDeviceIncompatibleViewModel mViewModel;

  /**
   * The views arrive already located in the inflated tree, so this only stores them;
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  public FragmentRemoteDeviceIncompatibleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonClose, AppCompatButton buttonPrimary,
      ImageView imageViewIcon, TextView textViewDescription, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonPrimary = buttonPrimary;
    this.imageViewIcon = imageViewIcon;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable RemoteDeviceIncompatibleViewModel viewModel);

  @Nullable
  public RemoteDeviceIncompatibleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the new view is added to root; with a non-null root and false, root
   * only supplies layout params.
   */
  @NonNull
  public static FragmentRemoteDeviceIncompatibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemoteDeviceIncompatibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoteDeviceIncompatibleBinding>inflateInternal(inflater, R.layout.fragment_remote_device_incompatible, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static FragmentRemoteDeviceIncompatibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemoteDeviceIncompatibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoteDeviceIncompatibleBinding>inflateInternal(inflater, R.layout.fragment_remote_device_incompatible, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the layout id tells
   * ViewDataBinding which layout the view must come from.
   */
  public static FragmentRemoteDeviceIncompatibleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemoteDeviceIncompatibleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRemoteDeviceIncompatibleBinding)bind(component, view, R.layout.fragment_remote_device_incompatible);
  }
}
