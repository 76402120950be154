/*
 * Declares the typed binding for the downgrade_bottom_sheet layout: final references to its nine
 * views and a bindable SubscriptionPlansViewModel, with static inflate and bind helpers. The
 * inflate overloads either attach to a parent or not, and those without a component argument use
 * the default data binding component. bind wraps a view that was already inflated. setViewModel is
 * left to the subclass, which stores the model and schedules a rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel;

public abstract class DowngradeBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonDowngrade;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Backs getViewModel; it should be changed through setViewModel so that the binding is marked
   * dirty.
   */
  @Bindable
  public SubscriptionPlansViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the view
   * references are fixed for the binding's lifetime.
   */
  public DowngradeBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, ImageButton buttonClose, Button buttonDowngrade, View divider,
      ImageView imageViewIcon, RecyclerView recyclerView, ImageView tab,
      TextView textViewDescription, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonClose = buttonClose;
    this.buttonDowngrade = buttonDowngrade;
    this.divider = divider;
    this.imageViewIcon = imageViewIcon;
    this.recyclerView = recyclerView;
    this.tab = tab;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable SubscriptionPlansViewModel viewModel);

  @Nullable
  public SubscriptionPlansViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot chooses whether the inflated sheet is added to root, which may be null.
   */
  @NonNull
  public static DowngradeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DowngradeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DowngradeBottomSheetBinding>inflateInternal(inflater, R.layout.downgrade_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DowngradeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DowngradeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add the returned root view itself.
    return ViewDataBinding.<DowngradeBottomSheetBinding>inflateInternal(inflater, R.layout.downgrade_bottom_sheet, null, false, component);
  }

  public static DowngradeBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DowngradeBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from downgrade_bottom_sheet.
    return (DowngradeBottomSheetBinding)bind(component, view, R.layout.downgrade_bottom_sheet);
  }
}
