/*
 * Inflates or binds the login screen layout and keeps typed references to its two buttons and its
 * three nested include bindings (header titles, information card and phone number input). The
 * screen's view model is held in a bindable field that getViewModel reads. Setting it is left to a
 * concrete subclass, which must store it and schedule a rebind. Every static factory ends in one
 * of the base class helpers and passes this layout's resource id, so the binding returned always
 * matches fragment_login_screen.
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
import com.pelderix.juno.features.signIn.ui.viewModel.FragmentLoginScreenViewModel;

public abstract class FragmentLoginScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonCreateAccount;

  @NonNull
  public final HeaderMultipleTitlesLayoutBinding headerTitles;

  @NonNull
  public final InformationCardBinding informationCard;

  @NonNull
  public final EditTextLayoutBinding inputPhoneNumber;

  /**
   * Set this through setViewModel, which also marks the binding dirty and requests a rebind;
   * writing the field directly changes nothing on screen until something else triggers a pass.
   */
  @Bindable
  public FragmentLoginScreenViewModel mViewModel;

  public FragmentLoginScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonContinue, Button buttonCreateAccount,
      HeaderMultipleTitlesLayoutBinding headerTitles, InformationCardBinding informationCard,
      EditTextLayoutBinding inputPhoneNumber) {
    // The local field count is the number of observable slots the subclass watches; the subclass
    // passes 5, one for each id that its onFieldChange handles.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.buttonCreateAccount = buttonCreateAccount;
    this.headerTitles = headerTitles;
    this.informationCard = informationCard;
    this.inputPhoneNumber = inputPhoneNumber;
  }

  /**
   * Implementations must store the model in mViewModel and schedule a rebind so the views pick up
   * its LiveData.
   */
  public abstract void setViewModel(@Nullable FragmentLoginScreenViewModel viewModel);

  @Nullable
  public FragmentLoginScreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true; the layout id fixes which
    // binding class comes back.
    return ViewDataBinding.<FragmentLoginScreenBinding>inflateInternal(inflater, R.layout.fragment_login_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<FragmentLoginScreenBinding>inflateInternal(inflater, R.layout.fragment_login_screen, null, false, component);
  }

  public static FragmentLoginScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_login_screen layout for the cast to this type to
    // hold.
    return (FragmentLoginScreenBinding)bind(component, view, R.layout.fragment_login_screen);
  }
}
