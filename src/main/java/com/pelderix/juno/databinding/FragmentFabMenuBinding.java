/*
 * Base binding for the fragment_fab_menu layout: it holds the views and the three included FAB
 * binding objects, and a bindable FabMenuViewModel field that subclasses set through setViewModel.
 * Every inflate and bind overload ends in a ViewDataBinding call keyed by
 * R.layout.fragment_fab_menu, and when no component is given it uses the default data binding
 * component.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentFabMenuBinding extends ViewDataBinding {
  @NonNull
  public final FabWithTagLayoutBinding fab1;

  @NonNull
  public final FabWithTagLayoutBinding fab2;

  @NonNull
  public final FabWithTagLayoutBinding fab3;

  @NonNull
  public final FloatingActionButton mainFab;

  @NonNull
  public final ImageView stroke;

  /**
   * Bindable view model read by getViewModel; it stays null until setViewModel is called.
   */
  @Bindable
  public FabMenuViewModel mViewModel;

  public FragmentFabMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FabWithTagLayoutBinding fab1, FabWithTagLayoutBinding fab2, FabWithTagLayoutBinding fab3,
      FloatingActionButton mainFab, ImageView stroke) {
    // _localFieldCount tells the base class how many observable fields the concrete binding
    // registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.fab1 = fab1;
    this.fab2 = fab2;
    this.fab3 = fab3;
    this.mainFab = mainFab;
    this.stroke = stroke;
  }

  /**
   * Subclasses store the model and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable FabMenuViewModel viewModel);

  @Nullable
  public FabMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent() instead of a caller-supplied
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentFabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentFabMenuBinding>inflateInternal(inflater, R.layout.fragment_fab_menu, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentFabMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentFabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the inflated root is not attached to any
    // parent.
    return ViewDataBinding.<FragmentFabMenuBinding>inflateInternal(inflater, R.layout.fragment_fab_menu, null, false, bindingComponent);
  }

  public static FragmentFabMenuBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentFabMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from fragment_fab_menu.
    return (FragmentFabMenuBinding)bind(bindingComponent, view, R.layout.fragment_fab_menu);
  }
}
