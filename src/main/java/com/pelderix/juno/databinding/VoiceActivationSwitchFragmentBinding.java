/*
 * Gives typed access to the voice activation switch screen's layout: nine non-null view references
 * and a bindable view model slot, all fixed once by a concrete subclass's constructor. Callers get
 * an instance by inflating the layout through one of the static inflate overloads or by attaching
 * to an already inflated view with bind. Every path ends in the data binding library's own inflate
 * or bind helper, keyed by the same layout resource. The view model is written only through the
 * abstract setter, so the subclass decides how a new value reaches the views.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationSwitchViewModel;

public abstract class VoiceActivationSwitchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonActivationSettings;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonSwitch;

  @NonNull
  public final LinearLayout containerNote;

  @NonNull
  public final ImageView imageViewVoiceFreeTrial;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The subclass setter assigns this field and getViewModel returns it unchecked, so it stays null
   * until a view model is set.
   */
  @Bindable
  public VoiceActivationSwitchViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in its final field; the component, root and local field
   * count go straight to ViewDataBinding.
   */
  public VoiceActivationSwitchFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonActivationSettings, ImageButton buttonClose,
      Button buttonSwitch, LinearLayout containerNote, ImageView imageViewVoiceFreeTrial,
      ImageView tab, TextView textViewDescription1, TextView textViewNote, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonActivationSettings = buttonActivationSettings;
    this.buttonClose = buttonClose;
    this.buttonSwitch = buttonSwitch;
    this.containerNote = containerNote;
    this.imageViewVoiceFreeTrial = imageViewVoiceFreeTrial;
    this.tab = tab;
    this.textViewDescription1 = textViewDescription1;
    this.textViewNote = textViewNote;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Null is accepted; implementations are expected to store the value in mViewModel and schedule a
   * rebind.
   */
  public abstract void setViewModel(@Nullable VoiceActivationSwitchViewModel viewModel);

  @Nullable
  public VoiceActivationSwitchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VoiceActivationSwitchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; with attachToRoot false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceActivationSwitchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoiceActivationSwitchFragmentBinding>inflateInternal(inflater, R.layout.voice_activation_switch_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceActivationSwitchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceActivationSwitchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<VoiceActivationSwitchFragmentBinding>inflateInternal(inflater, R.layout.voice_activation_switch_fragment, null, false, component);
  }

  public static VoiceActivationSwitchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceActivationSwitchFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from voice_activation_switch_fragment, the layout id
    // passed to the lookup.
    return (VoiceActivationSwitchFragmentBinding)bind(component, view, R.layout.voice_activation_switch_fragment);
  }
}
