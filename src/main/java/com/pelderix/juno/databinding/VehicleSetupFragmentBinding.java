/*
 * Binds the vehicle_setup_fragment layout to a VehicleSetupViewModel. It keeps final references to
 * the layout's views, among them four nested bindings: one for the model text field and one each
 * for the make, year and colour pickers. It also holds the bindable view model. Static inflate and
 * bind methods create an instance from a LayoutInflater or from a view that is already inflated,
 * and the overloads without a component use DataBindingUtil's default one. setViewModel is left to
 * subclasses, which must store the model in mViewModel for getViewModel to return it.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel;

public abstract class VehicleSetupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ConstraintLayout buttonContainer;

  /**
   * Nested binding for the included text-field layout, not a plain EditText, so that layout's
   * variables are set through this object.
   */
  @NonNull
  public final ComponentEditTextLayoutBinding editTextModel;

  @NonNull
  public final ImageView imageViewVehicle;

  @NonNull
  public final TextView mandatoryField;

  /**
   * The three pickers share one included layout type, so each is a separate PickerLayoutBinding
   * instance, told apart only by its field.
   */
  @NonNull
  public final PickerLayoutBinding pickerColor;

  @NonNull
  public final PickerLayoutBinding pickerMake;

  @NonNull
  public final PickerLayoutBinding pickerYear;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  public VehicleSetupViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class; the views are stored exactly as given and cannot be
   * reassigned afterwards.
   */
  public VehicleSetupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonClose, ConstraintLayout buttonContainer,
      ComponentEditTextLayoutBinding editTextModel, ImageView imageViewVehicle,
      TextView mandatoryField, PickerLayoutBinding pickerColor, PickerLayoutBinding pickerMake,
      PickerLayoutBinding pickerYear, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonContainer = buttonContainer;
    this.editTextModel = editTextModel;
    this.imageViewVehicle = imageViewVehicle;
    this.mandatoryField = mandatoryField;
    this.pickerColor = pickerColor;
    this.pickerMake = pickerMake;
    this.pickerYear = pickerYear;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable VehicleSetupViewModel viewModel);

  @Nullable
  public VehicleSetupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VehicleSetupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and ends in a detached tree inflated from
    // vehicle_setup_fragment, with no parent and nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VehicleSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false leaves the new tree detached for the caller to add
    // later.
    return ViewDataBinding.<VehicleSetupFragmentBinding>inflateInternal(inflater, R.layout.vehicle_setup_fragment, null, false, component);
  }

  @NonNull
  public static VehicleSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the detached form, except that the tree is added to root when attachToRoot is true;
    // with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VehicleSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VehicleSetupFragmentBinding>inflateInternal(inflater, R.layout.vehicle_setup_fragment, root, attachToRoot, component);
  }

  public static VehicleSetupFragmentBinding bind(@NonNull View view) {
    // Resolves the binding through the default component for a view already inflated from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleSetupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for vehicle_setup_fragment on the view; the cast assumes
    // the view came from that layout.
    return (VehicleSetupFragmentBinding)bind(component, view, R.layout.vehicle_setup_fragment);
  }
}
