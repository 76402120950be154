/*
 * Declares the abstract binding for the video_service_not_available_after_request_made layout.
 * Public final fields hold the layout's four views, and mViewModel holds the bindable
 * VideoServiceUnavailableViewModel, which getViewModel returns. The static inflate and bind
 * methods build an instance for that layout through ViewDataBinding, and a subclass supplies
 * setViewModel and the binding logic.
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
import com.pelderix.juno.features.video.viewModel.VideoServiceUnavailableViewModel;

public abstract class VideoServiceNotAvailableAfterRequestMadeBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonBackToMainScreen;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ImageView imageViewWarning;

  @NonNull
  public final TextView textViewTitle;

  @Bindable
  public VideoServiceUnavailableViewModel mViewModel;

  /**
   * _localFieldCount is passed to the superclass as the number of observable slots the subclass
   * will register; the views are stored as given.
   */
  public VideoServiceNotAvailableAfterRequestMadeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonBackToMainScreen, ImageButton buttonClose,
      ImageView imageViewWarning, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBackToMainScreen = buttonBackToMainScreen;
    this.buttonClose = buttonClose;
    this.imageViewWarning = imageViewWarning;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable VideoServiceUnavailableViewModel viewModel);

  @Nullable
  public VideoServiceUnavailableViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoServiceNotAvailableAfterRequestMadeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads that take no component use DataBindingUtil.getDefaultComponent(); with
    // attachToRoot set to true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoServiceNotAvailableAfterRequestMadeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VideoServiceNotAvailableAfterRequestMadeBinding>inflateInternal(inflater, R.layout.video_service_not_available_after_request_made, root, attachToRoot, component);
  }

  @NonNull
  public static VideoServiceNotAvailableAfterRequestMadeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoServiceNotAvailableAfterRequestMadeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the result is not attached to any
    // view group.
    return ViewDataBinding.<VideoServiceNotAvailableAfterRequestMadeBinding>inflateInternal(inflater, R.layout.video_service_not_available_after_request_made, null, false, component);
  }

  public static VideoServiceNotAvailableAfterRequestMadeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoServiceNotAvailableAfterRequestMadeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the result of bind(component, view, layoutId) is
    // cast to this type.
    return (VideoServiceNotAvailableAfterRequestMadeBinding)bind(component, view, R.layout.video_service_not_available_after_request_made);
  }
}
