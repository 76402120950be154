/*
 * Typed handle for the SOS service-unavailable layout, built on ViewDataBinding. It holds the
 * button, warning image and title views as final fields, plus a bindable view-model slot.
 * Instances come only from the static inflate and bind methods, and each of these ends in a
 * ViewDataBinding call with R.layout.sos_service_unavailable_fragment. The short overloads only
 * add DataBindingUtil's default component. A model is stored through the abstract setViewModel,
 * which the concrete subclass implements.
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
import com.pelderix.juno.features.sos.viewModel.SOSServiceUnavailableViewModel;

public abstract class SosServiceUnavailableFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonBackToMainScreen;

  @NonNull
  public final ImageView imageViewWarning;

  @NonNull
  public final TextView textViewTitle;

  @Bindable
  public SOSServiceUnavailableViewModel mViewModel;

  public SosServiceUnavailableFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonBackToMainScreen, ImageView imageViewWarning,
      TextView textViewTitle) {
    // _localFieldCount goes straight to ViewDataBinding; the views arrive already resolved from
    // the layout, so this constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBackToMainScreen = buttonBackToMainScreen;
    this.imageViewWarning = imageViewWarning;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Abstract so that the subclass can flag the change and schedule a rebind as well as store the
   * field.
   */
  public abstract void setViewModel(@Nullable SOSServiceUnavailableViewModel viewModel);

  @Nullable
  public SOSServiceUnavailableViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SosServiceUnavailableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SosServiceUnavailableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; with a null root nothing is
    // attached.
    return ViewDataBinding.<SosServiceUnavailableFragmentBinding>inflateInternal(inflater, R.layout.sos_service_unavailable_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SosServiceUnavailableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SosServiceUnavailableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view comes back detached, and the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<SosServiceUnavailableFragmentBinding>inflateInternal(inflater, R.layout.sos_service_unavailable_fragment, null, false, component);
  }

  public static SosServiceUnavailableFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SosServiceUnavailableFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one; the layout id
    // tells ViewDataBinding which binding to build.
    return (SosServiceUnavailableFragmentBinding)bind(component, view, R.layout.sos_service_unavailable_fragment);
  }
}
