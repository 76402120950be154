/*
 * Declares the typed binding for fragment_tutorial_details: final references to the layout's
 * buttons, guideline, image, tab dots, text views and view pager, plus a bindable
 * TutorialDetailsViewModel slot whose setter a subclass supplies. The static inflate and bind
 * overloads all load R.layout.fragment_tutorial_details through ViewDataBinding. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelderix.juno.R;
import com.pelderix.juno.features.dashBoard.ui.viewModel.TutorialDetailsViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentTutorialDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPrevious;

  @NonNull
  public final Button buttonSubscribe;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextView textViewTutorialDescription;

  @NonNull
  public final TextView textViewTutorialTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Holds the current view model for the subclass's expressions and click handlers; it is written
   * by the subclass's setViewModel and read by getViewModel.
   */
  @Bindable
  public TutorialDetailsViewModel mViewModel;

  /**
   * The view references arrive already resolved from the subclass's binding array;
   * _localFieldCount is how many observable fields the subclass will track.
   */
  public FragmentTutorialDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonClose, ImageButton buttonNext, ImageButton buttonPrevious,
      Button buttonSubscribe, Guideline guideline50, ImageView imageView4, TabLayout tabDots,
      TextView textViewTutorialDescription, TextView textViewTutorialTitle, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.buttonSubscribe = buttonSubscribe;
    this.guideline50 = guideline50;
    this.imageView4 = imageView4;
    this.tabDots = tabDots;
    this.textViewTutorialDescription = textViewTutorialDescription;
    this.textViewTutorialTitle = textViewTutorialTitle;
    this.viewpager = viewpager;
  }

  /**
   * Implementations store the view model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable TutorialDetailsViewModel viewModel);

  @Nullable
  public TutorialDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTutorialDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorialDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into the optional parent and returns its binding; attachToRoot decides
    // whether the view is added to that parent.
    return ViewDataBinding.<FragmentTutorialDetailsBinding>inflateInternal(inflater, R.layout.fragment_tutorial_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorialDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTutorialDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentTutorialDetailsBinding>inflateInternal(inflater, R.layout.fragment_tutorial_details, null, false, component);
  }

  public static FragmentTutorialDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorialDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view of this layout instead of inflating a new one.
    return (FragmentTutorialDetailsBinding)bind(component, view, R.layout.fragment_tutorial_details);
  }
}
