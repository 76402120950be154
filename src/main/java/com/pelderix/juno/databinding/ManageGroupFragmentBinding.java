/*
 * Declares the views and the view-model property of the manage-group screen's binding and the
 * static ways to create one, leaving setViewModel and all binding logic to a subclass. Every
 * inflate and bind overload ends in R.layout.manage_group_fragment, and the overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.ManageGroupViewModel;

public abstract class ManageGroupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final TextView mangeGroupTitle;

  @NonNull
  public final RecyclerView recyclerViewMageGroup;

  @NonNull
  public final ImageView tab;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel; null until a model
   * is set.
   */
  @Bindable
  public ManageGroupViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers; the
   * four views come from the subclass after it maps the inflated layout.
   */
  public ManageGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, TextView mangeGroupTitle, RecyclerView recyclerViewMageGroup,
      ImageView tab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.mangeGroupTitle = mangeGroupTitle;
    this.recyclerViewMageGroup = recyclerViewMageGroup;
    this.tab = tab;
  }

  @Nullable
  public ManageGroupViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ManageGroupViewModel viewModel);

  @NonNull
  public static ManageGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ManageGroupFragmentBinding>inflateInternal(inflater, R.layout.manage_group_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ManageGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated unattached.
    return ViewDataBinding.<ManageGroupFragmentBinding>inflateInternal(inflater, R.layout.manage_group_fragment, null, false, component);
  }

  public static ManageGroupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageGroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a manage_group_fragment layout.
    return (ManageGroupFragmentBinding)bind(component, view, R.layout.manage_group_fragment);
  }
}
