/*
 * Holds typed references to the views of the voice_activation_phrase_fragment layout, plus a slot
 * for a VoiceActivationPhraseViewModel, and offers static ways to create or attach that holder.
 * The inflate overloads without a component argument fetch DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads hand the layout id to
 * ViewDataBinding.inflateInternal, and bind does the same for a view that already exists. A
 * concrete subclass fills every final field once through the constructor and supplies
 * setViewModel, so the view references never change after construction.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel;

public abstract class VoiceActivationPhraseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final LinearLayout containerSuggestedPhrase;

  @NonNull
  public final EditText editTextInput;

  /**
   * Holds the binding of an included header layout rather than a view, so the header's own views
   * are reached through that binding.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final LinearLayout inputPhraseContainer;

  @NonNull
  public final TextView textExtraRules;

  @NonNull
  public final TextView textServerError;

  @NonNull
  public final TextView textViewPhrase;

  @NonNull
  public final TextView textViewPhraseSubtitle;

  @NonNull
  public final TextView textViewRule1;

  @NonNull
  public final TextView textViewRule2;

  @NonNull
  public final TextView textViewRule3;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewDivider;

  @Bindable
  public VoiceActivationPhraseViewModel mViewModel;

  /**
   * The subclass passes each view after locating it in the inflated layout; _localFieldCount tells
   * ViewDataBinding how many observable slots to reserve for change tracking.
   */
  public VoiceActivationPhraseFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonContinue, LinearLayout containerSuggestedPhrase,
      EditText editTextInput, HeaderLayoutBinding header, LinearLayout inputPhraseContainer,
      TextView textExtraRules, TextView textServerError, TextView textViewPhrase,
      TextView textViewPhraseSubtitle, TextView textViewRule1, TextView textViewRule2,
      TextView textViewRule3, TextView textViewTitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.containerSuggestedPhrase = containerSuggestedPhrase;
    this.editTextInput = editTextInput;
    this.header = header;
    this.inputPhraseContainer = inputPhraseContainer;
    this.textExtraRules = textExtraRules;
    this.textServerError = textServerError;
    this.textViewPhrase = textViewPhrase;
    this.textViewPhraseSubtitle = textViewPhraseSubtitle;
    this.textViewRule1 = textViewRule1;
    this.textViewRule2 = textViewRule2;
    this.textViewRule3 = textViewRule3;
    this.textViewTitle = textViewTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * Left to the concrete binding, which decides how a new model triggers a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable VoiceActivationPhraseViewModel viewModel);

  @Nullable
  public VoiceActivationPhraseViewModel getViewModel() {
    // Returns whatever was last stored, which is null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static VoiceActivationPhraseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null unless the app has installed a default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceActivationPhraseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // inflateInternal inflates the layout by its resource id and returns the binding attached to
    // it; with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<VoiceActivationPhraseFragmentBinding>inflateInternal(inflater, R.layout.voice_activation_phrase_fragment, root, attachToRoot, dataBindingComponent);
  }

  @NonNull
  public static VoiceActivationPhraseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceActivationPhraseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<VoiceActivationPhraseFragmentBinding>inflateInternal(inflater, R.layout.voice_activation_phrase_fragment, null, false, dataBindingComponent);
  }

  public static VoiceActivationPhraseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceActivationPhraseFragmentBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    // Returns the binding for a view inflated from voice_activation_phrase_fragment; the cast
    // assumes the view really came from that layout.
    return (VoiceActivationPhraseFragmentBinding)bind(dataBindingComponent, view, R.layout.voice_activation_phrase_fragment);
  }
}
