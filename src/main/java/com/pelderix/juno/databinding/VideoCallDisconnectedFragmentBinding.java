/*
 * Declares the bindings for the disconnected video call screen. It keeps references to the resume
 * button, two images, the title, a Lottie progress animation and three description texts, plus one
 * bindable view model whose setter is left abstract. Every inflate and bind method targets
 * R.layout.video_call_disconnected_fragment. The shorter overloads forward DataBindingUtil's
 * default component to the deprecated ones that take an explicit component.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class VideoCallDisconnectedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonResumeVideoCall;

  @NonNull
  public final ImageView disconnectedVideoCallImage;

  @NonNull
  public final TextView disconnectedVideoCallTitle;

  @NonNull
  public final ImageView ellipse;

  @NonNull
  public final LottieAnimationView progressbar;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewDescription3;

  /**
   * Backing field for getViewModel. Assigning it directly does not call the abstract setViewModel
   * that subclasses implement.
   */
  @Bindable
  public VideoCallDisconnectedViewModel mViewModel;

  /**
   * Receives views already resolved from the inflated layout and keeps them as public final
   * fields. _localFieldCount goes to the superclass unchanged.
   */
  public VideoCallDisconnectedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonResumeVideoCall, ImageView disconnectedVideoCallImage,
      TextView disconnectedVideoCallTitle, ImageView ellipse, LottieAnimationView progressbar,
      TextView textViewDescription1, TextView textViewDescription2, TextView textViewDescription3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonResumeVideoCall = buttonResumeVideoCall;
    this.disconnectedVideoCallImage = disconnectedVideoCallImage;
    this.disconnectedVideoCallTitle = disconnectedVideoCallTitle;
    this.ellipse = ellipse;
    this.progressbar = progressbar;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewDescription3 = textViewDescription3;
  }

  public abstract void setViewModel(@Nullable VideoCallDisconnectedViewModel viewModel);

  @Nullable
  public VideoCallDisconnectedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * binding's root view itself.
   */
  @NonNull
  public static VideoCallDisconnectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCallDisconnectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoCallDisconnectedFragmentBinding>inflateInternal(inflater, R.layout.video_call_disconnected_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the inflated root gets no parent layout parameters.
   */
  @NonNull
  public static VideoCallDisconnectedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCallDisconnectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoCallDisconnectedFragmentBinding>inflateInternal(inflater, R.layout.video_call_disconnected_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The cast in the deprecated overload assumes
   * the view belongs to R.layout.video_call_disconnected_fragment.
   */
  public static VideoCallDisconnectedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCallDisconnectedFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VideoCallDisconnectedFragmentBinding)bind(component, view, R.layout.video_call_disconnected_fragment);
  }
}
