/*
 * Declares the typed view holder for the remote_device_update_error_fragment layout. Public final
 * fields expose the close, primary and secondary buttons, the icon and the title and description
 * text views, and a bindable field holds a RemoteDeviceUpdateCompletedViewModel for the layout's
 * expressions. Static inflate and bind methods create or attach an instance through
 * ViewDataBinding, which supplies the concrete subclass that fills the fields and implements
 * setViewModel.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateCompletedViewModel;

public abstract class RemoteDeviceUpdateErrorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Null until setViewModel stores a view model; getViewModel returns it as is.
   */
  @Bindable
  public RemoteDeviceUpdateCompletedViewModel mViewModel;

  /**
   * The six views arrive already located by the subclass; _localFieldCount is the number of
   * observable values that subclass tracks.
   */
  public RemoteDeviceUpdateErrorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonClose, AppCompatButton buttonPrimary,
      Button buttonSecondary, ImageView imageViewIcon, TextView textViewDescription,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.imageViewIcon = imageViewIcon;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable RemoteDeviceUpdateCompletedViewModel viewModel);

  @Nullable
  public RemoteDeviceUpdateCompletedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and inflates with no parent, leaving the view unattached.
   */
  @NonNull
  public static RemoteDeviceUpdateErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteDeviceUpdateErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemoteDeviceUpdateErrorFragmentBinding>inflateInternal(inflater, R.layout.remote_device_update_error_fragment, null, false, component);
  }

  /**
   * root may be null; when attachToRoot is true the layout is added to root as it is inflated.
   */
  @NonNull
  public static RemoteDeviceUpdateErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteDeviceUpdateErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RemoteDeviceUpdateErrorFragmentBinding>inflateInternal(inflater, R.layout.remote_device_update_error_fragment, root, attachToRoot, component);
  }

  /**
   * The view must be this layout's root, because the cast assumes DataBindingUtil maps the layout
   * id to this class.
   */
  public static RemoteDeviceUpdateErrorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component in place of the default one.
   */
  @Deprecated
  public static RemoteDeviceUpdateErrorFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RemoteDeviceUpdateErrorFragmentBinding)bind(component, view, R.layout.remote_device_update_error_fragment);
  }
}
