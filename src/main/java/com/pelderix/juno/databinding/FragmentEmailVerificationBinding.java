/*
 * Declares the binding for the email verification layout: a final field for each view, including
 * the included header binding, and a bindable view-model slot. All static inflate and bind methods
 * resolve to R.layout.fragment_email_verification, and the overloads without a component pass
 * DataBindingUtil's default component. setViewModel is left abstract, and getViewModel returns the
 * mViewModel field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.signIn.ui.viewModel.EmailVerificationViewModel;

public abstract class FragmentEmailVerificationBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonResend;

  @NonNull
  public final CardView cardViewDescription;

  @NonNull
  public final ConstraintLayout containerCreateNewAccount;

  @NonNull
  public final HeaderLayoutBinding headerTitles;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView textViewCreateAccount;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewDescription3;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewTitle;

  @Bindable
  public EmailVerificationViewModel mViewModel;

  /**
   * Stores the view references passed in by a subclass; _localFieldCount goes to ViewDataBinding,
   * which uses it to size its table of observed fields.
   */
  public FragmentEmailVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonResend, CardView cardViewDescription, ConstraintLayout containerCreateNewAccount,
      HeaderLayoutBinding headerTitles, ImageView imageViewArrow, TextView textViewCreateAccount,
      TextView textViewDescription1, TextView textViewDescription2, TextView textViewDescription3,
      TextView textViewEmail, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonResend = buttonResend;
    this.cardViewDescription = cardViewDescription;
    this.containerCreateNewAccount = containerCreateNewAccount;
    this.headerTitles = headerTitles;
    this.imageViewArrow = imageViewArrow;
    this.textViewCreateAccount = textViewCreateAccount;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewDescription3 = textViewDescription3;
    this.textViewEmail = textViewEmail;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable EmailVerificationViewModel viewModel);

  @Nullable
  public EmailVerificationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_email_verification and returns the binding created for its
    // root.
    return ViewDataBinding.<FragmentEmailVerificationBinding>inflateInternal(inflater, R.layout.fragment_email_verification, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailVerificationBinding>inflateInternal(inflater, R.layout.fragment_email_verification, null, false, component);
  }

  /**
   * The view must be the root of a layout already inflated from fragment_email_verification.
   */
  public static FragmentEmailVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the generic bind is cast back to this type, which holds because the layout id
    // is fixed here.
    return (FragmentEmailVerificationBinding)bind(component, view, R.layout.fragment_email_verification);
  }
}
