/*
 * Declares the abstract binding for the delete_spot_fragment layout. It holds final references to
 * the layout's two buttons, two text views and image view, and keeps the bindable
 * DeleteSpotViewModel in mViewModel. Static inflate and bind factories build a concrete binding
 * through ViewDataBinding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component-taking overloads, so every factory ends
 * in inflateInternal or bind with the same layout id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.DeleteSpotViewModel;

public abstract class DeleteSpotFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final AppCompatButton buttonDeleteSpot;

  @NonNull
  public final TextView deleteSpotDescription;

  @NonNull
  public final TextView deleteSpotTitle;

  @NonNull
  public final ImageView tab;

  /**
   * Stays null until a subclass's setViewModel assigns it, and getViewModel returns it as is.
   */
  @Bindable
  public DeleteSpotViewModel mViewModel;

  public DeleteSpotFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, AppCompatButton buttonDeleteSpot, TextView deleteSpotDescription,
      TextView deleteSpotTitle, ImageView tab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonDeleteSpot = buttonDeleteSpot;
    this.deleteSpotDescription = deleteSpotDescription;
    this.deleteSpotTitle = deleteSpotTitle;
    this.tab = tab;
  }

  /**
   * The concrete subclass stores the view model and schedules a rebind here; null is accepted.
   */
  public abstract void setViewModel(@Nullable DeleteSpotViewModel viewModel);

  @Nullable
  public DeleteSpotViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeleteSpotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeleteSpotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters to the inflated view, as with
    // LayoutInflater; root may also be null.
    return ViewDataBinding.<DeleteSpotFragmentBinding>inflateInternal(inflater, R.layout.delete_spot_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeleteSpotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeleteSpotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view tree with no parent layout parameters.
    return ViewDataBinding.<DeleteSpotFragmentBinding>inflateInternal(inflater, R.layout.delete_spot_fragment, null, false, component);
  }

  public static DeleteSpotFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteSpotFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a delete_spot_fragment layout, since bind resolves the
    // binding by that layout id.
    return (DeleteSpotFragmentBinding)bind(component, view, R.layout.delete_spot_fragment);
  }
}
