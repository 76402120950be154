/*
 * Declares the binding contract for the profile photo layout: final references to its views and to
 * the included header binding, set once through the constructor, plus the mViewModel slot. All of
 * the static inflate and bind overloads resolve to the fragment_profile_photo layout. The shorter
 * overloads fill in DataBindingUtil's default component and delegate to the deprecated ones that
 * take a component explicitly. A concrete subclass supplies setViewModel and does the actual
 * binding.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel;

public abstract class FragmentProfilePhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextView barDescription;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextView cameraLabel;

  @NonNull
  public final TextView galleryLabel;

  /**
   * Binding of the included header layout, exposed so callers can reach its views and setters
   * directly.
   */
  @NonNull
  public final HeaderLayoutSkipBinding header;

  @NonNull
  public final ImageView imageViewCameraOnBoarding;

  @NonNull
  public final ImageView imageViewGallery;

  @NonNull
  public final AppCompatImageView imageViewProfilePictureS;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNewUserDescription;

  /**
   * Current view model; getViewModel reads it back, and only the subclass's setViewModel is
   * declared to write it.
   */
  @Bindable
  public FragmentProfilePhotoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable sources the subclass tracks; each view arrives
   * already resolved and is never reassigned afterwards.
   */
  public FragmentProfilePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView barDescription, Button buttonContinue, TextView cameraLabel, TextView galleryLabel,
      HeaderLayoutSkipBinding header, ImageView imageViewCameraOnBoarding,
      ImageView imageViewGallery, AppCompatImageView imageViewProfilePictureS,
      ProgressBar progressBar, TextView textViewName, TextView textViewNewUserDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barDescription = barDescription;
    this.buttonContinue = buttonContinue;
    this.cameraLabel = cameraLabel;
    this.galleryLabel = galleryLabel;
    this.header = header;
    this.imageViewCameraOnBoarding = imageViewCameraOnBoarding;
    this.imageViewGallery = imageViewGallery;
    this.imageViewProfilePictureS = imageViewProfilePictureS;
    this.progressBar = progressBar;
    this.textViewName = textViewName;
    this.textViewNewUserDescription = textViewNewUserDescription;
  }

  public abstract void setViewModel(@Nullable FragmentProfilePhotoViewModel viewModel);

  @Nullable
  public FragmentProfilePhotoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // view itself.
    return ViewDataBinding.<FragmentProfilePhotoBinding>inflateInternal(inflater, R.layout.fragment_profile_photo, null, false, component);
  }

  @NonNull
  public static FragmentProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; parent also supplies the
    // layout params for the root.
    return ViewDataBinding.<FragmentProfilePhotoBinding>inflateInternal(inflater, R.layout.fragment_profile_photo, parent, attachToParent, component);
  }

  public static FragmentProfilePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfilePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that is already inflated; the cast assumes it came from
    // fragment_profile_photo.
    return (FragmentProfilePhotoBinding)bind(component, view, R.layout.fragment_profile_photo);
  }
}
