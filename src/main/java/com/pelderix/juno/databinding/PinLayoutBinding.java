/*
 * Declares the four single-digit EditText fields of the pin_layout layout and five bindable
 * values: one string per digit plus a verification state from FragmentVerificationScreenViewModel.
 * The setters are abstract, left to a generated implementation that marks its own dirty bits. Each
 * getter returns the field as last stored, which is null until a setter or direct write sets it.
 * Inflation and binding go through ViewDataBinding with the pin_layout id, using the default
 * component unless one is supplied.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel;

public abstract class PinLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText pin1;

  @NonNull
  public final EditText pin2;

  @NonNull
  public final EditText pin3;

  @NonNull
  public final EditText pin4;

  @Bindable
  public String mFirstDigit;

  @Bindable
  public String mSecondDigit;

  @Bindable
  public String mThirdDigit;

  @Bindable
  public String mFourthDigit;

  @Bindable
  public FragmentVerificationScreenViewModel.State mVerificationState;

  /**
   * The four EditText arguments are stored in order as pin1 to pin4 and cannot be reassigned
   * afterwards.
   */
  public PinLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText pin1, EditText pin2, EditText pin3, EditText pin4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
  }

  public abstract void setFirstDigit(@Nullable String firstDigit);

  @Nullable
  public String getFirstDigit() {
    return mFirstDigit;
  }

  public abstract void setSecondDigit(@Nullable String secondDigit);

  @Nullable
  public String getSecondDigit() {
    return mSecondDigit;
  }

  public abstract void setThirdDigit(@Nullable String thirdDigit);

  @Nullable
  public String getThirdDigit() {
    return mThirdDigit;
  }

  public abstract void setFourthDigit(@Nullable String fourthDigit);

  @Nullable
  public String getFourthDigit() {
    return mFourthDigit;
  }

  /**
   * Setting the state through this method lets the implementation flag a rebind; writing the
   * public mVerificationState field directly bypasses the setter.
   */
  public abstract void setVerificationState(@Nullable FragmentVerificationScreenViewModel.State verificationState);

  @Nullable
  public FragmentVerificationScreenViewModel.State getVerificationState() {
    return mVerificationState;
  }

  @NonNull
  public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root, and the result is typed as
    // PinLayoutBinding.
    return ViewDataBinding.<PinLayoutBinding>inflateInternal(inflater, R.layout.pin_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the root view detached.
    return ViewDataBinding.<PinLayoutBinding>inflateInternal(inflater, R.layout.pin_layout, null, false, component);
  }

  public static PinLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, passing pin_layout so the library can choose the
    // binding class for it.
    return (PinLayoutBinding)bind(component, view, R.layout.pin_layout);
  }
}
