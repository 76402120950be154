/*
 * Exposes the views of the location_permission_bottom_sheet_fragment layout as typed fields and
 * holds the LocationPermissionBottomSheetViewModel that a concrete subclass attaches to them.
 * Instances come from the static inflate overloads, which create a new view tree from that layout,
 * or from bind, which wraps a tree already inflated from it. Overloads that take no component pass
 * DataBindingUtil's default component. The subclass provides setViewModel, and getViewModel reads
 * back the field it stores.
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

import com.pelderix.juno.R;
import com.pelderix.juno.features.permission.ui.viewModel.LocationPermissionBottomSheetViewModel;

public abstract class LocationPermissionBottomSheetFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonOpenSettings;

  /**
   * The dividers are typed as plain View, so only View methods are available on them without a
   * cast. The subclass fills divider1 to divider4 from slots 7, 9, 11 and 13.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * The subclass fills step1 to step3 from slots 8, 10 and 12, which sit between the divider
   * slots.
   */
  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step3;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The subclass reads this field on each close or open-settings tap. When it is null, both
   * buttons do nothing.
   */
  @Bindable
  public LocationPermissionBottomSheetViewModel mViewModel;

  /**
   * The thirteen views arrive already resolved, and only the parameter order decides which field
   * each one lands in. A subclass must therefore pass them in exactly this order, not in slot
   * order.
   */
  public LocationPermissionBottomSheetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonClose, Button buttonOpenSettings, View divider1,
      View divider2, View divider3, View divider4, ImageView imageViewIcon, TextView step1,
      TextView step2, TextView step3, ImageView tab, TextView textViewDescription,
      TextView textViewTitle) {
    // _localFieldCount sizes the base class's store of observed sources. The subclass passes 0
    // because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonOpenSettings = buttonOpenSettings;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.imageViewIcon = imageViewIcon;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.tab = tab;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable LocationPermissionBottomSheetViewModel viewModel);

  @Nullable
  public LocationPermissionBottomSheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LocationPermissionBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. A null root leaves the top view's layout
    // params unresolved against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationPermissionBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationPermissionBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.location_permission_bottom_sheet_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LocationPermissionBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationPermissionBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree is detached, so the caller must add getRoot() to a container.
    return ViewDataBinding.<LocationPermissionBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.location_permission_bottom_sheet_fragment, null, false, component);
  }

  public static LocationPermissionBottomSheetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationPermissionBottomSheetFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from location_permission_bottom_sheet_fragment,
    // or the base lookup cannot return this binding type for the cast.
    return (LocationPermissionBottomSheetFragmentBinding)bind(component, view, R.layout.location_permission_bottom_sheet_fragment);
  }
}
