/*
 * Declares the typed view references and view-model slot for the recover-account phone layout,
 * plus the static factories that produce a binding for it. An instance comes either from inflating
 * R.layout.fragment_recover_account_phone or from bind on a view already inflated from that
 * layout. The overloads that omit the component forward to the ones taking DataBindingUtil's
 * default component. setViewModel is left to a subclass, while getViewModel just returns
 * mViewModel.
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
import com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountPhoneViewModel;
import com.pelderix.juno.util.components.ProgressView;

/**
 * Six final view fields, set once in the constructor. Unlike the email layout, there is no
 * welcome-back text view.
 */
public abstract class FragmentRecoverAccountPhoneBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final InformationCardBinding informationCard;

  @NonNull
  public final EditTextLayoutBinding inputPhoneNumber;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final Button textViewCreateAccount;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Bindable view-model slot, null until a subclass's setViewModel stores a value.
   */
  @Bindable
  public RecoverAccountPhoneViewModel mViewModel;

  /**
   * Takes views a subclass has already located and keeps them in final fields. _localFieldCount is
   * passed to ViewDataBinding as the number of observed fields.
   */
  public FragmentRecoverAccountPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonContinue, InformationCardBinding informationCard,
      EditTextLayoutBinding inputPhoneNumber, ProgressView progressView,
      Button textViewCreateAccount, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.informationCard = informationCard;
    this.inputPhoneNumber = inputPhoneNumber;
    this.progressView = progressView;
    this.textViewCreateAccount = textViewCreateAccount;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Nullable by signature; storing the value and scheduling a rebind are up to the implementing
   * subclass.
   */
  public abstract void setViewModel(@Nullable RecoverAccountPhoneViewModel viewModel);

  @Nullable
  public RecoverAccountPhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecoverAccountPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecoverAccountPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated root detached from any parent.
    return ViewDataBinding.<FragmentRecoverAccountPhoneBinding>inflateInternal(inflater, R.layout.fragment_recover_account_phone, null, false, component);
  }

  @NonNull
  public static FragmentRecoverAccountPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component. The layout is attached to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecoverAccountPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecoverAccountPhoneBinding>inflateInternal(inflater, R.layout.fragment_recover_account_phone, root, attachToRoot, component);
  }

  public static FragmentRecoverAccountPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecoverAccountPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view from the phone layout rather than inflating a new one, and casts the
    // generic result to this type.
    return (FragmentRecoverAccountPhoneBinding)bind(component, view, R.layout.fragment_recover_account_phone);
  }
}
