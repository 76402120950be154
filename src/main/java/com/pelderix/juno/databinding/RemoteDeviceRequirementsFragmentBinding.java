/*
 * Declares the typed view references and the bindable view-model slot for the remote device
 * requirements layout, plus static factories that create a binding for it. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.remote_device_requirements_fragment, and
 * bind casts the base class's result for an existing view. A concrete subclass supplies
 * setViewModel and all binding logic.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRequirementsViewModel;

public abstract class RemoteDeviceRequirementsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAction;

  @NonNull
  public final InformationRedCardBinding containerWarningNote;

  @NonNull
  public final HeaderTransparentLayoutV1Binding header;

  @NonNull
  public final RecyclerView recyclerViewRequirements;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Read through getViewModel and changed only through the subclass's setViewModel, which also
   * schedules a rebind.
   */
  @Bindable
  public RemoteDeviceRequirementsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. Each view reference is
   * stored once here and, being final, never reassigned.
   */
  public RemoteDeviceRequirementsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonAction, InformationRedCardBinding containerWarningNote,
      HeaderTransparentLayoutV1Binding header, RecyclerView recyclerViewRequirements,
      TextView textViewDescription, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.containerWarningNote = containerWarningNote;
    this.header = header;
    this.recyclerViewRequirements = recyclerViewRequirements;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Nullable
  public RemoteDeviceRequirementsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable RemoteDeviceRequirementsViewModel viewModel);

  /**
   * Uses the default binding component with no parent view.
   */
  @NonNull
  public static RemoteDeviceRequirementsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemoteDeviceRequirementsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root gets no layout params from a
    // parent and is left detached.
    return ViewDataBinding.<RemoteDeviceRequirementsFragmentBinding>inflateInternal(inflater, R.layout.remote_device_requirements_fragment, null, false, _bindingComponent);
  }

  /**
   * When attachToRoot is true the inflated root is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static RemoteDeviceRequirementsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemoteDeviceRequirementsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<RemoteDeviceRequirementsFragmentBinding>inflateInternal(inflater, R.layout.remote_device_requirements_fragment, root, attachToRoot, _bindingComponent);
  }

  /**
   * Binds a view that is already inflated, using the default component. The cast assumes the view
   * was built from remote_device_requirements_fragment.
   */
  public static RemoteDeviceRequirementsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteDeviceRequirementsFragmentBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (RemoteDeviceRequirementsFragmentBinding)bind(_bindingComponent, view, R.layout.remote_device_requirements_fragment);
  }
}
