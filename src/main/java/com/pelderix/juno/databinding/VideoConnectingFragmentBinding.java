/*
 * Declares the typed handle for the video_connecting_fragment layout: a final field for each view
 * that code needs to reach, the @Bindable mViewModel slot, and static inflate and bind entry
 * points. The inflate and bind methods hand the layout's resource id to ViewDataBinding, which
 * builds the binding object. A subclass supplies setViewModel and fills mViewModel, which
 * getViewModel returns.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class VideoConnectingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final TextView connectingTitle;

  @NonNull
  public final ImageView ellipse;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewVideoAgent;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final LottieAnimationView progressbar;

  @Bindable
  public VideoConnectingViewModel mViewModel;

  public VideoConnectingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alertImage, TextView connectingTitle, ImageView ellipse, Guideline guideline,
      ImageView imageViewVideoAgent, ImageView line1, LottieAnimationView progressbar) {
    // The local field count sizes the binding's table of observed slots;
    // VideoConnectingFragmentBindingImpl passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertImage = alertImage;
    this.connectingTitle = connectingTitle;
    this.ellipse = ellipse;
    this.guideline = guideline;
    this.imageViewVideoAgent = imageViewVideoAgent;
    this.line1 = line1;
    this.progressbar = progressbar;
  }

  public abstract void setViewModel(@Nullable VideoConnectingViewModel viewModel);

  @Nullable
  public VideoConnectingViewModel getViewModel() {
    // Returns null until setViewModel has stored a view model.
    return mViewModel;
  }

  @NonNull
  public static VideoConnectingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent and leaves the inflation to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoConnectingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoConnectingFragmentBinding>inflateInternal(inflater, R.layout.video_connecting_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VideoConnectingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoConnectingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the inflated root is returned unattached, with no
    // layout params taken from a container.
    return ViewDataBinding.<VideoConnectingFragmentBinding>inflateInternal(inflater, R.layout.video_connecting_fragment, null, false, component);
  }

  public static VideoConnectingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoConnectingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree of this layout instead of inflating a new one; the cast
    // relies on the layout id resolving to this binding type.
    return (VideoConnectingFragmentBinding)bind(component, view, R.layout.video_connecting_fragment);
  }
}
