/*
 * Declares the view handles and view model slot for the rename-group layout and gives static
 * factories for it. Every inflate overload ends in inflateInternal with
 * R.layout.rename_group_fragment. The bind overloads wrap an existing view of that layout. A
 * concrete subclass supplies setViewModel and does the actual view updates.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.RenameGroupViewModel;

public abstract class RenameGroupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSaveChanges;

  @NonNull
  public final TextView createPodDescription;

  @NonNull
  public final TextView createPodTitle;

  @NonNull
  public final HeaderTransparentLayoutV2Binding header;

  @NonNull
  public final EditTextLayoutBinding inputPodName;

  @Bindable
  public RenameGroupViewModel mViewModel;

  /**
   * The child views and the two included layout bindings (header and inputPodName) are passed in
   * already located. They are stored final, so they cannot change for the life of the binding.
   */
  public RenameGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, Button buttonSaveChanges, TextView createPodDescription,
      TextView createPodTitle, HeaderTransparentLayoutV2Binding header,
      EditTextLayoutBinding inputPodName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonSaveChanges = buttonSaveChanges;
    this.createPodDescription = createPodDescription;
    this.createPodTitle = createPodTitle;
    this.header = header;
    this.inputPodName = inputPodName;
  }

  public abstract void setViewModel(@Nullable RenameGroupViewModel viewModel);

  @Nullable
  public RenameGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RenameGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RenameGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RenameGroupFragmentBinding>inflateInternal(inflater, R.layout.rename_group_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RenameGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RenameGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RenameGroupFragmentBinding>inflateInternal(inflater, R.layout.rename_group_fragment, null, false, component);
  }

  public static RenameGroupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RenameGroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of rename_group_fragment, because the layout id is checked against
    // it when the binding is created.
    return (RenameGroupFragmentBinding)bind(component, view, R.layout.rename_group_fragment);
  }
}
