/*
 * Declares the view fields and the bindable view model for the cancel_sos_fragment layout, leaving
 * setViewModel abstract. Static inflate and bind methods create or attach a binding for that
 * layout, using the default DataBindingUtil component when none is given.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel;
import com.pelderix.juno.util.components.SlidingButton;

public abstract class CancelSosFragmentBinding extends ViewDataBinding {

  @NonNull
  public final SlidingButton buttonSlider;

  @NonNull
  public final EditText editTextCancel1;

  @NonNull
  public final EditText editTextCancel2;

  @NonNull
  public final EditText editTextCancel3;

  @NonNull
  public final EditText editTextCancel4;

  @NonNull
  public final Button skipCountdownButton;

  @NonNull
  public final TextView textViewErrorText;

  @NonNull
  public final TextView textViewSOSActiveMessage;

  @Bindable
  public CancelSOSViewModel mViewModel;

  public CancelSosFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingButton buttonSlider, EditText editTextCancel1, EditText editTextCancel2,
      EditText editTextCancel3, EditText editTextCancel4, Button skipCountdownButton,
      TextView textViewErrorText, TextView textViewSOSActiveMessage) {
    // _localFieldCount tells the base class how many observed fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSlider = buttonSlider;
    this.editTextCancel1 = editTextCancel1;
    this.editTextCancel2 = editTextCancel2;
    this.editTextCancel3 = editTextCancel3;
    this.editTextCancel4 = editTextCancel4;
    this.skipCountdownButton = skipCountdownButton;
    this.textViewErrorText = textViewErrorText;
    this.textViewSOSActiveMessage = textViewSOSActiveMessage;
  }

  /**
   * Subclasses store the model, mark their bindings dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable CancelSOSViewModel viewModel);

  @Nullable
  public CancelSOSViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CancelSosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CancelSosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelSosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to the given parent during inflation.
    return ViewDataBinding.<CancelSosFragmentBinding>inflateInternal(inflater, R.layout.cancel_sos_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CancelSosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CancelSosFragmentBinding>inflateInternal(inflater, R.layout.cancel_sos_fragment, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from cancel_sos_fragment rather than inflating a new
   * one.
   */
  public static CancelSosFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelSosFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from cancel_sos_fragment.
    return (CancelSosFragmentBinding)bind(component, view, R.layout.cancel_sos_fragment);
  }
}
