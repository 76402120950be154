/*
 * Abstract binding for the in_app_notifications_fragment layout. It holds final references to the
 * included header binding, the empty-state image and texts, the notifications RecyclerView and two
 * SwipeRefreshLayout containers, plus the bindable view model. All static inflate and bind
 * factories go through ViewDataBinding with R.layout.in_app_notifications_fragment, and that call
 * returns the concrete subclass. setViewModel is abstract so the subclass can store the model,
 * mark itself dirty and schedule a rebind.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelderix.juno.R;
import com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel;

public abstract class InAppNotificationsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final HeaderLayoutBinding headerSettings;

  @NonNull
  public final AppCompatImageView imageViewEmptyState;

  @NonNull
  public final RecyclerView recyclerViewNotifications;

  /**
   * Shown when the notification list is empty and gone otherwise; the subclass always sets this
   * one and swipeRefreshList to opposite visibilities.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshEmptyList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshList;

  @NonNull
  public final AppCompatTextView textViewDescriptionEmptyState;

  @NonNull
  public final AppCompatTextView textViewTitleEmptyState;

  /**
   * Public so the subclass can assign it in setViewModel before requesting a rebind; getViewModel
   * returns whatever was stored last.
   */
  @Bindable
  public InAppNotificationsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass tracks (2 in
   * InAppNotificationsFragmentBindingImpl). The view arguments are taken from its mapped bindings
   * array.
   */
  public InAppNotificationsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderLayoutBinding headerSettings,
      AppCompatImageView imageViewEmptyState, RecyclerView recyclerViewNotifications,
      SwipeRefreshLayout swipeRefreshEmptyList, SwipeRefreshLayout swipeRefreshList,
      AppCompatTextView textViewDescriptionEmptyState,
      AppCompatTextView textViewTitleEmptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerSettings = headerSettings;
    this.imageViewEmptyState = imageViewEmptyState;
    this.recyclerViewNotifications = recyclerViewNotifications;
    this.swipeRefreshEmptyList = swipeRefreshEmptyList;
    this.swipeRefreshList = swipeRefreshList;
    this.textViewDescriptionEmptyState = textViewDescriptionEmptyState;
    this.textViewTitleEmptyState = textViewTitleEmptyState;
  }

  public abstract void setViewModel(
      @Nullable InAppNotificationsViewModel viewModel);

  @Nullable
  public InAppNotificationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InAppNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InAppNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed to this class; with
    // attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<InAppNotificationsFragmentBinding>inflateInternal(inflater, R.layout.in_app_notifications_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static InAppNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InAppNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached view with no parent layout params.
    return ViewDataBinding.<InAppNotificationsFragmentBinding>inflateInternal(inflater, R.layout.in_app_notifications_fragment, null, false, component);
  }

  public static InAppNotificationsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InAppNotificationsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from in_app_notifications_fragment, whose
    // layout id selects the binding.
    return (InAppNotificationsFragmentBinding)bind(component, view, R.layout.in_app_notifications_fragment);
  }
}
