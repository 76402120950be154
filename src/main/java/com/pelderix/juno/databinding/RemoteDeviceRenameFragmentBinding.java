/*
 * Declares the typed handle for the remote device rename layout: public final fields expose its
 * cancel and rename buttons, the nested binding for the name input, an ImageView and two
 * TextViews, while mViewModel holds the bound view model. Every inflate and bind overload funnels
 * into ViewDataBinding with the remote_device_rename_fragment layout id, the short forms supplying
 * DataBindingUtil's default component. setViewModel is abstract, so the concrete subclass decides
 * how a new model is applied.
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
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRenameViewModel;

public abstract class RemoteDeviceRenameFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonRename;

  /**
   * A nested binding for an included edit-text layout rather than a View; its views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final EditTextLayoutBinding inputRemoteDeviceName;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final TextView textViewRenameDescription;

  @NonNull
  public final TextView textViewRenameTitle;

  /**
   * Assigning this public field directly bypasses whatever setViewModel does to schedule a rebind.
   */
  @Bindable
  public RemoteDeviceRenameViewModel mViewModel;

  public RemoteDeviceRenameFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCancel, Button buttonRename,
      EditTextLayoutBinding inputRemoteDeviceName, ImageView tab,
      TextView textViewRenameDescription, TextView textViewRenameTitle) {
    // The base constructor takes the component, root and observed-field count before the view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonRename = buttonRename;
    this.inputRemoteDeviceName = inputRemoteDeviceName;
    this.tab = tab;
    this.textViewRenameDescription = textViewRenameDescription;
    this.textViewRenameTitle = textViewRenameTitle;
  }

  public abstract void setViewModel(@Nullable RemoteDeviceRenameViewModel viewModel);

  @Nullable
  public RemoteDeviceRenameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RemoteDeviceRenameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemoteDeviceRenameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only provides layout params for the new view.
    return ViewDataBinding.<RemoteDeviceRenameFragmentBinding>inflateInternal(inflater, R.layout.remote_device_rename_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RemoteDeviceRenameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemoteDeviceRenameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the inflated root is returned detached and without parent layout
    // params.
    return ViewDataBinding.<RemoteDeviceRenameFragmentBinding>inflateInternal(inflater, R.layout.remote_device_rename_fragment, null, false, bindingComponent);
  }

  public static RemoteDeviceRenameFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteDeviceRenameFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (RemoteDeviceRenameFragmentBinding)bind(bindingComponent, view, R.layout.remote_device_rename_fragment);
  }
}
