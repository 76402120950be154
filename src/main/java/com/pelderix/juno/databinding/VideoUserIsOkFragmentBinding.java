/*
 * Declares the binding for the video_user_is_ok_fragment layout: final references to its two
 * images, the Lottie progress animation and three text views, plus a bindable
 * VideoUserIsOkViewModel. Instances come from the static inflate overloads or from bind on a view
 * that is already inflated. A subclass implements setViewModel and the binding work.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.features.video.viewModel.VideoUserIsOkViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class VideoUserIsOkFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ellipse;

  @NonNull
  public final LottieAnimationView progressbar;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final ImageView videoUserIsOkImage;

  @NonNull
  public final TextView videoUserIsOkTitle;

  @Bindable
  public VideoUserIsOkViewModel mViewModel;

  /**
   * Stores views that the subclass has already found; _localFieldCount is passed straight to the
   * base class.
   */
  public VideoUserIsOkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ellipse, LottieAnimationView progressbar, TextView textViewDescription1,
      TextView textViewDescription2, ImageView videoUserIsOkImage, TextView videoUserIsOkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ellipse = ellipse;
    this.progressbar = progressbar;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.videoUserIsOkImage = videoUserIsOkImage;
    this.videoUserIsOkTitle = videoUserIsOkTitle;
  }

  /**
   * Abstract; getViewModel returns whatever mViewModel holds, which is null until a model is set.
   */
  public abstract void setViewModel(@Nullable VideoUserIsOkViewModel viewModel);

  @Nullable
  public VideoUserIsOkViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoUserIsOkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot has the usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoUserIsOkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<VideoUserIsOkFragmentBinding>inflateInternal(inflater, com.pelderix.juno.R.layout.video_user_is_ok_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VideoUserIsOkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoUserIsOkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return androidx.databinding.ViewDataBinding.<VideoUserIsOkFragmentBinding>inflateInternal(inflater, com.pelderix.juno.R.layout.video_user_is_ok_fragment, null, false, component);
  }

  public static VideoUserIsOkFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoUserIsOkFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id, so the view must have been inflated from
    // video_user_is_ok_fragment.
    return (VideoUserIsOkFragmentBinding)bind(component, view, com.pelderix.juno.R.layout.video_user_is_ok_fragment);
  }
}
