/*
 * Declares the views and included bindings of the account-recovery verification screen, with a
 * bindable RecoverAccountVerificationViewModel. It offers static inflate and bind methods that
 * create the binding from the fragment_recover_account_verification layout. Subclasses receive the
 * views from their constructor and must implement setViewModel.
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
import com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountVerificationViewModel;
import com.pelderix.juno.util.components.ProgressView;

public abstract class FragmentRecoverAccountVerificationBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final InformationCardBinding informationCard;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final Button textViewCreateAccount;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final VerificationCodeBinding verificationCode;

  /**
   * Read by getViewModel. It is written only through setViewModel, whose body the subclass
   * provides.
   */
  @Bindable
  public RecoverAccountVerificationViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable fields this binding can track. Each view argument is
   * stored unchanged in the matching final field.
   */
  public FragmentRecoverAccountVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonContinue, InformationCardBinding informationCard,
      ProgressView progressView, Button textViewCreateAccount, TextView textViewTitle,
      VerificationCodeBinding verificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.informationCard = informationCard;
    this.progressView = progressView;
    this.textViewCreateAccount = textViewCreateAccount;
    this.textViewTitle = textViewTitle;
    this.verificationCode = verificationCode;
  }

  public abstract void setViewModel(@Nullable RecoverAccountVerificationViewModel viewModel);

  @Nullable
  public RecoverAccountVerificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecoverAccountVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecoverAccountVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated and which binding class is built for it.
    return ViewDataBinding.<FragmentRecoverAccountVerificationBinding>inflateInternal(inflater, R.layout.fragment_recover_account_verification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecoverAccountVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecoverAccountVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentRecoverAccountVerificationBinding>inflateInternal(inflater, R.layout.fragment_recover_account_verification, null, false, component);
  }

  @Deprecated
  public static FragmentRecoverAccountVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view that was inflated from this layout. The result is cast to this
    // binding type.
    return (FragmentRecoverAccountVerificationBinding)bind(component, view, R.layout.fragment_recover_account_verification);
  }

  public static FragmentRecoverAccountVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
