/*
 * Declares the view fields and the bindable view-model slot for the fragment_sms_verification
 * layout, leaving setViewModel to a subclass. Its static factories inflate that layout or bind a
 * view that is already inflated, each returning this abstract type.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.resetPin.SmsVerificationViewModel;
import com.pelderix.juno.util.components.ProgressView;

public abstract class FragmentSmsVerificationBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Guideline guideline50;

  /**
   * Included layouts such as this header and verificationCode below are exposed as their own
   * binding objects rather than as plain views.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final Button textViewResendCode;

  @NonNull
  public final TextView textViewSmsVerificationDescription;

  @NonNull
  public final VerificationCodeBinding verificationCode;

  /**
   * Holds the value last stored by the subclass's setViewModel and is read back by getViewModel;
   * it is null until one is set.
   */
  @Bindable
  public SmsVerificationViewModel mViewModel;

  /**
   * The seven views and bindings are stored as given. _localFieldCount goes to ViewDataBinding as
   * the number of fields the subclass observes.
   */
  public FragmentSmsVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonNext, Guideline guideline50, HeaderLayoutBinding header,
      ProgressView progressView, Button textViewResendCode,
      TextView textViewSmsVerificationDescription, VerificationCodeBinding verificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.guideline50 = guideline50;
    this.header = header;
    this.progressView = progressView;
    this.textViewResendCode = textViewResendCode;
    this.textViewSmsVerificationDescription = textViewSmsVerificationDescription;
    this.verificationCode = verificationCode;
  }

  public abstract void setViewModel(@Nullable SmsVerificationViewModel viewModel);

  @Nullable
  public SmsVerificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is also added to root.
    return ViewDataBinding.<FragmentSmsVerificationBinding>inflateInternal(inflater, R.layout.fragment_sms_verification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentSmsVerificationBinding>inflateInternal(inflater, R.layout.fragment_sms_verification, null, false, component);
  }

  public static FragmentSmsVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmsVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from fragment_sms_verification and casts the result to this
    // type.
    return (FragmentSmsVerificationBinding)bind(component, view, R.layout.fragment_sms_verification);
  }
}
