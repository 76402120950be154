/*
 * Declares the binding for the overview layout. It holds references to two buttons, two
 * containers, a background image, an animation view, and title and description text, along with
 * one bindable OverviewViewModel. Setting the view model is abstract, so any use of it in the
 * views belongs to the subclass, while getViewModel just returns the stored field. The static
 * inflate and bind methods create an instance for R.layout.overview_fragment, either by inflating
 * it or from an existing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.onBoarding.ui.viewModel.OverviewViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class OverviewFragmentBinding extends ViewDataBinding {
  /**
   * Each view reference is final and set once by the constructor, so it stays the same for the
   * life of the binding.
   */
  @NonNull
  public final Button buttonSharedElement;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final LottieAnimationView overviewAnimation;

  @NonNull
  public final TextView textViewOverviewDescription;

  @NonNull
  public final TextView textViewOverviewTitle;

  /**
   * Holds the value given to setViewModel, and is null until one is set.
   */
  @Bindable
  public OverviewViewModel mViewModel;

  /**
   * Stores each view reference as it is given; _localFieldCount is passed on to ViewDataBinding.
   */
  public OverviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSharedElement, Button buttonSkip, ConstraintLayout container,
      ImageView imageViewBackground, ConstraintLayout mainContainer,
      LottieAnimationView overviewAnimation, TextView textViewOverviewDescription,
      TextView textViewOverviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSharedElement = buttonSharedElement;
    this.buttonSkip = buttonSkip;
    this.container = container;
    this.imageViewBackground = imageViewBackground;
    this.mainContainer = mainContainer;
    this.overviewAnimation = overviewAnimation;
    this.textViewOverviewDescription = textViewOverviewDescription;
    this.textViewOverviewTitle = textViewOverviewTitle;
  }

  public abstract void setViewModel(@Nullable OverviewViewModel viewModel);

  @Nullable
  public OverviewViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static OverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed directly to inflateInternal together with the layout id.
   */
  @Deprecated
  @NonNull
  public static OverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OverviewFragmentBinding>inflateInternal(inflater, R.layout.overview_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached to any view group.
   */
  @NonNull
  public static OverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OverviewFragmentBinding>inflateInternal(inflater, R.layout.overview_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from R.layout.overview_fragment, using the default component.
   */
  public static OverviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverviewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result to this binding type.
    return (OverviewFragmentBinding)bind(component, view, R.layout.overview_fragment);
  }
}
