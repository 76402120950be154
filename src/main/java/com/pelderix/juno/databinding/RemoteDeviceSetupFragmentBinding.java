/*
 * Binding for the remote_device_setup_fragment layout: it holds typed references to that layout's
 * views and an optional RemoteDeviceSetupViewModel. Every static inflate and bind overload
 * forwards to a ViewDataBinding helper along with R.layout.remote_device_setup_fragment. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract because setViewModel has no body here, so a concrete subclass must supply it.
 */
public abstract class RemoteDeviceSetupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonPrimarySetup;

  @NonNull
  public final Button buttonSecondarySetup;

  @NonNull
  public final ConstraintLayout container;

  /**
   * This field holds a binding object for a nested layout rather than a view, so the header's
   * views are reached through it.
   */
  @NonNull
  public final HeaderTransparentLayoutV1Binding header;

  @NonNull
  public final LottieAnimationView remoteDeviceSetupAnimation;

  @NonNull
  public final TextView textViewAddDeviceDescription;

  @NonNull
  public final TextView textViewAddDeviceTitle;

  @NonNull
  public final TextView textViewCompleted;

  /**
   * getViewModel returns this field directly, so it reads null until something assigns it.
   */
  @Bindable
  public RemoteDeviceSetupViewModel mViewModel;

  public RemoteDeviceSetupFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonPrimarySetup, Button buttonSecondarySetup,
      ConstraintLayout container, HeaderTransparentLayoutV1Binding header,
      LottieAnimationView remoteDeviceSetupAnimation, TextView textViewAddDeviceDescription,
      TextView textViewAddDeviceTitle, TextView textViewCompleted) {
    // The superclass receives the bindingComponent, root view and local field count unchanged; the
    // view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimarySetup = buttonPrimarySetup;
    this.buttonSecondarySetup = buttonSecondarySetup;
    this.container = container;
    this.header = header;
    this.remoteDeviceSetupAnimation = remoteDeviceSetupAnimation;
    this.textViewAddDeviceDescription = textViewAddDeviceDescription;
    this.textViewAddDeviceTitle = textViewAddDeviceTitle;
    this.textViewCompleted = textViewCompleted;
  }

  public abstract void setViewModel(@Nullable RemoteDeviceSetupViewModel viewModel);

  @Nullable
  public RemoteDeviceSetupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RemoteDeviceSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps this overload equivalent to calling the four-argument
    // form with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteDeviceSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned here is tied to this fragment's layout id, whichever component is
    // passed.
    return ViewDataBinding.<RemoteDeviceSetupFragmentBinding>inflateInternal(inflater, R.layout.remote_device_setup_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RemoteDeviceSetupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteDeviceSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Using a null parent and attachToRoot false means the inflated root is not added to any
    // ViewGroup, so the caller must attach it.
    return ViewDataBinding.<RemoteDeviceSetupFragmentBinding>inflateInternal(inflater, R.layout.remote_device_setup_fragment, null, false, component);
  }

  public static RemoteDeviceSetupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteDeviceSetupFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, with the layout id passed so it
    // matches this layout.
    return (RemoteDeviceSetupFragmentBinding)bind(component, view, R.layout.remote_device_setup_fragment);
  }
}
