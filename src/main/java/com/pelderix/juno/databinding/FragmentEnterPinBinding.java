/*
 * Declares the abstract binding for the fragment_enter_pin layout. Public final fields expose its
 * buttons, texts, containers and the included pin layout binding, and mViewModel holds the
 * EnterPinViewModel. The static inflate and bind methods create an instance for that layout.
 * setViewModel is left to a concrete subclass, and the plain overloads fall back to
 * DataBindingUtil's default component.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel;

public abstract class FragmentEnterPinBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonEnterPin;

  @NonNull
  public final ConstraintLayout containerCreateNewAccount;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewLock;

  /**
   * A binding for the included pin layout rather than a plain view.
   */
  @NonNull
  public final PinLayoutBinding pin;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textViewCreateAccount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewIncorrectPin;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Null until a view model is supplied; read through getViewModel.
   */
  @Bindable
  public EnterPinViewModel mViewModel;

  public FragmentEnterPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonClose, Button buttonEnterPin, ConstraintLayout containerCreateNewAccount,
      ImageView imageViewArrow, ImageView imageViewLock, PinLayoutBinding pin, ScrollView scrollview,
      TextView textViewCreateAccount, TextView textViewDescription, TextView textViewIncorrectPin,
      TextView textViewTitle) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonEnterPin = buttonEnterPin;
    this.containerCreateNewAccount = containerCreateNewAccount;
    this.imageViewArrow = imageViewArrow;
    this.imageViewLock = imageViewLock;
    this.pin = pin;
    this.scrollview = scrollview;
    this.textViewCreateAccount = textViewCreateAccount;
    this.textViewDescription = textViewDescription;
    this.textViewIncorrectPin = textViewIncorrectPin;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable EnterPinViewModel viewModel);

  @Nullable
  public EnterPinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both plain inflate shortcuts delegate to the deprecated overloads with the default
    // component; attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_enter_pin and returns its binding, typed here as
    // FragmentEnterPinBinding.
    return ViewDataBinding.<FragmentEnterPinBinding>inflateInternal(inflater, R.layout.fragment_enter_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentEnterPinBinding>inflateInternal(inflater, R.layout.fragment_enter_pin, null, false, component);
  }

  public static FragmentEnterPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterPinBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of fragment_enter_pin; the cast assumes the view came from
    // that layout.
    return (FragmentEnterPinBinding)bind(component, view, R.layout.fragment_enter_pin);
  }
}
