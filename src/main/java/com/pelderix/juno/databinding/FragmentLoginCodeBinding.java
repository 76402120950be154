/*
 * Declares the typed binding for the login-code layout: public final references to its buttons,
 * text view and three included-layout bindings, plus a bindable view model field. A concrete
 * subclass supplies setViewModel. The static inflate and bind methods create or attach an instance
 * for the fragment_login_code layout. Overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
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
import com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel;

public abstract class FragmentLoginCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonResendCode;

  /**
   * Included layouts are exposed as their own binding objects, not as plain views, so their inner
   * views are reached through these fields.
   */
  @NonNull
  public final HeaderMultipleTitlesLayoutBinding headerTitles;

  @NonNull
  public final InformationCardBinding informationCard;

  @NonNull
  public final Button textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final VerificationCodeBinding verificationCode;

  /**
   * Public and read by getViewModel; subclasses are expected to assign it in setViewModel and
   * notify observers.
   */
  @Bindable
  public LoginCodeViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable fields this binding tracks.
   */
  public FragmentLoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonContinue, Button buttonResendCode,
      HeaderMultipleTitlesLayoutBinding headerTitles, InformationCardBinding informationCard,
      Button textViewDescription1, TextView textViewDescription2,
      VerificationCodeBinding verificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.buttonResendCode = buttonResendCode;
    this.headerTitles = headerTitles;
    this.informationCard = informationCard;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.verificationCode = verificationCode;
  }

  public abstract void setViewModel(@Nullable LoginCodeViewModel viewModel);

  @Nullable
  public LoginCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // returned unattached.
    return ViewDataBinding.<FragmentLoginCodeBinding>inflateInternal(inflater, R.layout.fragment_login_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<FragmentLoginCodeBinding>inflateInternal(inflater, R.layout.fragment_login_code, null, false, component);
  }

  public static FragmentLoginCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view that must come from fragment_login_code; the base result is
    // cast to this type.
    return (FragmentLoginCodeBinding)bind(component, view, R.layout.fragment_login_code);
  }
}
