/*
 * Gives typed access to the views of the timer picker layout and holds the TimePickerViewModel
 * variable they bind to. It also offers static ways to inflate that layout or to attach to a view
 * that is already inflated. Each overload without a component argument passes the default binding
 * component to the overload that takes one. Those overloads hand off to ViewDataBinding with
 * R.layout.timer_picker_fragment. setViewModel is abstract, and getViewModel returns whatever was
 * last stored in mViewModel, or null.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.tracker.ui.viewModel.TimePickerViewModel;

public abstract class TimerPickerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  /**
   * This is the binding of the included header layout rather than a plain view, so the header's
   * own variables and listeners are set through this object.
   */
  @NonNull
  public final HeaderTransparentLayoutV3Binding header;

  @NonNull
  public final ImageView imageViewTimer;

  @NonNull
  public final NumberPicker numberPicker1;

  @NonNull
  public final NumberPicker numberPicker2;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewHours;

  @NonNull
  public final TextView textViewMin;

  @NonNull
  public final ConstraintLayout timePicker;

  @Bindable
  public TimePickerViewModel mViewModel;

  /**
   * The base class uses _localFieldCount to size its table of observed fields. All view references
   * arrive already resolved and are stored once, since every field is final.
   */
  public TimerPickerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonContinue, HeaderTransparentLayoutV3Binding header, ImageView imageViewTimer,
      NumberPicker numberPicker1, NumberPicker numberPicker2, TextView textViewDescription,
      TextView textViewDescription1, TextView textViewDescription2, TextView textViewHours,
      TextView textViewMin, ConstraintLayout timePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.header = header;
    this.imageViewTimer = imageViewTimer;
    this.numberPicker1 = numberPicker1;
    this.numberPicker2 = numberPicker2;
    this.textViewDescription = textViewDescription;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewHours = textViewHours;
    this.textViewMin = textViewMin;
    this.timePicker = timePicker;
  }

  public abstract void setViewModel(@Nullable TimePickerViewModel viewModel);

  @Nullable
  public TimePickerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TimerPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. With a null root, there is no
   * parent to attach to.
   */
  @NonNull
  public static TimerPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimerPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TimerPickerFragmentBinding>inflateInternal(inflater, R.layout.timer_picker_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static TimerPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This inflates without a parent, so no container layout params are applied and the view is
    // not attached anywhere.
    return ViewDataBinding.<TimerPickerFragmentBinding>inflateInternal(inflater, R.layout.timer_picker_fragment, null, false, bindingComponent);
  }

  public static TimerPickerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimerPickerFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of an inflated timer_picker_fragment layout, and the
    // base result is cast to this type.
    return (TimerPickerFragmentBinding)bind(bindingComponent, view, R.layout.timer_picker_fragment);
  }
}
