/*
 * Declares the abstract binding for the voice activation upgrade success layout. It holds the
 * layout's close button, setup button, image and two text views as public final fields, along with
 * the bindable view model, and leaves setViewModel to a subclass. The static inflate overloads
 * create the views from R.layout.voice_activation_upgrade_success_fragment, with or without a
 * parent, and bind attaches to a view already inflated from that layout. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationUpgradeSuccessViewModel;

public abstract class VoiceActivationUpgradeSuccessFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonSetupVoiceAlerts;

  @NonNull
  public final ImageView imageViewSuccess;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Read by getViewModel; this class never writes it and leaves that to setViewModel.
   */
  @Bindable
  public VoiceActivationUpgradeSuccessViewModel mViewModel;

  public VoiceActivationUpgradeSuccessFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonClose, Button buttonSetupVoiceAlerts,
      ImageView imageViewSuccess, TextView textViewDescription1, TextView textViewTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonSetupVoiceAlerts = buttonSetupVoiceAlerts;
    this.imageViewSuccess = imageViewSuccess;
    this.textViewDescription1 = textViewDescription1;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable VoiceActivationUpgradeSuccessViewModel viewModel);

  @Nullable
  public VoiceActivationUpgradeSuccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VoiceActivationUpgradeSuccessFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceActivationUpgradeSuccessFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the new views are added to root; when root is null, nothing is
    // attached.
    return ViewDataBinding.<VoiceActivationUpgradeSuccessFragmentBinding>inflateInternal(inflater, R.layout.voice_activation_upgrade_success_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceActivationUpgradeSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceActivationUpgradeSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root view itself.
    return ViewDataBinding.<VoiceActivationUpgradeSuccessFragmentBinding>inflateInternal(inflater, R.layout.voice_activation_upgrade_success_fragment, null, false, component);
  }

  public static VoiceActivationUpgradeSuccessFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceActivationUpgradeSuccessFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, because the cast assumes bind returns a binding of this
    // type.
    return (VoiceActivationUpgradeSuccessFragmentBinding)bind(component, view, R.layout.voice_activation_upgrade_success_fragment);
  }
}
