/*
 * Exposes every view of the tracker_fragment layout as a typed final field, along with the
 * bindable TrackerViewModel, to code that inflates or attaches that layout. The static inflate
 * overloads build the layout through ViewDataBinding.inflateInternal, and bind wraps a view tree
 * that was already inflated. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so a concrete subclass stores
 * the model and refreshes the views, while getViewModel only returns the stored mViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel;
import com.pelderix.juno.util.components.SlidingButton;

/**
 * Each view field is final and annotated NonNull, and is assigned exactly once in the constructor
 * from the view the subclass passes in.
 */
public abstract class TrackerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button buttonPhoneCall;

  /**
   * Typed as the app's own SlidingButton from util.components rather than a platform widget, so
   * its API comes from that class.
   */
  @NonNull
  public final SlidingButton buttonSlider;

  @NonNull
  public final Button buttonText;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final ConstraintLayout container3;

  @NonNull
  public final ConstraintLayout container4;

  /**
   * Unlike the other containerN fields, which are ConstraintLayouts, container5 is a CardView, so
   * code that treats the containers alike must handle its type.
   */
  @NonNull
  public final CardView container5;

  @NonNull
  public final ConstraintLayout containerDuration;

  @NonNull
  public final ConstraintLayout containerVoiceActivation;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, not to a
   * view of its own.
   */
  @NonNull
  public final Group groupTimer;

  @NonNull
  public final Guideline guideline30;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final ImageView imageViewDiamond;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewSound;

  /**
   * Declared as an ImageButton even though the name says ImageView, so it takes focus and clicks
   * like a button.
   */
  @NonNull
  public final ImageButton imageViewStop;

  @NonNull
  public final ImageView imageViewSupport;

  @NonNull
  public final ImageView imageViewTimer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewGuardiansPictures;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout scrollViewChild;

  /**
   * A second ProgressBar, separate from progressBar; the two are distinct views and are shown or
   * hidden independently.
   */
  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final SwitchCompat switchVoiceActivation;

  @NonNull
  public final TextView textViewAgent;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescriptionAgent;

  @NonNull
  public final TextView textViewDescriptionExpiring;

  @NonNull
  public final TextView textViewDescriptionExpiring2;

  @NonNull
  public final TextView textViewDescriptionHours;

  @NonNull
  public final TextView textViewDescriptionMaxTime;

  @NonNull
  public final TextView textViewDescriptionMinutes;

  @NonNull
  public final TextView textViewDescriptionPremium;

  @NonNull
  public final TextView textViewDescriptionVoiceActivation;

  @NonNull
  public final TextView textViewSelectedGuardians;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTimeDescription;

  @NonNull
  public final TextView textViewTitleExpiring;

  @NonNull
  public final TextView textViewTitleMonitoring;

  @NonNull
  public final TextView textViewTitleTime;

  @NonNull
  public final View voiceActivationBottomDivider;

  @NonNull
  public final View voiceActivationTopDivider;

  /**
   * Marked Bindable so the data-binding library treats the view model as an observable property of
   * this binding; the subclass's setViewModel writes it and getViewModel reads it.
   */
  @Bindable
  public TrackerViewModel mViewModel;

  /**
   * Views are assigned by position, so the subclass must pass them in exactly this order; swapping
   * two parameters of the same type, such as two TextViews, would compile yet wire the wrong view.
   */
  public TrackerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Button buttonPhoneCall, SlidingButton buttonSlider, Button buttonText,
      ImageView chevron, ConstraintLayout container1, ConstraintLayout container2,
      ConstraintLayout container3, ConstraintLayout container4, CardView container5,
      ConstraintLayout containerDuration, ConstraintLayout containerVoiceActivation, View divider,
      Group groupTimer, Guideline guideline30, ImageView imageViewCheck,
      ImageView imageViewDiamond, ImageView imageViewLogo, ImageView imageViewSound,
      ImageButton imageViewStop, ImageView imageViewSupport, ImageView imageViewTimer,
      ProgressBar progressBar, RecyclerView recyclerViewGuardiansPictures, ScrollView scrollView,
      ConstraintLayout scrollViewChild, ProgressBar spinner, SwitchCompat switchVoiceActivation,
      TextView textViewAgent, TextView textViewDescription1, TextView textViewDescriptionAgent,
      TextView textViewDescriptionExpiring, TextView textViewDescriptionExpiring2,
      TextView textViewDescriptionHours, TextView textViewDescriptionMaxTime,
      TextView textViewDescriptionMinutes, TextView textViewDescriptionPremium,
      TextView textViewDescriptionVoiceActivation, TextView textViewSelectedGuardians,
      TextView textViewTime, TextView textViewTimeDescription, TextView textViewTitleExpiring,
      TextView textViewTitleMonitoring, TextView textViewTitleTime, View voiceActivationBottomDivider,
      View voiceActivationTopDivider) {
    // _localFieldCount sizes the base class's table of observed fields for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.buttonPhoneCall = buttonPhoneCall;
    this.buttonSlider = buttonSlider;
    this.buttonText = buttonText;
    this.chevron = chevron;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.containerDuration = containerDuration;
    this.containerVoiceActivation = containerVoiceActivation;
    this.divider = divider;
    this.groupTimer = groupTimer;
    this.guideline30 = guideline30;
    this.imageViewCheck = imageViewCheck;
    this.imageViewDiamond = imageViewDiamond;
    this.imageViewLogo = imageViewLogo;
    this.imageViewSound = imageViewSound;
    this.imageViewStop = imageViewStop;
    this.imageViewSupport = imageViewSupport;
    this.imageViewTimer = imageViewTimer;
    this.progressBar = progressBar;
    this.recyclerViewGuardiansPictures = recyclerViewGuardiansPictures;
    this.scrollView = scrollView;
    this.scrollViewChild = scrollViewChild;
    this.spinner = spinner;
    this.switchVoiceActivation = switchVoiceActivation;
    this.textViewAgent = textViewAgent;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescriptionAgent = textViewDescriptionAgent;
    this.textViewDescriptionExpiring = textViewDescriptionExpiring;
    this.textViewDescriptionExpiring2 = textViewDescriptionExpiring2;
    this.textViewDescriptionHours = textViewDescriptionHours;
    this.textViewDescriptionMaxTime = textViewDescriptionMaxTime;
    this.textViewDescriptionMinutes = textViewDescriptionMinutes;
    this.textViewDescriptionPremium = textViewDescriptionPremium;
    this.textViewDescriptionVoiceActivation = textViewDescriptionVoiceActivation;
    this.textViewSelectedGuardians = textViewSelectedGuardians;
    this.textViewTime = textViewTime;
    this.textViewTimeDescription = textViewTimeDescription;
    this.textViewTitleExpiring = textViewTitleExpiring;
    this.textViewTitleMonitoring = textViewTitleMonitoring;
    this.textViewTitleTime = textViewTitleTime;
    this.voiceActivationBottomDivider = voiceActivationBottomDivider;
    this.voiceActivationTopDivider = voiceActivationTopDivider;
  }

  /**
   * The implementation must store the model in mViewModel and schedule a rebind so the views
   * reflect it.
   */
  public abstract void setViewModel(@Nullable TrackerViewModel viewModel);

  @Nullable
  public TrackerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TrackerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrackerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false, root only
    // supplies layout params.
    return ViewDataBinding.<TrackerFragmentBinding>inflateInternal(inflater, R.layout.tracker_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TrackerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrackerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so no parent layout params are applied to the
    // inflated tree.
    return ViewDataBinding.<TrackerFragmentBinding>inflateInternal(inflater, R.layout.tracker_fragment, null, false, component);
  }

  public static TrackerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tracker_fragment layout; the result is cast to this type.
    return (TrackerFragmentBinding)bind(component, view, R.layout.tracker_fragment);
  }
}
