/*
 * Gives typed access to the test phrase screen's layout: an animation view, action button,
 * progress container, seek bar, image and four text views, plus header and inputPhrase, nested
 * bindings for layouts included inside it, and a bindable view model slot. A concrete subclass
 * fills every final field through the constructor and implements setViewModel. Instances come from
 * the static inflate overloads, which inflate voice_activation_test_phrase_fragment, or from bind
 * on an existing view. The overloads without a component argument delegate to the deprecated ones,
 * passing the library's default component.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationTestPhraseViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class VoiceActivationTestPhraseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ConstraintLayout containerProgress;

  /**
   * This is a binding object, not a view; the included header's root and views are reached through
   * it.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ImageView imageViewTestState;

  /**
   * Also a nested binding; the views of the phrase input live inside it rather than as fields
   * here.
   */
  @NonNull
  public final EditTextLayoutBinding inputPhrase;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textViewTestPhraseDescription1;

  @NonNull
  public final TextView textViewTestPhraseDescription2;

  @NonNull
  public final TextView textViewTestPhraseTime;

  @NonNull
  public final TextView textViewTestState;

  /**
   * getViewModel returns this field without any check, so it stays null until setViewModel stores
   * a value.
   */
  @Bindable
  public VoiceActivationTestPhraseViewModel mViewModel;

  /**
   * All references are stored unchanged; the superclass receives the component, root and local
   * field count as given.
   */
  public VoiceActivationTestPhraseFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView, Button buttonAction,
      ConstraintLayout containerProgress, HeaderLayoutBinding header, ImageView imageViewTestState,
      EditTextLayoutBinding inputPhrase, SeekBar seekBar, TextView textViewTestPhraseDescription1,
      TextView textViewTestPhraseDescription2, TextView textViewTestPhraseTime,
      TextView textViewTestState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.buttonAction = buttonAction;
    this.containerProgress = containerProgress;
    this.header = header;
    this.imageViewTestState = imageViewTestState;
    this.inputPhrase = inputPhrase;
    this.seekBar = seekBar;
    this.textViewTestPhraseDescription1 = textViewTestPhraseDescription1;
    this.textViewTestPhraseDescription2 = textViewTestPhraseDescription2;
    this.textViewTestPhraseTime = textViewTestPhraseTime;
    this.textViewTestState = textViewTestState;
  }

  /**
   * Null is accepted here; how the new value reaches the views is left to the implementing
   * subclass.
   */
  public abstract void setViewModel(@Nullable VoiceActivationTestPhraseViewModel viewModel);

  @Nullable
  public VoiceActivationTestPhraseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VoiceActivationTestPhraseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceActivationTestPhraseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoiceActivationTestPhraseFragmentBinding>inflateInternal(inflater, R.layout.voice_activation_test_phrase_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceActivationTestPhraseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceActivationTestPhraseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<VoiceActivationTestPhraseFragmentBinding>inflateInternal(inflater, R.layout.voice_activation_test_phrase_fragment, null, false, component);
  }

  public static VoiceActivationTestPhraseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceActivationTestPhraseFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view whose layout is voice_activation_test_phrase_fragment, the id
    // passed to the lookup.
    return (VoiceActivationTestPhraseFragmentBinding)bind(component, view, R.layout.voice_activation_test_phrase_fragment);
  }
}
