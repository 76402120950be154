/*
 * Declares the typed view holder for the remote_device_update_completed_fragment layout. Public
 * final fields expose the close button, the primary button, the icon and the two text views, and a
 * bindable field holds the view model that the layout's expressions read. Static inflate and bind
 * methods create or attach an instance through ViewDataBinding, which supplies the concrete
 * subclass that fills these fields. That subclass implements setViewModel, so it can mark which
 * bindings must be redone.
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
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateCompletedViewModel;

public abstract class RemoteDeviceUpdateCompletedFragmentBinding extends ViewDataBinding {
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
   * Null until setViewModel is called; the subclass stores it there and reads it on every rebind
   * and every click.
   */
  @Bindable
  public RemoteDeviceUpdateCompletedViewModel mViewModel;

  /**
   * Receives views the subclass has already found in the inflated hierarchy; _localFieldCount
   * tells ViewDataBinding how many observable values the subclass tracks, which is one here, the
   * button-text LiveData.
   */
  public RemoteDeviceUpdateCompletedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonClose, AppCompatButton buttonPrimary,
      ImageView imageViewIcon, TextView textViewDescription, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonPrimary = buttonPrimary;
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
   * Delegates to the deprecated overload with the default component, which inflates with no parent
   * container and attachToRoot false.
   */
  @NonNull
  public static RemoteDeviceUpdateCompletedFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteDeviceUpdateCompletedFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RemoteDeviceUpdateCompletedFragmentBinding>inflateInternal(
        inflater, R.layout.remote_device_update_completed_fragment, null, false, component);
  }

  /**
   * root may be null; when attachToRoot is true the inflated layout is added to root, and the
   * binding still refers to the layout's own root view.
   */
  @NonNull
  public static RemoteDeviceUpdateCompletedFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteDeviceUpdateCompletedFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RemoteDeviceUpdateCompletedFragmentBinding>inflateInternal(
        inflater, R.layout.remote_device_update_completed_fragment, root, attachToRoot, component);
  }

  /**
   * The view must be the root of remote_device_update_completed_fragment, because the cast relies
   * on DataBindingUtil resolving that layout id to this class.
   */
  public static RemoteDeviceUpdateCompletedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteDeviceUpdateCompletedFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RemoteDeviceUpdateCompletedFragmentBinding)bind(component, view, R.layout.remote_device_update_completed_fragment);
  }
}
