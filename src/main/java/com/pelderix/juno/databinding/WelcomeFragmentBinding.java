/*
 * Declares typed view references and a view model slot for the welcome layout, plus static ways to
 * obtain a binding for it. The inflate overloads load R.layout.welcome_fragment, either into an
 * optional parent or detached. The bind overloads wrap a view that is already inflated. Overloads
 * without a component argument pass DataBindingUtil's default component. The concrete setViewModel
 * is left to a subclass, and getViewModel returns whatever mViewModel holds, possibly null.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel;

public abstract class WelcomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCreateAccount;

  @NonNull
  public final Button buttonGetStarted;

  @NonNull
  public final ImageView buttonSharedElement;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final LinearLayoutCompat buttonsContainer;

  @NonNull
  public final ImageView imageViewMainIcon;

  @NonNull
  public final ImageView imageViewSoSecure;

  @NonNull
  public final ImageView imageViewWelcomeImage1;

  @NonNull
  public final ImageView imageViewWelcomeImage2;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView textViewAppVersion;

  @NonNull
  public final TextView textViewWelcomeDescription;

  @Bindable
  public WelcomeViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the concrete binding tracks.
   * The welcome implementation passes 1, for the view model's current state.
   */
  public WelcomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCreateAccount, Button buttonGetStarted, ImageView buttonSharedElement,
      Button buttonSignIn, LinearLayoutCompat buttonsContainer, ImageView imageViewMainIcon,
      ImageView imageViewSoSecure, ImageView imageViewWelcomeImage1,
      ImageView imageViewWelcomeImage2, ConstraintLayout mainContainer, TextView textViewAppVersion,
      TextView textViewWelcomeDescription) {
    // Each view argument arrives already cast from the inflated layout and is stored once in a
    // final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCreateAccount = buttonCreateAccount;
    this.buttonGetStarted = buttonGetStarted;
    this.buttonSharedElement = buttonSharedElement;
    this.buttonSignIn = buttonSignIn;
    this.buttonsContainer = buttonsContainer;
    this.imageViewMainIcon = imageViewMainIcon;
    this.imageViewSoSecure = imageViewSoSecure;
    this.imageViewWelcomeImage1 = imageViewWelcomeImage1;
    this.imageViewWelcomeImage2 = imageViewWelcomeImage2;
    this.mainContainer = mainContainer;
    this.textViewAppVersion = textViewAppVersion;
    this.textViewWelcomeDescription = textViewWelcomeDescription;
  }

  public abstract void setViewModel(@Nullable WelcomeViewModel viewModel);

  @Nullable
  public WelcomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the deprecated overload below takes an explicit
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated root is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<WelcomeFragmentBinding>inflateInternal(inflater, R.layout.welcome_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form, returning a binding whose root view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<WelcomeFragmentBinding>inflateInternal(inflater, R.layout.welcome_fragment, null, false, component);
  }

  public static WelcomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from welcome_fragment; the base bind method receives
    // that layout id to choose the binding class.
    return (WelcomeFragmentBinding)bind(component, view, R.layout.welcome_fragment);
  }
}
