/*
 * Declares the typed views, the nested pin binding and the view-model slot for the PIN-entry
 * layout, plus static factories that inflate or attach it. The overloads without a component
 * forward to those that take one, using DataBindingUtil's default component. Those in turn call
 * inflateInternal or bind with the layout resource. A subclass supplies setViewModel, and
 * getViewModel returns whatever that stores in mViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationEnterPinViewModel;

public abstract class VoiceActivationEnterPinFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  /**
   * A nested binding for the included PIN layout rather than a plain view, so its digits and state
   * are set through its own setters.
   */
  @NonNull
  public final PinLayoutBinding pin;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Null until setViewModel stores a value; getViewModel returns this field directly.
   */
  @Bindable
  public VoiceActivationEnterPinViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the implementation
   * passes 6.
   */
  public VoiceActivationEnterPinFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonClose, PinLayoutBinding pin,
      TextView textViewDescription, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.pin = pin;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable VoiceActivationEnterPinViewModel viewModel);

  @Nullable
  public VoiceActivationEnterPinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VoiceActivationEnterPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceActivationEnterPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoiceActivationEnterPinFragmentBinding>inflateInternal(inflater, R.layout.voice_activation_enter_pin_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceActivationEnterPinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceActivationEnterPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned binding's root to a view
    // hierarchy itself.
    return ViewDataBinding.<VoiceActivationEnterPinFragmentBinding>inflateInternal(inflater, R.layout.voice_activation_enter_pin_fragment, null, false, component);
  }

  public static VoiceActivationEnterPinFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceActivationEnterPinFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from voice_activation_enter_pin_fragment.
    return (VoiceActivationEnterPinFragmentBinding)bind(component, view, R.layout.voice_activation_enter_pin_fragment);
  }
}
