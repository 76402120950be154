/*
 * Holds typed references to the views of the add_or_edit_spot_location_fragment layout and to the
 * screen's view model, so a fragment can reach the map, the search bar, the spot editor sheet and
 * its buttons without looking them up by id. Instances come through the static inflate and bind
 * methods, which all hand this layout's resource id to ViewDataBinding. The constructor then
 * stores each view in a final field. The view model lives in mViewModel, which a concrete
 * setViewModel writes and getViewModel reads back.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.AddOrEditSpotLocationViewModel;
import com.google.android.gms.maps.MapView;

public abstract class AddOrEditSpotLocationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCurrentLocation;

  @NonNull
  public final Button buttonDeleteSpot;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonSaveChanges;

  @NonNull
  public final SeekBar editRadiusSeekBar;

  @NonNull
  public final ConstraintLayout editSpotBottomSheet;

  @NonNull
  public final TextView editSpotIconTitle;

  @NonNull
  public final TextView editSpotNameTitle;

  @NonNull
  public final TextView editSpotRadiusTitle;

  @NonNull
  public final MapView groupMap;

  /**
   * The included header and name-input layouts are exposed as their own binding objects rather
   * than as plain views, so their inner views are reached through these fields.
   */
  @NonNull
  public final HeaderTransparentLayoutV3Binding header;

  @NonNull
  public final EditTextLayoutBinding inputEditSpotName;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView rvSpotIcons;

  @NonNull
  public final ConstraintLayout searchLocationLayout;

  @NonNull
  public final ImageView searchViewCloseIcon;

  @NonNull
  public final ConstraintLayout searchViewContainer;

  @NonNull
  public final EditText searchViewText;

  @NonNull
  public final ImageView tabEditSpot;

  @Bindable
  public AddOrEditSpotLocationViewModel mViewModel;

  public AddOrEditSpotLocationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCurrentLocation, Button buttonDeleteSpot, Button buttonNext,
      Button buttonSaveChanges, SeekBar editRadiusSeekBar, ConstraintLayout editSpotBottomSheet,
      TextView editSpotIconTitle, TextView editSpotNameTitle, TextView editSpotRadiusTitle,
      MapView groupMap, HeaderTransparentLayoutV3Binding header,
      EditTextLayoutBinding inputEditSpotName, ConstraintLayout mainLayout,
      RecyclerView rvSpotIcons, ConstraintLayout searchLocationLayout, ImageView searchViewCloseIcon,
      ConstraintLayout searchViewContainer, EditText searchViewText, ImageView tabEditSpot) {
    // The superclass is set up with the binding component, root view and local field count before
    // any view field is assigned. The remaining arguments are stored unchanged, so each one must
    // already belong to the same inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCurrentLocation = buttonCurrentLocation;
    this.buttonDeleteSpot = buttonDeleteSpot;
    this.buttonNext = buttonNext;
    this.buttonSaveChanges = buttonSaveChanges;
    this.editRadiusSeekBar = editRadiusSeekBar;
    this.editSpotBottomSheet = editSpotBottomSheet;
    this.editSpotIconTitle = editSpotIconTitle;
    this.editSpotNameTitle = editSpotNameTitle;
    this.editSpotRadiusTitle = editSpotRadiusTitle;
    this.groupMap = groupMap;
    this.header = header;
    this.inputEditSpotName = inputEditSpotName;
    this.mainLayout = mainLayout;
    this.rvSpotIcons = rvSpotIcons;
    this.searchLocationLayout = searchLocationLayout;
    this.searchViewCloseIcon = searchViewCloseIcon;
    this.searchViewContainer = searchViewContainer;
    this.searchViewText = searchViewText;
    this.tabEditSpot = tabEditSpot;
  }

  /**
   * Left abstract so the concrete binding decides how storing a view model refreshes the bound
   * views.
   */
  public abstract void setViewModel(@Nullable AddOrEditSpotLocationViewModel viewModel);

  @Nullable
  public AddOrEditSpotLocationViewModel getViewModel() {
    // Returns whatever mViewModel holds, which is null before a view model has been stored.
    return mViewModel;
  }

  @NonNull
  public static AddOrEditSpotLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload. When
    // attachToRoot is true, the inflated view is added to root. Otherwise root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddOrEditSpotLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddOrEditSpotLocationFragmentBinding>inflateInternal(inflater, R.layout.add_or_edit_spot_location_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddOrEditSpotLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddOrEditSpotLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached anywhere, and
    // the caller must add it to a container itself.
    return ViewDataBinding.<AddOrEditSpotLocationFragmentBinding>inflateInternal(inflater, R.layout.add_or_edit_spot_location_fragment, null, false, component);
  }

  public static AddOrEditSpotLocationFragmentBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddOrEditSpotLocationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an add_or_edit_spot_location_fragment inflation, because the
    // cast assumes the binding found for this layout id is of this type.
    return (AddOrEditSpotLocationFragmentBinding)bind(component, view, R.layout.add_or_edit_spot_location_fragment);
  }
}
