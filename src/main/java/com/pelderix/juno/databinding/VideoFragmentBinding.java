/*
 * Holds typed references to the views of R.layout.video_fragment as public final fields, together
 * with a @Bindable VideoViewModel slot. A concrete subclass maps the layout and passes the views
 * to the constructor, which only stores them. The static inflate and bind factories go through
 * ViewDataBinding and return that subclass typed as this class. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() on, so each entry point ends in one
 * inflateInternal or bind call.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.video.viewModel.VideoViewModel;
import com.google.android.material.card.MaterialCardView;
import com.twilio.video.VideoView;

public abstract class VideoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView agentImage;

  @NonNull
  public final ConstraintLayout agentStateContainer;

  @NonNull
  public final LinearLayout audioSourceButton;

  @NonNull
  public final TextView audioSourceLabel;

  @NonNull
  public final TextView connectionStatus;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final TextView disconnectLabel;

  @NonNull
  public final LinearLayout endCallButton;

  @NonNull
  public final ImageView expandImage;

  @NonNull
  public final ConstraintLayout expandedVideoViewContainer;

  /**
   * fullVideoView and thumbnailVideoView are Twilio Video VideoView renderers. This class only
   * exposes them and attaches no track to either one.
   */
  @NonNull
  public final VideoView fullVideoView;

  @NonNull
  public final ImageView greenBackground;

  @NonNull
  public final ImageView greenDot;

  /**
   * A ConstraintLayout Guideline is a positioning helper that is not drawn; it is exposed here
   * like the other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewAgent;

  @NonNull
  public final ImageView imageViewAnimatedMic;

  @NonNull
  public final ImageView imageViewAnimation;

  @NonNull
  public final ImageView imageViewMicOff;

  @NonNull
  public final TextView muteActionLabel;

  @NonNull
  public final LinearLayout muteButton;

  @NonNull
  public final ProgressBar reconnectingProgressBar;

  @NonNull
  public final LinearLayout recordPillContainer;

  /**
   * This class sets no adapter or layout manager on the list; the field only gives access to it.
   */
  @NonNull
  public final RecyclerView recyclerViewAudioDevices;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final LinearLayout switchCameraButton;

  @NonNull
  public final TextView switchCameraLabel;

  @NonNull
  public final TextView textViewAgentState;

  @NonNull
  public final ConstraintLayout thumbnailVideoContainer;

  @NonNull
  public final VideoView thumbnailVideoView;

  @NonNull
  public final MaterialCardView thumbnailVideoViewCard;

  @NonNull
  public final TextView videoInProgressDescription;

  @NonNull
  public final TextView videoInProgressTitle;

  /**
   * This field is public and read directly by getViewModel. It stays null until the concrete
   * setViewModel stores a model.
   */
  @Bindable
  public VideoViewModel mViewModel;

  /**
   * The parameters are sorted by field name and must match the order of the subclass's casts from
   * the bindings array. Swapping two arguments of the same type, such as fullVideoView and
   * thumbnailVideoView, would still compile but would store the wrong views.
   */
  public VideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView agentImage, ConstraintLayout agentStateContainer, LinearLayout audioSourceButton,
      TextView audioSourceLabel, TextView connectionStatus, ConstraintLayout container,
      ConstraintLayout controlsContainer, TextView disconnectLabel, LinearLayout endCallButton,
      ImageView expandImage, ConstraintLayout expandedVideoViewContainer, VideoView fullVideoView,
      ImageView greenBackground, ImageView greenDot, Guideline guideline, ImageView imageViewAgent,
      ImageView imageViewAnimatedMic, ImageView imageViewAnimation, ImageView imageViewMicOff,
      TextView muteActionLabel, LinearLayout muteButton, ProgressBar reconnectingProgressBar,
      LinearLayout recordPillContainer, RecyclerView recyclerViewAudioDevices, ImageView redDot,
      LinearLayout switchCameraButton, TextView switchCameraLabel, TextView textViewAgentState,
      ConstraintLayout thumbnailVideoContainer, VideoView thumbnailVideoView,
      MaterialCardView thumbnailVideoViewCard, TextView videoInProgressDescription,
      TextView videoInProgressTitle) {
    // The local field count is handed to ViewDataBinding unchanged; it is the number of observable
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.agentImage = agentImage;
    this.agentStateContainer = agentStateContainer;
    this.audioSourceButton = audioSourceButton;
    this.audioSourceLabel = audioSourceLabel;
    this.connectionStatus = connectionStatus;
    this.container = container;
    this.controlsContainer = controlsContainer;
    this.disconnectLabel = disconnectLabel;
    this.endCallButton = endCallButton;
    this.expandImage = expandImage;
    this.expandedVideoViewContainer = expandedVideoViewContainer;
    this.fullVideoView = fullVideoView;
    this.greenBackground = greenBackground;
    this.greenDot = greenDot;
    this.guideline = guideline;
    this.imageViewAgent = imageViewAgent;
    this.imageViewAnimatedMic = imageViewAnimatedMic;
    this.imageViewAnimation = imageViewAnimation;
    this.imageViewMicOff = imageViewMicOff;
    this.muteActionLabel = muteActionLabel;
    this.muteButton = muteButton;
    this.reconnectingProgressBar = reconnectingProgressBar;
    this.recordPillContainer = recordPillContainer;
    this.recyclerViewAudioDevices = recyclerViewAudioDevices;
    this.redDot = redDot;
    this.switchCameraButton = switchCameraButton;
    this.switchCameraLabel = switchCameraLabel;
    this.textViewAgentState = textViewAgentState;
    this.thumbnailVideoContainer = thumbnailVideoContainer;
    this.thumbnailVideoView = thumbnailVideoView;
    this.thumbnailVideoViewCard = thumbnailVideoViewCard;
    this.videoInProgressDescription = videoInProgressDescription;
    this.videoInProgressTitle = videoInProgressTitle;
  }

  /**
   * The concrete subclass supplies this method and decides which bindings a new model marks dirty.
   */
  public abstract void setViewModel(@Nullable VideoViewModel viewModel);

  @Nullable
  public VideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoFragmentBinding>inflateInternal(inflater, R.layout.video_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no layout params from a parent are applied to the inflated root view.
    return ViewDataBinding.<VideoFragmentBinding>inflateInternal(inflater, R.layout.video_fragment, null, false, component);
  }

  public static VideoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a video_fragment layout; the result of bind is cast to this
    // type.
    return (VideoFragmentBinding)bind(component, view, R.layout.video_fragment);
  }
}
