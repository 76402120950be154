/*
 * Declares the views of the cancel_tracker_confirmation_fragment layout and a TrackerViewModel
 * slot. The static inflate and bind overloads create an instance from that layout resource and
 * fill in the default component when none is given. CancelTrackerConfirmationFragmentBindingImpl
 * supplies setViewModel.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel;

public abstract class CancelTrackerConfirmationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final ImageView imageViewStop;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Read by the click handlers of the subclass when a click happens, so it is null until
   * setViewModel is called.
   */
  @Bindable
  public TrackerViewModel mViewModel;

  /**
   * _localFieldCount is passed on unchanged; the subclass passes 0 because it observes no
   * LiveData.
   */
  public CancelTrackerConfirmationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCancel, AppCompatImageButton buttonClose,
      ImageView imageViewStop, ImageView tab, TextView textViewDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonClose = buttonClose;
    this.imageViewStop = imageViewStop;
    this.tab = tab;
    this.textViewDescription = textViewDescription;
  }

  public abstract void setViewModel(@Nullable TrackerViewModel viewModel);

  @Nullable
  public TrackerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CancelTrackerConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component; see the deprecated overload below for the null
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CancelTrackerConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CancelTrackerConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the inflated root is not added to any ViewGroup.
    return ViewDataBinding.<CancelTrackerConfirmationFragmentBinding>inflateInternal(inflater, R.layout.cancel_tracker_confirmation_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static CancelTrackerConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CancelTrackerConfirmationFragmentBinding>inflateInternal(inflater, R.layout.cancel_tracker_confirmation_fragment, root, attachToRoot, component);
  }

  /**
   * Binds a view that has already been inflated from the same layout resource.
   */
  public static CancelTrackerConfirmationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelTrackerConfirmationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CancelTrackerConfirmationFragmentBinding)bind(component, view, R.layout.cancel_tracker_confirmation_fragment);
  }
}
