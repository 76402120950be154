/*
 * Exposes the views of the learn_more_fragment layout as typed fields and holds the
 * LearnMoreViewModel that a concrete subclass binds to them. Callers get an instance in one of two
 * ways: the static inflate overloads build a new view tree from the layout resource, and bind
 * wraps a tree that is already inflated. Overloads without a component argument pass
 * DataBindingUtil's default component. The subclass implements setViewModel, and getViewModel only
 * reads back the field that method writes.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.dashBoard.ui.viewModel.LearnMoreViewModel;

public abstract class LearnMoreFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton imageViewCancel;

  @NonNull
  public final RecyclerView recyclerViewBottomSheet;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final TextView textView4;

  /**
   * Bindable view model property. It stays null until setViewModel runs and may be set back to
   * null later.
   */
  @Bindable
  public LearnMoreViewModel mViewModel;

  /**
   * The views arrive already resolved from the inflated tree, and the parameter order decides
   * which field each one fills. _localFieldCount tells the base class how many observable sources
   * the subclass may register.
   */
  public LearnMoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageViewCancel, RecyclerView recyclerViewBottomSheet, ImageView tab,
      TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCancel = imageViewCancel;
    this.recyclerViewBottomSheet = recyclerViewBottomSheet;
    this.tab = tab;
    this.textView4 = textView4;
  }

  public abstract void setViewModel(@Nullable LearnMoreViewModel viewModel);

  @Nullable
  public LearnMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LearnMoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. A null root leaves the top view's
    // layout params unresolved against any parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnMoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LearnMoreFragmentBinding>inflateInternal(inflater, R.layout.learn_more_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LearnMoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnMoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned tree is detached, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<LearnMoreFragmentBinding>inflateInternal(inflater, R.layout.learn_more_fragment, null, false, component);
  }

  public static LearnMoreFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearnMoreFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from learn_more_fragment, or the base lookup
    // cannot produce this binding type for the cast.
    return (LearnMoreFragmentBinding)bind(component, view, R.layout.learn_more_fragment);
  }
}
