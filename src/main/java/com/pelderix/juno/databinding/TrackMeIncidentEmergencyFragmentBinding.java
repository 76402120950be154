/*
 * Gives typed access to the views of the emergency incident layout and holds the
 * TrackMeIncidentEmergencyViewModel variable they bind to. Each static inflate or bind overload
 * without a component argument passes the default binding component to the overload that takes
 * one. Those overloads delegate to ViewDataBinding with
 * R.layout.track_me_incident_emergency_fragment. setViewModel is abstract, and getViewModel
 * returns whatever was last stored in mViewModel, or null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentEmergencyViewModel;

public abstract class TrackMeIncidentEmergencyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonMainScreen;

  /**
   * The guideline is exposed like the other views, although within a ConstraintLayout it only
   * serves to position its siblings.
   */
  @NonNull
  public final Guideline guideline60;

  @NonNull
  public final ImageView imageViewEmergencyService;

  @NonNull
  public final RecyclerView recyclerViewEmergencyContactsPictures;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewTitleEmergency;

  @Bindable
  public TrackMeIncidentEmergencyViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The views arrive already
   * resolved and are stored once in final fields.
   */
  public TrackMeIncidentEmergencyFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonMainScreen, Guideline guideline60,
      ImageView imageViewEmergencyService, RecyclerView recyclerViewEmergencyContactsPictures,
      TextView textViewDescription1, TextView textViewTitleEmergency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMainScreen = buttonMainScreen;
    this.guideline60 = guideline60;
    this.imageViewEmergencyService = imageViewEmergencyService;
    this.recyclerViewEmergencyContactsPictures = recyclerViewEmergencyContactsPictures;
    this.textViewDescription1 = textViewDescription1;
    this.textViewTitleEmergency = textViewTitleEmergency;
  }

  public abstract void setViewModel(@Nullable TrackMeIncidentEmergencyViewModel viewModel);

  @Nullable
  public TrackMeIncidentEmergencyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TrackMeIncidentEmergencyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. With a null root, there is
   * nothing to attach to.
   */
  @NonNull
  public static TrackMeIncidentEmergencyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackMeIncidentEmergencyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TrackMeIncidentEmergencyFragmentBinding>inflateInternal(inflater, R.layout.track_me_incident_emergency_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static TrackMeIncidentEmergencyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This inflates without a parent, so no container layout params are applied and the view is
    // not attached anywhere.
    return ViewDataBinding.<TrackMeIncidentEmergencyFragmentBinding>inflateInternal(inflater, R.layout.track_me_incident_emergency_fragment, null, false, bindingComponent);
  }

  public static TrackMeIncidentEmergencyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackMeIncidentEmergencyFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of an inflated track_me_incident_emergency_fragment
    // layout, and the base result is cast to this type.
    return (TrackMeIncidentEmergencyFragmentBinding)bind(bindingComponent, view, R.layout.track_me_incident_emergency_fragment);
  }
}
