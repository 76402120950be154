/*
 * Gives typed access to the views of the alert_bottom_sheet_fragment layout and to the view model
 * bound to it. A caller gets an instance from inflate, which builds the layout, or from bind,
 * which wraps a view that is already inflated. Each overload without a component argument passes
 * DataBindingUtil's default component. The view fields are set once in the constructor. The view
 * model is kept in mViewModel, and the concrete setViewModel pushes it to the views.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel;

public abstract class AlertBottomSheetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonReconnect;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewLoading;

  /**
   * Assigning this field directly does not mark the binding dirty; setViewModel stores it and also
   * schedules a rebind.
   */
  @Bindable
  public AlertBottomSheetViewModel mViewModel;

  public AlertBottomSheetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonClose, Button buttonReconnect, ImageView imageViewLogo, ProgressBar progressBar,
      ImageView tab, TextView textViewDescription1, TextView textViewDescription2, TextView textViewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonReconnect = buttonReconnect;
    this.imageViewLogo = imageViewLogo;
    this.progressBar = progressBar;
    this.tab = tab;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewLoading = textViewLoading;
  }

  /**
   * Implemented by the concrete binding, which stores the model, reports the change and schedules
   * the views to be refreshed.
   */
  public abstract void setViewModel(@Nullable AlertBottomSheetViewModel viewModel);

  @Nullable
  public AlertBottomSheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AlertBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads that take no component come here; the deprecated overloads that take a
    // component are the ones that call inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must still
    // add the returned binding's root view to a parent.
    return ViewDataBinding.<AlertBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.alert_bottom_sheet_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AlertBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root view is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<AlertBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.alert_bottom_sheet_fragment, null, false, component);
  }

  public static AlertBottomSheetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertBottomSheetFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding class registered for this layout id, wraps view in it and casts the
    // result to this type.
    return (AlertBottomSheetFragmentBinding)bind(component, view, R.layout.alert_bottom_sheet_fragment);
  }
}
