/*
 * Declares the typed view references and the bindable view-model variable for the plans comparison
 * table layout, and offers static factories for it. The inflate overloads inflate
 * R.layout.plans_comparison_table_fragment, optionally attached to a parent, and bind wraps an
 * existing view. Each uses the default binding component unless one is passed. setViewModel is
 * left to a concrete subclass, and getViewModel returns whatever mViewModel holds.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.subscriptions.ui.viewModel.PlansComparisonTableViewModel;

public abstract class PlansComparisonTableFragmentBinding extends ViewDataBinding {
  /**
   * Final view references, each set once by the constructor in parameter order.
   */
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView currentSelection;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final LinearLayout table;

  @NonNull
  public final TextView textViewPlansComparison;

  @Bindable
  public PlansComparisonTableViewModel mViewModel;

  public PlansComparisonTableFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonClose, ImageView currentSelection, ImageView tab,
      LinearLayout table, TextView textViewPlansComparison) {
    // _localFieldCount is handed to the base class, which sizes its observed-field slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.currentSelection = currentSelection;
    this.tab = tab;
    this.table = table;
    this.textViewPlansComparison = textViewPlansComparison;
  }

  public abstract void setViewModel(@Nullable PlansComparisonTableViewModel viewModel);

  @Nullable
  public PlansComparisonTableViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlansComparisonTableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlansComparisonTableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlansComparisonTableFragmentBinding>inflateInternal(inflater, R.layout.plans_comparison_table_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PlansComparisonTableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout is inflated detached, with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlansComparisonTableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlansComparisonTableFragmentBinding>inflateInternal(inflater, R.layout.plans_comparison_table_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static PlansComparisonTableFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlansComparisonTableFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PlansComparisonTableFragmentBinding)bind(component, view, R.layout.plans_comparison_table_fragment);
  }
}
