/*
 * Declares the views and the view-model property of the manage-member screen's binding, with
 * static inflate and bind factories that all target R.layout.manage_member_fragment and use
 * DataBindingUtil.getDefaultComponent() when no component is given. setViewModel and all binding
 * logic are left to a subclass.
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
import com.pelderix.juno.features.groups.viewModel.ManageMemberViewModel;

public abstract class ManageMemberFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final RecyclerView recyclerViewMageGroup;

  @NonNull
  public final ImageView tab;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel; null until a model
   * is set.
   */
  @Bindable
  public ManageMemberViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers; the
   * views come from the subclass after it maps the layout.
   */
  public ManageMemberFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, TextView memberName, RecyclerView recyclerViewMageGroup,
      ImageView tab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.memberName = memberName;
    this.recyclerViewMageGroup = recyclerViewMageGroup;
    this.tab = tab;
  }

  @Nullable
  public ManageMemberViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ManageMemberViewModel viewModel);

  @NonNull
  public static ManageMemberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageMemberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.<ManageMemberFragmentBinding>inflateInternal(inflater, R.layout.manage_member_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ManageMemberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageMemberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated unattached.
    return ViewDataBinding.<ManageMemberFragmentBinding>inflateInternal(inflater, R.layout.manage_member_fragment, null, false, component);
  }

  public static ManageMemberFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageMemberFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a manage_member_fragment layout.
    return (ManageMemberFragmentBinding)bind(component, view, R.layout.manage_member_fragment);
  }
}
