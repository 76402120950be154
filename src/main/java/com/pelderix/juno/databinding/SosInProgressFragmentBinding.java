/*
 * Declares the typed view references and the bindable SOSInProgressViewModel for the SOS
 * in-progress layout, along with static factories that inflate or bind it. Each factory resolves
 * to ViewDataBinding with the sos_in_progress_fragment layout id. When no component is passed,
 * DataBindingUtil's default component is used. Storing the model and scheduling a rebind are left
 * to the concrete subclass through setViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.sos.viewModel.SOSInProgressViewModel;

public abstract class SosInProgressFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final Guideline guideline55;

  @NonNull
  public final Guideline guideline80;

  @NonNull
  public final ImageView imageViewPhone;

  @NonNull
  public final ImageView imageViewSOSActive;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewDescription3;

  @NonNull
  public final TextView textViewTitleSOSActive;

  /**
   * Null until a model is set. The subclass then reads no step, which selects the non-chat title,
   * texts and icon.
   */
  @Bindable
  public SOSInProgressViewModel mViewModel;

  /**
   * The views are assigned only here and are final. The local field count is forwarded so the base
   * class can size its observer slots.
   */
  public SosInProgressFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout2, Guideline guideline55,
      Guideline guideline80, ImageView imageViewPhone, ImageView imageViewSOSActive,
      TextView textViewDescription1, TextView textViewDescription2, TextView textViewDescription3,
      TextView textViewTitleSOSActive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout2 = constraintLayout2;
    this.guideline55 = guideline55;
    this.guideline80 = guideline80;
    this.imageViewPhone = imageViewPhone;
    this.imageViewSOSActive = imageViewSOSActive;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewDescription3 = textViewDescription3;
    this.textViewTitleSOSActive = textViewTitleSOSActive;
  }

  /**
   * The concrete subclass stores the model, sets its dirty bit, notifies property 78 and requests
   * a rebind.
   */
  public abstract void setViewModel(@Nullable SOSInProgressViewModel viewModel);

  @Nullable
  public SOSInProgressViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root gives the inflated view its layout parameters and, when attachToRoot is true, becomes its
   * parent.
   */
  @NonNull
  public static SosInProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SosInProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the caller's component instead of the default; the result is typed to this layout's
    // binding.
    return ViewDataBinding.<SosInProgressFragmentBinding>inflateInternal(inflater, R.layout.sos_in_progress_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SosInProgressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SosInProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no container layout parameters.
    return ViewDataBinding.<SosInProgressFragmentBinding>inflateInternal(inflater, R.layout.sos_in_progress_fragment, null, false, component);
  }

  public static SosInProgressFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SosInProgressFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from sos_in_progress_fragment.
    return (SosInProgressFragmentBinding)bind(component, view, R.layout.sos_in_progress_fragment);
  }
}
