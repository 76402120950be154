/*
 * Holds typed references to every view of the add-spot-radius layout, the included header binding
 * and the bindable AddSpotRadiusViewModel, so a fragment can work with them without looking views
 * up by id. The static inflate and bind overloads all end in ViewDataBinding's inflateInternal or
 * bind, always with R.layout.add_spot_radius_fragment. The overloads without a component pass
 * DataBindingUtil's default component. The concrete setViewModel is left to the subclass, which in
 * this program stores the model in mViewModel and schedules a rebind.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.AddSpotRadiusViewModel;
import com.google.android.gms.maps.MapView;

public abstract class AddSpotRadiusFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addSpotRadiusDescription;

  @NonNull
  public final TextView addSpotRadiusTitle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView editRadiusDescription1;

  @NonNull
  public final SeekBar editRadiusSeekBar;

  @NonNull
  public final MapView groupMap;

  /**
   * Nested binding for the included header layout rather than a view; it has its own variables and
   * pending bindings, which the subclass drives.
   */
  @NonNull
  public final HeaderTransparentLayoutV3Binding header;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView radiusDescription1;

  @NonNull
  public final TextView radiusDescription3;

  @NonNull
  public final SeekBar radiusSeekBar;

  @NonNull
  public final TextView spotAddress;

  @NonNull
  public final ImageView spotImageView;

  @NonNull
  public final TextView spotName;

  @NonNull
  public final ConstraintLayout spotRadiusBottomSheet;

  @NonNull
  public final ConstraintLayout spotRadiusEditBottomSheet;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final ImageView tabEditRadius;

  @NonNull
  public final Button updateButton;

  /**
   * Null until setViewModel is called; the subclass reads it on each bind pass and on each click,
   * so clearing it makes the views fall back to empty or default values.
   */
  @Bindable
  public AddSpotRadiusViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding; the
   * subclass passes 4, one each for spot, isEditing, header and spotRadius.
   */
  public AddSpotRadiusFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addSpotRadiusDescription, TextView addSpotRadiusTitle, ImageView backButton,
      Button cancelButton, TextView editRadiusDescription1, SeekBar editRadiusSeekBar,
      MapView groupMap, HeaderTransparentLayoutV3Binding header, Button nextButton,
      TextView radiusDescription1, TextView radiusDescription3, SeekBar radiusSeekBar,
      TextView spotAddress, ImageView spotImageView, TextView spotName,
      ConstraintLayout spotRadiusBottomSheet, ConstraintLayout spotRadiusEditBottomSheet,
      ImageView tab, ImageView tabEditRadius, Button updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSpotRadiusDescription = addSpotRadiusDescription;
    this.addSpotRadiusTitle = addSpotRadiusTitle;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.editRadiusDescription1 = editRadiusDescription1;
    this.editRadiusSeekBar = editRadiusSeekBar;
    this.groupMap = groupMap;
    this.header = header;
    this.nextButton = nextButton;
    this.radiusDescription1 = radiusDescription1;
    this.radiusDescription3 = radiusDescription3;
    this.radiusSeekBar = radiusSeekBar;
    this.spotAddress = spotAddress;
    this.spotImageView = spotImageView;
    this.spotName = spotName;
    this.spotRadiusBottomSheet = spotRadiusBottomSheet;
    this.spotRadiusEditBottomSheet = spotRadiusEditBottomSheet;
    this.tab = tab;
    this.tabEditRadius = tabEditRadius;
    this.updateButton = updateButton;
  }

  /**
   * Implementations are expected to store the model in mViewModel and request a rebind; a null
   * model is accepted.
   */
  public abstract void setViewModel(@Nullable AddSpotRadiusViewModel viewModel);

  @Nullable
  public AddSpotRadiusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AddSpotRadiusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so custom adapters installed through
    // DataBindingUtil apply here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddSpotRadiusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout; with attachToRoot false the root is only used for layout
    // parameters, as with LayoutInflater.
    return ViewDataBinding.<AddSpotRadiusFragmentBinding>inflateInternal(inflater, R.layout.add_spot_radius_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddSpotRadiusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddSpotRadiusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's own layout parameters are not applied until the caller
    // adds the view somewhere.
    return ViewDataBinding.<AddSpotRadiusFragmentBinding>inflateInternal(inflater, R.layout.add_spot_radius_fragment, null, false, component);
  }

  public static AddSpotRadiusFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddSpotRadiusFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding for the layout id given here.
    return (AddSpotRadiusFragmentBinding)bind(component, view, R.layout.add_spot_radius_fragment);
  }
}
