/*
 * Holds typed references to the splash layout's logo image, its Lottie progress animation and its
 * root ConstraintLayout, plus a bindable view-model slot. The static inflate overloads inflate
 * R.layout.fragment_splash_screen through ViewDataBinding.inflateInternal. bind wraps a view that
 * was already inflated from that layout. The overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take it
 * explicitly. FragmentSplashScreenBindingImpl supplies setViewModel and the rebind state.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.splashScreen.ui.viewModel.FragmentSplashScreenViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentSplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewLogo;

  @NonNull
  public final LottieAnimationView progressbar;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Read by getViewModel and written by the subclass's setViewModel. It stays null until a model
   * is set.
   */
  @Bindable
  public FragmentSplashScreenViewModel mViewModel;

  public FragmentSplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewLogo, LottieAnimationView progressbar,
      ConstraintLayout rootView) {
    // The third argument is the number of observable fields this binding tracks. The subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewLogo = imageViewLogo;
    this.progressbar = progressbar;
    this.rootView = rootView;
  }

  /**
   * Subclasses decide what setting the model does. The splash subclass only stores it.
   */
  public abstract void setViewModel(@Nullable FragmentSplashScreenViewModel viewModel);

  @Nullable
  public FragmentSplashScreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on whatever component the app registered with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<FragmentSplashScreenBinding>inflateInternal(inflater, R.layout.fragment_splash_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root without parent layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<FragmentSplashScreenBinding>inflateInternal(inflater, R.layout.fragment_splash_screen, null, false, component);
  }

  public static FragmentSplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_splash_screen layout, or the lookup for
    // this layout id will not yield this binding type.
    return (FragmentSplashScreenBinding)bind(component, view, R.layout.fragment_splash_screen);
  }
}
