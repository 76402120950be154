/*
 * Declares the typed view fields and bindable view-model slot for the SOS emergency-service
 * layout, plus static factories that inflate or bind it. Every inflate and bind overload ends in
 * ViewDataBinding with the sos_emergency_fragment layout id. Overloads without a component pass
 * DataBindingUtil's default component. The concrete subclass fills the final view fields through
 * the constructor and implements setViewModel.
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
import com.pelderix.juno.features.sos.viewModel.SOSEmergencyViewModel;

public abstract class SosEmergencyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonBackToMainScreen;

  @NonNull
  public final Guideline guideline60;

  @NonNull
  public final ImageView imageViewSOSEmergencyService;

  @NonNull
  public final RecyclerView recyclerViewEmergencyContactsPictures;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewTitleSOSEmergencyService;

  /**
   * Stays null until setViewModel is called. getViewModel returns it unchanged, and the subclass
   * reads it again on each rebind and on each click.
   */
  @Bindable
  public SOSEmergencyViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable fields the subclass will
   * register. Each view argument is stored once and never reassigned.
   */
  public SosEmergencyFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonBackToMainScreen, Guideline guideline60,
      ImageView imageViewSOSEmergencyService, RecyclerView recyclerViewEmergencyContactsPictures,
      TextView textViewDescription1, TextView textViewTitleSOSEmergencyService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBackToMainScreen = buttonBackToMainScreen;
    this.guideline60 = guideline60;
    this.imageViewSOSEmergencyService = imageViewSOSEmergencyService;
    this.recyclerViewEmergencyContactsPictures = recyclerViewEmergencyContactsPictures;
    this.textViewDescription1 = textViewDescription1;
    this.textViewTitleSOSEmergencyService = textViewTitleSOSEmergencyService;
  }

  /**
   * The concrete subclass stores the model, sets its dirty bit, notifies property 78 and requests
   * a rebind.
   */
  public abstract void setViewModel(@Nullable SOSEmergencyViewModel viewModel);

  @Nullable
  public SOSEmergencyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters for the inflated view. With attachToRoot true, root also
   * becomes its parent.
   */
  @NonNull
  public static SosEmergencyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SosEmergencyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component through instead of the default one; the returned binding is
    // typed to this layout.
    return ViewDataBinding.<SosEmergencyFragmentBinding>inflateInternal(inflater, R.layout.sos_emergency_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SosEmergencyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SosEmergencyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root is not attached and gets no container layout
    // parameters.
    return ViewDataBinding.<SosEmergencyFragmentBinding>inflateInternal(inflater, R.layout.sos_emergency_fragment, null, false, component);
  }

  public static SosEmergencyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SosEmergencyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from sos_emergency_fragment; bind looks the binding
    // up or creates one for that layout id.
    return (SosEmergencyFragmentBinding)bind(component, view, R.layout.sos_emergency_fragment);
  }
}
