/*
 * Exposes the views of R.layout.video_emergency_services_fragment as public final fields, along
 * with a bindable VideoEmergencyServicesViewModel slot, and offers static factories that inflate
 * that layout or bind an existing view of it. Each inflate and bind overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the matching overload that takes one.
 * That gives every entry point a single real path through ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.video.viewModel.VideoEmergencyServicesViewModel;

public abstract class VideoEmergencyServicesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonMainScreen;

  @NonNull
  public final RecyclerView recyclerViewGuardians;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final ImageView videoEmergencyImage;

  @NonNull
  public final TextView videoEmergencyTitle;

  @Bindable
  public VideoEmergencyServicesViewModel mViewModel;

  /**
   * The views arrive already cast from the bindings array by the subclass. The local field count
   * is passed to ViewDataBinding unchanged.
   */
  public VideoEmergencyServicesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonMainScreen, RecyclerView recyclerViewGuardians,
      TextView textViewDescription1, ImageView videoEmergencyImage, TextView videoEmergencyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMainScreen = buttonMainScreen;
    this.recyclerViewGuardians = recyclerViewGuardians;
    this.textViewDescription1 = textViewDescription1;
    this.videoEmergencyImage = videoEmergencyImage;
    this.videoEmergencyTitle = videoEmergencyTitle;
  }

  public abstract void setViewModel(@Nullable VideoEmergencyServicesViewModel viewModel);

  @Nullable
  public VideoEmergencyServicesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoEmergencyServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEmergencyServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoEmergencyServicesFragmentBinding>inflateInternal(inflater, R.layout.video_emergency_services_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VideoEmergencyServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEmergencyServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no layout params from a parent are applied
    // to the root view.
    return ViewDataBinding.<VideoEmergencyServicesFragmentBinding>inflateInternal(inflater, R.layout.video_emergency_services_fragment, null, false, component);
  }

  public static VideoEmergencyServicesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoEmergencyServicesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a video_emergency_services_fragment layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return (VideoEmergencyServicesFragmentBinding)bind(component, view, R.layout.video_emergency_services_fragment);
  }
}
