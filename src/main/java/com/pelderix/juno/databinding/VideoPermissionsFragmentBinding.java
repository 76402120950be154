/*
 * Exposes the views of R.layout.video_permissions_fragment as public final fields, along with a
 * @Bindable VideoPermissionsViewModel slot, and provides static inflate and bind factories that go
 * through ViewDataBinding. A concrete subclass maps the layout and passes each entry to the
 * constructor, which only stores it. One field, containerWarningNote, is itself a binding for an
 * included layout rather than a view. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.video.viewModel.VideoPermissionsViewModel;

public abstract class VideoPermissionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonOpenSettings;

  @NonNull
  public final ConstraintLayout cameraPermission;

  /**
   * This is an InformationRedCardBinding, not a View. The included layout has its own binding, and
   * its views are reached through this object's fields.
   */
  @NonNull
  public final InformationRedCardBinding containerWarningNote;

  /**
   * Both dividers are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View dividerCamera;

  @NonNull
  public final View dividerMicrophone;

  @NonNull
  public final ImageView imageViewCamera;

  @NonNull
  public final ImageView imageViewCameraEnd;

  @NonNull
  public final ImageView imageViewMicrophone;

  @NonNull
  public final ImageView imageViewMicrophoneEnd;

  @NonNull
  public final ConstraintLayout microphonePermission;

  @NonNull
  public final TextView textViewCamera;

  @NonNull
  public final TextView textViewMicrophone;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Null until the concrete setViewModel stores a model; getViewModel returns this field directly.
   */
  @Bindable
  public VideoPermissionsViewModel mViewModel;

  /**
   * The arguments are sorted by field name and stored as given. Two neighbours of the same type,
   * such as dividerCamera and dividerMicrophone, would still compile if swapped and would then
   * point at each other's views.
   */
  public VideoPermissionsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonClose, Button buttonOpenSettings,
      ConstraintLayout cameraPermission, InformationRedCardBinding containerWarningNote,
      View dividerCamera, View dividerMicrophone, ImageView imageViewCamera,
      ImageView imageViewCameraEnd, ImageView imageViewMicrophone, ImageView imageViewMicrophoneEnd,
      ConstraintLayout microphonePermission, TextView textViewCamera, TextView textViewMicrophone,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonOpenSettings = buttonOpenSettings;
    this.cameraPermission = cameraPermission;
    this.containerWarningNote = containerWarningNote;
    this.dividerCamera = dividerCamera;
    this.dividerMicrophone = dividerMicrophone;
    this.imageViewCamera = imageViewCamera;
    this.imageViewCameraEnd = imageViewCameraEnd;
    this.imageViewMicrophone = imageViewMicrophone;
    this.imageViewMicrophoneEnd = imageViewMicrophoneEnd;
    this.microphonePermission = microphonePermission;
    this.textViewCamera = textViewCamera;
    this.textViewMicrophone = textViewMicrophone;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable VideoPermissionsViewModel viewModel);

  @Nullable
  public VideoPermissionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoPermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoPermissionsFragmentBinding>inflateInternal(inflater, R.layout.video_permissions_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VideoPermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoPermissionsFragmentBinding>inflateInternal(inflater, R.layout.video_permissions_fragment, null, false, component);
  }

  public static VideoPermissionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPermissionsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a video_permissions_fragment layout; the result of bind is cast
    // to this type.
    return (VideoPermissionsFragmentBinding)bind(component, view, R.layout.video_permissions_fragment);
  }
}
