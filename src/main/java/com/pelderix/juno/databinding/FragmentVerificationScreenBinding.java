/*
 * Holds typed references to the views of the verification screen layout plus the bound
 * FragmentVerificationScreenViewModel. It offers static factories that either inflate that layout
 * or attach to a view already built from it. Each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated counterpart, which does the work through
 * ViewDataBinding. setViewModel is abstract, so a subclass decides how a new view model reaches
 * the views and when they rebind.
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

import com.pelderix.juno.R;
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel;

public abstract class FragmentVerificationScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  /**
   * header, informationCard and verificationCode are bindings for included layouts, so their inner
   * views are reached through those objects rather than through this class.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final InformationCardBinding informationCard;

  @NonNull
  public final TextView textViewDescription2;

  /**
   * This field and textViewVerificationDescription2 are typed as Button, unlike
   * textViewDescription2, which is a plain TextView.
   */
  @NonNull
  public final Button textViewResendCode;

  @NonNull
  public final Button textViewVerificationDescription2;

  @NonNull
  public final VerificationCodeBinding verificationCode;

  /**
   * Null until a view model is supplied; assign it through setViewModel, since writing the field
   * directly does not by itself request a rebind.
   */
  @Bindable
  public FragmentVerificationScreenViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to track; the view arguments
   * are stored exactly as the caller found them.
   */
  public FragmentVerificationScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonContinue, HeaderLayoutBinding header,
      InformationCardBinding informationCard, TextView textViewDescription2,
      Button textViewResendCode, Button textViewVerificationDescription2,
      VerificationCodeBinding verificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.header = header;
    this.informationCard = informationCard;
    this.textViewDescription2 = textViewDescription2;
    this.textViewResendCode = textViewResendCode;
    this.textViewVerificationDescription2 = textViewVerificationDescription2;
    this.verificationCode = verificationCode;
  }

  public abstract void setViewModel(@Nullable FragmentVerificationScreenViewModel viewModel);

  @Nullable
  public FragmentVerificationScreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVerificationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands over to the deprecated overload with the default component; with attachToRoot false,
    // root only supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerificationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerificationScreenBinding>inflateInternal(inflater, R.layout.fragment_verification_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerificationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerificationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVerificationScreenBinding>inflateInternal(inflater, R.layout.fragment_verification_screen, null, false, component);
  }

  public static FragmentVerificationScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerificationScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of fragment_verification_screen; the layout id selects
    // which binding type is created, which is what makes this cast hold.
    return (FragmentVerificationScreenBinding)bind(component, view, R.layout.fragment_verification_screen);
  }
}
