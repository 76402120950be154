/*
 * Binds the profile loading layout and exposes its image view, progress bar and three text views
 * as final fields, along with a bindable view model slot. A concrete subclass must provide
 * setViewModel. Each inflate overload ends in inflateInternal with the fragment_profile_loading
 * layout; the shorter forms fill in the default component, and the parentless forms use a null
 * parent and do not attach. bind wraps an already inflated view of that same layout.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.profile.ui.viewModel.FragmentProfileLoadingViewModel;

public abstract class FragmentProfileLoadingBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView imageViewProfilePictureS;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it unchanged and may be null.
   */
  @Bindable
  public FragmentProfileLoadingViewModel mViewModel;

  /**
   * The local field count is forwarded to the base class; the views arrive already looked up from
   * the inflated layout.
   */
  public FragmentProfileLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewProfilePictureS, ProgressBar progressBar, TextView textView9,
      TextView textViewName, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewProfilePictureS = imageViewProfilePictureS;
    this.progressBar = progressBar;
    this.textView9 = textView9;
    this.textViewName = textViewName;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable FragmentProfileLoadingViewModel viewModel);

  @Nullable
  public FragmentProfileLoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This generic call returns the binding type for this layout; passing attachToRoot true adds
    // the inflated view to root.
    return ViewDataBinding.<FragmentProfileLoadingBinding>inflateInternal(inflater, R.layout.fragment_profile_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parentless form inflates with a null parent and no attaching, so the caller must add the
    // root view to a container itself.
    return ViewDataBinding.<FragmentProfileLoadingBinding>inflateInternal(inflater, R.layout.fragment_profile_loading, null, false, component);
  }

  public static FragmentProfileLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_profile_loading.
    return (FragmentProfileLoadingBinding)bind(component, view, R.layout.fragment_profile_loading);
  }
}
