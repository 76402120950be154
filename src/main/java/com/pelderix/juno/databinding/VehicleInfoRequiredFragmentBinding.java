/*
 * Binds the vehicle_info_required_fragment layout to a RoadsideAndCrashRequirementsViewModel. It
 * keeps final references to the layout's views and to the included warning-card binding, plus the
 * bindable view model field. The static inflate and bind methods build an instance from a
 * LayoutInflater or from a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component. Subclasses supply setViewModel, which must store the model
 * in mViewModel for getViewModel to return it.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashRequirementsViewModel;

public abstract class VehicleInfoRequiredFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageButton buttonClose;

  /**
   * Nested binding for the included warning card rather than a plain view, so the card's own
   * variables are set through this object.
   */
  @NonNull
  public final InformationRedCardBinding containerWarningNote;

  @NonNull
  public final RecyclerView recyclerViewRequirements;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns this field directly.
   */
  @Bindable
  public RoadsideAndCrashRequirementsViewModel mViewModel;

  /**
   * The view arguments are stored as given and cannot be reassigned; _localFieldCount tells the
   * base class how many observable fields the subclass tracks.
   */
  public VehicleInfoRequiredFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonAction, ImageButton buttonClose,
      InformationRedCardBinding containerWarningNote, RecyclerView recyclerViewRequirements,
      TextView textViewDescription, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.buttonClose = buttonClose;
    this.containerWarningNote = containerWarningNote;
    this.recyclerViewRequirements = recyclerViewRequirements;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable RoadsideAndCrashRequirementsViewModel viewModel);

  @Nullable
  public RoadsideAndCrashRequirementsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VehicleInfoRequiredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VehicleInfoRequiredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false inflates a detached view tree, which the caller adds
    // to a parent later.
    return ViewDataBinding.<VehicleInfoRequiredFragmentBinding>inflateInternal(inflater, R.layout.vehicle_info_required_fragment, null, false, component);
  }

  @NonNull
  public static VehicleInfoRequiredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VehicleInfoRequiredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<VehicleInfoRequiredFragmentBinding>inflateInternal(inflater, R.layout.vehicle_info_required_fragment, root, attachToRoot, component);
  }

  public static VehicleInfoRequiredFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleInfoRequiredFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout on the given view; the cast assumes the
    // view was inflated from vehicle_info_required_fragment.
    return (VehicleInfoRequiredFragmentBinding)bind(component, view, R.layout.vehicle_info_required_fragment);
  }
}
