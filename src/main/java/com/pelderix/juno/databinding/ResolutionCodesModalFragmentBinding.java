/*
 * Declares the typed view holder for resolution_codes_modal_fragment. It keeps a RecyclerView for
 * the sheet list, a title and a description TextView, and the bound ResolutionCodesViewModel.
 * Subclasses pass the views to the constructor and implement setViewModel. The static inflate and
 * bind methods build an instance from new or existing views, using the default binding component
 * when none is passed.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.sos.viewModel.ResolutionCodesViewModel;

public abstract class ResolutionCodesModalFragmentBinding extends ViewDataBinding {
  /**
   * ResolutionCodesModalFragmentBindingImpl sets no adapter or data on this list.
   */
  @NonNull
  public final RecyclerView recyclerViewBottomSheet;

  @NonNull
  public final TextView textViewResolutionCodeDescription;

  @NonNull
  public final TextView textViewResolutionCodeTitle;

  /**
   * Holds the reference stored by setViewModel, and getViewModel returns it unchanged.
   */
  @Bindable
  public ResolutionCodesViewModel mViewModel;

  /**
   * The Impl passes 0 for _localFieldCount because it observes no fields.
   */
  public ResolutionCodesModalFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewBottomSheet,
      TextView textViewResolutionCodeDescription, TextView textViewResolutionCodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewBottomSheet = recyclerViewBottomSheet;
    this.textViewResolutionCodeDescription = textViewResolutionCodeDescription;
    this.textViewResolutionCodeTitle = textViewResolutionCodeTitle;
  }

  public abstract void setViewModel(@Nullable ResolutionCodesViewModel viewModel);

  @Nullable
  public ResolutionCodesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout with its binding. attachToRoot decides whether the view is added to root.
   */
  @NonNull
  public static ResolutionCodesModalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResolutionCodesModalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResolutionCodesModalFragmentBinding>inflateInternal(inflater, R.layout.resolution_codes_modal_fragment, root, attachToRoot, component);
  }

  /**
   * Uses a null root and false for attachToRoot, so the new view has no parent.
   */
  @NonNull
  public static ResolutionCodesModalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResolutionCodesModalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResolutionCodesModalFragmentBinding>inflateInternal(inflater, R.layout.resolution_codes_modal_fragment, null, false, component);
  }

  /**
   * Wraps an existing view from resolution_codes_modal_fragment. The cast assumes the view came
   * from that layout.
   */
  public static ResolutionCodesModalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResolutionCodesModalFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ResolutionCodesModalFragmentBinding)bind(component, view, R.layout.resolution_codes_modal_fragment);
  }
}
