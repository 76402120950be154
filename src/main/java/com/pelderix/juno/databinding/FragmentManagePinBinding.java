/*
 * Declares the typed binding for the fragment_manage_pin layout. Nine final fields hold the views
 * and the included header binding, and a concrete subclass hands them in once through the
 * constructor. mViewModel holds the bindable ManagePinViewModel, which subclasses assign in
 * setViewModel. The inflate overloads build the layout from R.layout.fragment_manage_pin and the
 * bind overloads attach to a view that is already inflated. The overloads without a component
 * delegate with DataBindingUtil.getDefaultComponent(), so each path ends in inflateInternal or
 * bind with the same layout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.resetPin.ManagePinViewModel;

public abstract class FragmentManagePinBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonStartPinReset;

  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final ImageView imageViewText;

  @NonNull
  public final ConstraintLayout pinSaved;

  @NonNull
  public final TextView textViewManagePinDescription;

  @NonNull
  public final TextView textViewPinSaved;

  @NonNull
  public final TextView textViewResetCode;

  @NonNull
  public final TextView textViewViaSms;

  @Bindable
  public ManagePinViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks;
   * the Impl passes 2, one for the header and one for viewModel.newPinSaved.
   */
  public FragmentManagePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonStartPinReset, HeaderLayoutBinding header, ImageView imageViewCheck,
      ImageView imageViewText, ConstraintLayout pinSaved, TextView textViewManagePinDescription,
      TextView textViewPinSaved, TextView textViewResetCode, TextView textViewViaSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStartPinReset = buttonStartPinReset;
    this.header = header;
    this.imageViewCheck = imageViewCheck;
    this.imageViewText = imageViewText;
    this.pinSaved = pinSaved;
    this.textViewManagePinDescription = textViewManagePinDescription;
    this.textViewPinSaved = textViewPinSaved;
    this.textViewResetCode = textViewResetCode;
    this.textViewViaSms = textViewViaSms;
  }

  public abstract void setViewModel(@Nullable ManagePinViewModel viewModel);

  @Nullable
  public ManagePinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentManagePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManagePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root can still supply
    // layout params without the tree being attached.
    return ViewDataBinding.<FragmentManagePinBinding>inflateInternal(inflater, R.layout.fragment_manage_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManagePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManagePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated layout is neither attached nor given layout
    // params from a parent.
    return ViewDataBinding.<FragmentManagePinBinding>inflateInternal(inflater, R.layout.fragment_manage_pin, null, false, component);
  }

  public static FragmentManagePinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManagePinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_manage_pin, since bind resolves
    // the binding class from that layout id.
    return (FragmentManagePinBinding)bind(component, view, R.layout.fragment_manage_pin);
  }
}
