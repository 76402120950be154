/*
 * Declares the public face of the video connection test screen's binding: final references to its
 * buttons, labels, progress bar and two VideoView surfaces, plus the bindable view model. Callers
 * obtain an instance through the static inflate overloads, which inflate
 * video_test_connection_fragment, or through bind on a view that is already inflated. A subclass
 * supplies setViewModel and the binding logic.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.features.developerMenu.VideoTestConnectionViewModel;
import com.twilio.video.VideoView;

public abstract class VideoTestConnectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton connectActionFab;

  @NonNull
  public final TextView connectLabel;

  @NonNull
  public final ImageButton muteActionFab;

  @NonNull
  public final TextView muteActionLabel;

  @NonNull
  public final VideoView primaryVideoView;

  @NonNull
  public final ProgressBar reconnectingProgressBar;

  @NonNull
  public final ImageButton switchCameraActionFab;

  @NonNull
  public final TextView switchCameraLabel;

  @NonNull
  public final VideoView thumbnailVideoView;

  @Bindable
  public VideoTestConnectionViewModel mViewModel;

  /**
   * Receives views that the subclass has already located, in this parameter order, and stores
   * them; _localFieldCount is the number of observable slots the subclass tracks.
   */
  public VideoTestConnectionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton connectActionFab, TextView connectLabel,
      ImageButton muteActionFab, TextView muteActionLabel, VideoView primaryVideoView,
      ProgressBar reconnectingProgressBar, ImageButton switchCameraActionFab,
      TextView switchCameraLabel, VideoView thumbnailVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectActionFab = connectActionFab;
    this.connectLabel = connectLabel;
    this.muteActionFab = muteActionFab;
    this.muteActionLabel = muteActionLabel;
    this.primaryVideoView = primaryVideoView;
    this.reconnectingProgressBar = reconnectingProgressBar;
    this.switchCameraActionFab = switchCameraActionFab;
    this.switchCameraLabel = switchCameraLabel;
    this.thumbnailVideoView = thumbnailVideoView;
  }

  /**
   * Abstract; getViewModel returns whatever mViewModel holds, which is null until a model is set.
   */
  public abstract void setViewModel(@Nullable VideoTestConnectionViewModel viewModel);

  @Nullable
  public VideoTestConnectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoTestConnectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that uses the default binding component; attachToRoot has the usual
    // LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoTestConnectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<VideoTestConnectionFragmentBinding>inflateInternal(inflater, com.pelderix.juno.R.layout.video_test_connection_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VideoTestConnectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoTestConnectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return androidx.databinding.ViewDataBinding.<VideoTestConnectionFragmentBinding>inflateInternal(inflater, com.pelderix.juno.R.layout.video_test_connection_fragment, null, false, component);
  }

  public static VideoTestConnectionFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoTestConnectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id, so the view must have been inflated from
    // video_test_connection_fragment.
    return (VideoTestConnectionFragmentBinding)bind(component, view, com.pelderix.juno.R.layout.video_test_connection_fragment);
  }
}
