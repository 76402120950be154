/*
 * Holds typed references to the views of the voice_activation_reset_fragment layout, the binding
 * of its included done-style header, and a VoiceActivationResetViewModel slot. It also provides
 * static factories that either inflate the layout or attach to an existing view. Overloads without
 * a component argument use DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one. A concrete subclass sets each final field once in the constructor and
 * implements setViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationResetViewModel;

public abstract class VoiceActivationResetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonMainScreen;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout containerReset;

  /**
   * Holds the binding of the included header rather than a view; the concrete binding pushes its
   * title, icon and left and right click listeners into it.
   */
  @NonNull
  public final HeaderLayoutDoneBinding header;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textViewResetVoiceDescription;

  @NonNull
  public final View view5;

  @Bindable
  public VoiceActivationResetViewModel mViewModel;

  /**
   * Argument order matters, because the concrete binding passes entries of its view array by index
   * in exactly this sequence.
   */
  public VoiceActivationResetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonMainScreen, ConstraintLayout constraintLayout4,
      ConstraintLayout containerReset, HeaderLayoutDoneBinding header, TextView textView10,
      TextView textViewResetVoiceDescription, View view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMainScreen = buttonMainScreen;
    this.constraintLayout4 = constraintLayout4;
    this.containerReset = containerReset;
    this.header = header;
    this.textView10 = textView10;
    this.textViewResetVoiceDescription = textViewResetVoiceDescription;
    this.view5 = view5;
  }

  /**
   * Implemented by the concrete binding, which marks its view-model bit dirty and requests a
   * rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable VoiceActivationResetViewModel viewModel);

  @Nullable
  public VoiceActivationResetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VoiceActivationResetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceActivationResetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<VoiceActivationResetFragmentBinding>inflateInternal(inflater, R.layout.voice_activation_reset_fragment, root, attachToRoot, dataBindingComponent);
  }

  @NonNull
  public static VoiceActivationResetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceActivationResetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<VoiceActivationResetFragmentBinding>inflateInternal(inflater, R.layout.voice_activation_reset_fragment, null, false, dataBindingComponent);
  }

  public static VoiceActivationResetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceActivationResetFragmentBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    // Returns the binding for a view inflated from voice_activation_reset_fragment; the cast
    // assumes that layout.
    return (VoiceActivationResetFragmentBinding)bind(dataBindingComponent, view, R.layout.voice_activation_reset_fragment);
  }
}
