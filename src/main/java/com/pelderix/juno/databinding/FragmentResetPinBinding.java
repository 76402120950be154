/*
 * Holds typed references to the fragment_reset_pin layout: a next button, a description text, a
 * ProgressView, nested bindings for a header and a PIN layout, and a ResetPinViewModel. Its static
 * inflate and bind methods turn the layout id into an instance through ViewDataBinding. The
 * overloads that take no component pass DataBindingUtil's default component, and a subclass
 * supplies setViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.resetPin.ResetPinViewModel;
import com.pelderix.juno.util.components.ProgressView;

public abstract class FragmentResetPinBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNext;

  /**
   * header and pin are bindings of included layouts, so their own views are reached through those
   * objects rather than through fields of this class.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ComponentPinLayoutBinding pin;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView textViewResetPinDescription;

  /**
   * The subclass's setter writes this field and notifies listeners, so writing the field directly
   * bypasses that notification.
   */
  @Bindable
  public ResetPinViewModel mViewModel;

  /**
   * Every view and nested binding is resolved before this constructor runs, so it only stores them
   * in final fields.
   */
  public FragmentResetPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonNext, HeaderLayoutBinding header, ComponentPinLayoutBinding pin,
      ProgressView progressView, TextView textViewResetPinDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.header = header;
    this.pin = pin;
    this.progressView = progressView;
    this.textViewResetPinDescription = textViewResetPinDescription;
  }

  public abstract void setViewModel(@Nullable ResetPinViewModel viewModel);

  @Nullable
  public ResetPinViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the new view is added to root; with a non-null root and false, root
   * only supplies layout params.
   */
  @NonNull
  public static FragmentResetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResetPinBinding>inflateInternal(inflater, R.layout.fragment_reset_pin, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static FragmentResetPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentResetPinBinding>inflateInternal(inflater, R.layout.fragment_reset_pin, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it has to come from fragment_reset_pin, since that
   * layout id is what ViewDataBinding is given.
   */
  public static FragmentResetPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetPinBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentResetPinBinding)bind(component, view, R.layout.fragment_reset_pin);
  }
}
