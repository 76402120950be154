/*
 * Declares the typed handle for the remote device details layout: public final fields expose its
 * header include, two RecyclerViews and two TextViews, and mViewModel holds the bound view model.
 * Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or bind with the
 * remote_device_details_fragment layout id, and the short forms supply DataBindingUtil's default
 * component. setViewModel is abstract, so the concrete subclass decides how a new model is marked
 * dirty and rebound.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceDetailsViewModel;

public abstract class RemoteDeviceDetailsFragmentBinding extends ViewDataBinding {
  /**
   * A nested binding for the included header layout rather than a View; its icon, tint and click
   * listeners are set through that binding's own setters.
   */
  @NonNull
  public final HeaderTransparentLayoutV2Binding header;

  @NonNull
  public final RecyclerView recyclerViewEditRemoteDevice;

  @NonNull
  public final RecyclerView recyclerViewRemoteDeviceDetails;

  @NonNull
  public final TextView textViewPanicButtonId;

  @NonNull
  public final TextView textViewPanicButtonName;

  /**
   * Assigning this public field directly skips the dirty-flag marking and rebind request that the
   * subclass's setViewModel performs, so the screen would not refresh.
   */
  @Bindable
  public RemoteDeviceDetailsViewModel mViewModel;

  /**
   * Receives views the subclass has already pulled from the inflated hierarchy; _localFieldCount
   * tells the base class how many observed fields this binding tracks.
   */
  public RemoteDeviceDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderTransparentLayoutV2Binding header,
      RecyclerView recyclerViewEditRemoteDevice, RecyclerView recyclerViewRemoteDeviceDetails,
      TextView textViewPanicButtonId, TextView textViewPanicButtonName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerViewEditRemoteDevice = recyclerViewEditRemoteDevice;
    this.recyclerViewRemoteDeviceDetails = recyclerViewRemoteDeviceDetails;
    this.textViewPanicButtonId = textViewPanicButtonId;
    this.textViewPanicButtonName = textViewPanicButtonName;
  }

  public abstract void setViewModel(@Nullable RemoteDeviceDetailsViewModel viewModel);

  @Nullable
  public RemoteDeviceDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RemoteDeviceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemoteDeviceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is
    // returned unattached.
    return ViewDataBinding.<RemoteDeviceDetailsFragmentBinding>inflateInternal(inflater, R.layout.remote_device_details_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RemoteDeviceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemoteDeviceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent, so the inflated root is returned detached and without parent layout
    // params.
    return ViewDataBinding.<RemoteDeviceDetailsFragmentBinding>inflateInternal(inflater, R.layout.remote_device_details_fragment, null, false, bindingComponent);
  }

  public static RemoteDeviceDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteDeviceDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (RemoteDeviceDetailsFragmentBinding)bind(bindingComponent, view, R.layout.remote_device_details_fragment);
  }
}
