/*
 * Binds the add_spot_alerts_fragment layout to typed fields: the alerts list, the alerts toggle
 * and labels, the add and cancel buttons, and the included header, plus the AddSpotAlertsViewModel
 * in mViewModel. Every static inflate and bind method passes this layout's resource id to
 * ViewDataBinding, which builds a concrete binding whose constructor fills these fields.
 * getViewModel returns whatever the concrete setViewModel stored.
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
import com.pelderix.juno.features.groups.viewModel.AddSpotAlertsViewModel;

public abstract class AddSpotAlertsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button addSpotButton;

  @NonNull
  public final TextView alertsSubtitle;

  @NonNull
  public final TextView alertsTextView;

  @NonNull
  public final ImageView alertsToggle;

  @NonNull
  public final Button cancelButton;

  /**
   * The header is an included layout, so it arrives as its own binding, and its views are reached
   * through it.
   */
  @NonNull
  public final HeaderTransparentLayoutV3Binding header;

  @NonNull
  public final RecyclerView recyclerViewSpotAlerts;

  @Bindable
  public AddSpotAlertsViewModel mViewModel;

  public AddSpotAlertsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addSpotButton, TextView alertsSubtitle, TextView alertsTextView, ImageView alertsToggle,
      Button cancelButton, HeaderTransparentLayoutV3Binding header,
      RecyclerView recyclerViewSpotAlerts) {
    // The superclass is initialised before any view is stored, and each argument is kept as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.addSpotButton = addSpotButton;
    this.alertsSubtitle = alertsSubtitle;
    this.alertsTextView = alertsTextView;
    this.alertsToggle = alertsToggle;
    this.cancelButton = cancelButton;
    this.header = header;
    this.recyclerViewSpotAlerts = recyclerViewSpotAlerts;
  }

  public abstract void setViewModel(@Nullable AddSpotAlertsViewModel viewModel);

  @Nullable
  public AddSpotAlertsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AddSpotAlertsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. attachToRoot decides whether the new view is added to root
    // or only takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddSpotAlertsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddSpotAlertsFragmentBinding>inflateInternal(inflater, R.layout.add_spot_alerts_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddSpotAlertsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddSpotAlertsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and the caller must place it.
    return ViewDataBinding.<AddSpotAlertsFragmentBinding>inflateInternal(inflater, R.layout.add_spot_alerts_fragment, null, false, component);
  }

  public static AddSpotAlertsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddSpotAlertsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (AddSpotAlertsFragmentBinding)bind(component, view, R.layout.add_spot_alerts_fragment);
  }
}
