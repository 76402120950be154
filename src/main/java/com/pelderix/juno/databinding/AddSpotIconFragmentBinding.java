/*
 * Declares the binding for the add-spot-icon layout. The views with ids are exposed as final
 * fields set once in the constructor, and the view model sits in a bindable field that a concrete
 * subclass fills through setViewModel. Static inflate and bind methods create the binding or
 * attach it to an inflated view. The overloads without a component pass the default component from
 * DataBindingUtil and fall through to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with this layout's resource id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.AddSpotIconViewModel;
import com.google.android.gms.maps.MapView;

public abstract class AddSpotIconFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button addSpotButton;

  @NonNull
  public final TextView addSpotIconDescription;

  @NonNull
  public final TextView addSpotIconTitle;

  @NonNull
  public final TextView editSpotIconTitle;

  @NonNull
  public final MapView groupMap;

  /**
   * Binding object of the included header layout, not a View.
   */
  @NonNull
  public final HeaderTransparentLayoutV3Binding header;

  @NonNull
  public final RecyclerView rvSpotIcons;

  @NonNull
  public final ConstraintLayout spotIconBottomSheet;

  @NonNull
  public final ImageView tab;

  /**
   * Written by the subclass's setViewModel; getViewModel only returns it, so it is null until one
   * is set.
   */
  @Bindable
  public AddSpotIconViewModel mViewModel;

  public AddSpotIconFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addSpotButton, TextView addSpotIconDescription, TextView addSpotIconTitle,
      TextView editSpotIconTitle, MapView groupMap, HeaderTransparentLayoutV3Binding header,
      RecyclerView rvSpotIcons, ConstraintLayout spotIconBottomSheet, ImageView tab) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addSpotButton = addSpotButton;
    this.addSpotIconDescription = addSpotIconDescription;
    this.addSpotIconTitle = addSpotIconTitle;
    this.editSpotIconTitle = editSpotIconTitle;
    this.groupMap = groupMap;
    this.header = header;
    this.rvSpotIcons = rvSpotIcons;
    this.spotIconBottomSheet = spotIconBottomSheet;
    this.tab = tab;
  }

  public abstract void setViewModel(@Nullable AddSpotIconViewModel viewModel);

  @Nullable
  public AddSpotIconViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AddSpotIconFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static AddSpotIconFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<AddSpotIconFragmentBinding>inflateInternal(inflater, R.layout.add_spot_icon_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddSpotIconFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static AddSpotIconFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root view itself.
    return ViewDataBinding.<AddSpotIconFragmentBinding>inflateInternal(inflater, R.layout.add_spot_icon_fragment, null, false, component);
  }

  public static AddSpotIconFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static AddSpotIconFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from add_spot_icon_fragment; the cast expects the view to
    // come from that layout.
    return (AddSpotIconFragmentBinding)bind(component, view, R.layout.add_spot_icon_fragment);
  }
}
