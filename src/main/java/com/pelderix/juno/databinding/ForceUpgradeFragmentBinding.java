/*
 * Holds the five views with ids in the force_upgrade_fragment layout, including a SlidingButton,
 * plus the view-model slot, and provides static inflate and bind factories. The subclass locates
 * the views and implements setViewModel. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and reach ViewDataBinding.inflateInternal with the layout
 * id.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.forceUpgrade.viewmodel.ForceUpgradeViewModel;
import com.pelderix.juno.util.components.SlidingButton;

public abstract class ForceUpgradeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SlidingButton buttonSlider;

  @NonNull
  public final Button buttonUpdateNow;

  @NonNull
  public final ImageView imageViewForceUpgrade;

  @NonNull
  public final TextView textViewForceUpgradeDescription;

  @NonNull
  public final TextView textViewForceUpgradeTitle;

  /**
   * Holds the last value given to setViewModel and is read back by getViewModel; it is null until
   * one is set.
   */
  @Bindable
  public ForceUpgradeViewModel mViewModel;

  /**
   * Receives views already located and cast by the subclass. _localFieldCount tells
   * ViewDataBinding how many observable slots the subclass uses.
   */
  public ForceUpgradeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingButton buttonSlider, Button buttonUpdateNow, ImageView imageViewForceUpgrade,
      TextView textViewForceUpgradeDescription, TextView textViewForceUpgradeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSlider = buttonSlider;
    this.buttonUpdateNow = buttonUpdateNow;
    this.imageViewForceUpgrade = imageViewForceUpgrade;
    this.textViewForceUpgradeDescription = textViewForceUpgradeDescription;
    this.textViewForceUpgradeTitle = textViewForceUpgradeTitle;
  }

  public abstract void setViewModel(@Nullable ForceUpgradeViewModel viewModel);

  @Nullable
  public ForceUpgradeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ForceUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForceUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForceUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForceUpgradeFragmentBinding>inflateInternal(inflater, R.layout.force_upgrade_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ForceUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ForceUpgradeFragmentBinding>inflateInternal(inflater, R.layout.force_upgrade_fragment, null, false, component);
  }

  public static ForceUpgradeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForceUpgradeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the view having been inflated from force_upgrade_fragment, since the binding is
    // looked up by that layout id.
    return (ForceUpgradeFragmentBinding)bind(component, view, R.layout.force_upgrade_fragment);
  }
}
