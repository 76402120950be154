/*
 * Gives typed access to the login layout's two buttons, to three sub-layouts held as their own
 * binding objects, and to the bound LoginViewModel. Static inflate and bind factories build the
 * binding for that layout. Overloads without a component forward to those taking DataBindingUtil's
 * default component, which pass the login_fragment id to ViewDataBinding. A subclass implements
 * setViewModel and stores the model in mViewModel for getViewModel to return.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.signIn.ui.viewModel.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonCreateAccount;

  /**
   * The header, information card and phone input are reached through their own binding objects,
   * not as plain views.
   */
  @NonNull
  public final HeaderMultipleTitlesLayoutBinding headerTitles;

  @NonNull
  public final InformationCardBinding informationCard;

  @NonNull
  public final EditTextLayoutBinding inputPhoneNumber;

  @Bindable
  public LoginViewModel mViewModel;

  public LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonContinue, Button buttonCreateAccount, HeaderMultipleTitlesLayoutBinding headerTitles,
      InformationCardBinding informationCard, EditTextLayoutBinding inputPhoneNumber) {
    // _localFieldCount sets how many observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.buttonCreateAccount = buttonCreateAccount;
    this.headerTitles = headerTitles;
    this.informationCard = informationCard;
    this.inputPhoneNumber = inputPhoneNumber;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout params.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, null, false, component);
  }

  public static LoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from login_fragment, whose id is passed to bind.
    return (LoginFragmentBinding)bind(component, view, R.layout.login_fragment);
  }
}
