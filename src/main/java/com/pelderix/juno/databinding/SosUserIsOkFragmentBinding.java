/*
 * Typed handle for the SOS "user is OK" layout, built on ViewDataBinding. It exposes the
 * main-screen button, a guideline, the resolved image and two text views as final fields, plus a
 * bindable view-model slot. All creation runs through the static inflate and bind methods, which
 * pass R.layout.sos_user_is_ok_fragment to ViewDataBinding. The overloads without a component
 * supply DataBindingUtil's default one. The concrete subclass implements setViewModel.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.sos.viewModel.SOSUserIsOkViewModel;

public abstract class SosUserIsOkFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonMainScreen;

  @NonNull
  public final Guideline guideline60;

  @NonNull
  public final ImageView imageViewSOSResolved;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewTitleSOSResolved;

  @Bindable
  public SOSUserIsOkViewModel mViewModel;

  public SosUserIsOkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonMainScreen, Guideline guideline60, ImageView imageViewSOSResolved,
      TextView textViewDescription2, TextView textViewTitleSOSResolved) {
    // Forwards the component, root and tracked-field count to ViewDataBinding, then keeps the
    // resolved views; every view field is final, so it is fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMainScreen = buttonMainScreen;
    this.guideline60 = guideline60;
    this.imageViewSOSResolved = imageViewSOSResolved;
    this.textViewDescription2 = textViewDescription2;
    this.textViewTitleSOSResolved = textViewTitleSOSResolved;
  }

  /**
   * The subclass implementation also sets a dirty bit and requests a rebind, so a caller sets the
   * model through this method rather than writing mViewModel directly.
   */
  public abstract void setViewModel(@Nullable SOSUserIsOkViewModel viewModel);

  @Nullable
  public SOSUserIsOkViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SosUserIsOkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form passes the default component, so it yields the same binding as the
    // deprecated four-argument form given DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SosUserIsOkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the inflated view to root; a null root leaves it unattached.
    return ViewDataBinding.<SosUserIsOkFragmentBinding>inflateInternal(inflater, R.layout.sos_user_is_ok_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SosUserIsOkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SosUserIsOkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places getRoot() into a
    // hierarchy.
    return ViewDataBinding.<SosUserIsOkFragmentBinding>inflateInternal(inflater, R.layout.sos_user_is_ok_fragment, null, false, component);
  }

  public static SosUserIsOkFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SosUserIsOkFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view that was already inflated from this layout, selected by the
    // layout id.
    return (SosUserIsOkFragmentBinding)bind(component, view, R.layout.sos_user_is_ok_fragment);
  }
}
