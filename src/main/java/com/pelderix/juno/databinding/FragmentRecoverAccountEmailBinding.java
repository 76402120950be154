/*
 * Declares the typed view references and the view-model slot for the recover-account email layout,
 * along with the static entry points that create a binding for it. A caller gets an instance in
 * one of two ways: by inflating R.layout.fragment_recover_account_email through an inflate
 * overload, or by calling bind on a view already inflated from that layout. The overloads without
 * a component argument forward to the ones that take DataBindingUtil's default component. The
 * subclass implements setViewModel, which stores into mViewModel for getViewModel to return.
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
import com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountEmailViewModel;
import com.pelderix.juno.util.components.ProgressView;

/**
 * Holds one final field per exposed view or included layout. Each is assigned once in the
 * constructor and never changes afterwards.
 */
public abstract class FragmentRecoverAccountEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final InformationCardBinding informationCard;

  @NonNull
  public final EditTextLayoutBinding inputEmail;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final Button textViewCreateAccount;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWelcomeBack;

  /**
   * Current view model, null until one is set. It is public and bindable, but the subclass writes
   * it through setViewModel so that the write also marks the binding dirty and schedules a rebind.
   */
  @Bindable
  public RecoverAccountEmailViewModel mViewModel;

  /**
   * Receives views the subclass has already located. _localFieldCount tells ViewDataBinding how
   * many observed fields the binding tracks; the email implementation passes three.
   */
  public FragmentRecoverAccountEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonContinue, InformationCardBinding informationCard,
      EditTextLayoutBinding inputEmail, ProgressView progressView, Button textViewCreateAccount,
      TextView textViewTitle, TextView textViewWelcomeBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.informationCard = informationCard;
    this.inputEmail = inputEmail;
    this.progressView = progressView;
    this.textViewCreateAccount = textViewCreateAccount;
    this.textViewTitle = textViewTitle;
    this.textViewWelcomeBack = textViewWelcomeBack;
  }

  /**
   * Accepts null. With no view model the email state reads as null, so the continue button stays
   * disabled and the error caption stays hidden.
   */
  public abstract void setViewModel(@Nullable RecoverAccountEmailViewModel viewModel);

  @Nullable
  public RecoverAccountEmailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecoverAccountEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by forwarding to the component overload with DataBindingUtil's
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecoverAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned root view is not added to any parent.
    return ViewDataBinding.<FragmentRecoverAccountEmailBinding>inflateInternal(inflater, R.layout.fragment_recover_account_email, null, false, component);
  }

  @NonNull
  public static FragmentRecoverAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component. When attachToRoot is true,
    // the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecoverAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecoverAccountEmailBinding>inflateInternal(inflater, R.layout.fragment_recover_account_email, root, attachToRoot, component);
  }

  public static FragmentRecoverAccountEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecoverAccountEmailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one. The generic
    // bind result is cast to this type.
    return (FragmentRecoverAccountEmailBinding)bind(component, view, R.layout.fragment_recover_account_email);
  }
}
