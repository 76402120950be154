/*
 * Declares the binding type for the PIN-creation layout. It exposes the create button, the
 * description text and the included header and PIN bindings as public fields, plus a bindable view
 * model. Static inflate and bind methods create instances for fragment_pin_creation_screen, and
 * subclasses supply setViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentPinCreationScreenViewModel;

public abstract class FragmentPinCreationScreenBinding extends ViewDataBinding { 
    @NonNull
    
    
    public final android.widget.Button buttonCreatePin;
    @NonNull
    
    public final HeaderLayoutBinding header;
    @NonNull
    
    public final ComponentPinLayoutBinding pin;
    @NonNull
    
    public final android.widget.TextView textViewDescriptionCreatePin;

  /**
   * getViewModel returns this field as is, while storing a model is left to the abstract
   * setViewModel.
   */
  @Bindable
  public FragmentPinCreationScreenViewModel mViewModel;





  /**
   * _localFieldCount tells ViewDataBinding how many observed slots the concrete binding uses. The
   * view references are stored exactly as passed in.
   */
  public FragmentPinCreationScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button buttonCreatePin
    , HeaderLayoutBinding header
    , ComponentPinLayoutBinding pin
    , android.widget.TextView textViewDescriptionCreatePin
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCreatePin = buttonCreatePin;
    this.header = header;
    this.pin = pin;
    this.textViewDescriptionCreatePin = textViewDescriptionCreatePin;
  }

  public abstract void setViewModel(@Nullable FragmentPinCreationScreenViewModel viewModel);

    @Nullable
    public FragmentPinCreationScreenViewModel getViewModel() {
      return mViewModel;
    }

  @NonNull
  public static FragmentPinCreationScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentPinCreationScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPinCreationScreenBinding>inflateInternal(inflater, R.layout.fragment_pin_creation_screen, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentPinCreationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentPinCreationScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Using a null parent and false inflates a detached view that is not added to any parent.
    return ViewDataBinding.<FragmentPinCreationScreenBinding>inflateInternal(inflater, R.layout.fragment_pin_creation_screen, null, false, component);
  }
  public static FragmentPinCreationScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentPinCreationScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here ties the view to fragment_pin_creation_screen before the result is
    // cast to this type.
    return (FragmentPinCreationScreenBinding)bind(component, view, R.layout.fragment_pin_creation_screen);
  }
}
