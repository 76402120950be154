/*
 * Holds the terms-and-conditions screen's included header binding, its RecyclerView and a bindable
 * TermsAndConditionsViewModel. header is a nested HeaderLayoutBinding for an included layout
 * rather than a plain view, so the header's own views are reached through it. The inflate
 * overloads inflate R.layout.fragment_terms_and_condition via ViewDataBinding.inflateInternal.
 * bind wraps an already inflated root of that layout. The overloads without a component use
 * DataBindingUtil's default one, and setViewModel is left to a subclass.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.TermsAndConditionsViewModel;

public abstract class FragmentTermsAndConditionBinding extends ViewDataBinding {
  /**
   * A child binding rather than a view; use header's own fields to reach views inside the included
   * layout.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final RecyclerView recyclerViewTermsAndConditions;

  /**
   * Returned by getViewModel and set through the subclass's setViewModel. It is null before that.
   */
  @Bindable
  public TermsAndConditionsViewModel mViewModel;

  public FragmentTermsAndConditionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderLayoutBinding header,
      RecyclerView recyclerViewTermsAndConditions) {
    // The local field count passed here is the number of observable fields the concrete subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerViewTermsAndConditions = recyclerViewTermsAndConditions;
  }

  public abstract void setViewModel(@Nullable TermsAndConditionsViewModel viewModel);

  @Nullable
  public TermsAndConditionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the component registered with DataBindingUtil.setDefaultComponent, if there is one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root contributes layout parameters only and the inflated view
    // stays detached.
    return ViewDataBinding.<FragmentTermsAndConditionBinding>inflateInternal(inflater, R.layout.fragment_terms_and_condition, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view lacks layout parameters until it is attached.
    return ViewDataBinding.<FragmentTermsAndConditionBinding>inflateInternal(inflater, R.layout.fragment_terms_and_condition, null, false, component);
  }

  public static FragmentTermsAndConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsAndConditionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated fragment_terms_and_condition layout.
    return (FragmentTermsAndConditionBinding)bind(component, view, R.layout.fragment_terms_and_condition);
  }
}
