/*
 * Declares the abstract binding for the video_session_test_fragment layout. Its public final
 * fields hold a text input layout, the included header binding and two buttons, and mViewModel
 * holds the bindable VideoSessionTestViewModel that getViewModel returns. The static inflate and
 * bind methods create an instance for that layout through ViewDataBinding, and a subclass supplies
 * setViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.developerMenu.VideoSessionTestViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class VideoSessionTestFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout editText;

  /**
   * The header is a separate binding for an included layout, not a plain view, so it has its own
   * views and bindings.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final Button resolveVideoSession;

  @NonNull
  public final Button saveTrackMeTimeButton4;

  @Bindable
  public VideoSessionTestViewModel mViewModel;

  public VideoSessionTestFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout editText, HeaderLayoutBinding header,
      Button resolveVideoSession, Button saveTrackMeTimeButton4) {
    // _localFieldCount tells the superclass how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.header = header;
    this.resolveVideoSession = resolveVideoSession;
    this.saveTrackMeTimeButton4 = saveTrackMeTimeButton4;
  }

  public abstract void setViewModel(@Nullable VideoSessionTestViewModel viewModel);

  @Nullable
  public VideoSessionTestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoSessionTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, DataBindingUtil.getDefaultComponent() is used, in both inflate
    // and bind.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoSessionTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoSessionTestFragmentBinding>inflateInternal(inflater, R.layout.video_session_test_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VideoSessionTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoSessionTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated layout unattached.
    return ViewDataBinding.<VideoSessionTestFragmentBinding>inflateInternal(inflater, R.layout.video_session_test_fragment, null, false, component);
  }

  public static VideoSessionTestFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoSessionTestFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of video_session_test_fragment; the result is cast to
    // this type.
    return (VideoSessionTestFragmentBinding)bind(component, view, R.layout.video_session_test_fragment);
  }
}
