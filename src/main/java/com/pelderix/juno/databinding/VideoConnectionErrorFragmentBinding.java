/*
 * Declares the typed handle for the video_connection_error_fragment layout: final fields for its
 * button, description, image and title views, the @Bindable mViewModel slot for a
 * VideoConnectionErrorViewModel, and static inflate and bind entry points. Those entry points pass
 * this layout's resource id to ViewDataBinding. setViewModel is abstract, so a subclass decides
 * how the view model is stored and bound.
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
import com.pelderix.juno.features.video.viewModel.VideoConnectionErrorViewModel;

public abstract class VideoConnectionErrorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonMainScreen;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final ImageView videoConnectionErrorImage;

  @NonNull
  public final TextView videoConnectionErrorTitle;

  @Bindable
  public VideoConnectionErrorViewModel mViewModel;

  public VideoConnectionErrorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonMainScreen, TextView textViewDescription1,
      ImageView videoConnectionErrorImage, TextView videoConnectionErrorTitle) {
    // _localFieldCount sizes the table of observable slots that the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMainScreen = buttonMainScreen;
    this.textViewDescription1 = textViewDescription1;
    this.videoConnectionErrorImage = videoConnectionErrorImage;
    this.videoConnectionErrorTitle = videoConnectionErrorTitle;
  }

  public abstract void setViewModel(@Nullable VideoConnectionErrorViewModel viewModel);

  @Nullable
  public VideoConnectionErrorViewModel getViewModel() {
    // Returns null until a view model has been assigned to mViewModel.
    return mViewModel;
  }

  @NonNull
  public static VideoConnectionErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate the
    // same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoConnectionErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoConnectionErrorFragmentBinding>inflateInternal(inflater, R.layout.video_connection_error_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VideoConnectionErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoConnectionErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is returned unattached.
    return ViewDataBinding.<VideoConnectionErrorFragmentBinding>inflateInternal(inflater, R.layout.video_connection_error_fragment, null, false, component);
  }

  public static VideoConnectionErrorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoConnectionErrorFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view tree of this layout rather than inflating one; the cast assumes the
    // view was built from this layout.
    return (VideoConnectionErrorFragmentBinding)bind(component, view, R.layout.video_connection_error_fragment);
  }
}
