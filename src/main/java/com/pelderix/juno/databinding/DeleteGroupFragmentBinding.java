/*
 * Declares the view fields and view model holder for the delete-group layout, plus static
 * factories that inflate or bind R.layout.delete_group_fragment through ViewDataBinding and cast
 * the result to this type. A concrete subclass fills the fields through this constructor and
 * implements setViewModel.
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
import com.pelderix.juno.features.groups.viewModel.DeleteGroupViewModel;

/**
 * Abstract so the layout's concrete binding supplies setViewModel and the rebinding logic, while
 * callers hold this type.
 */
public abstract class DeleteGroupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final TextView deleteGroupDescription;

  @NonNull
  public final TextView deleteGroupTitle;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final AppCompatButton transferOwnershipButton;

  @Bindable
  public DeleteGroupViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses. The view fields are
   * final and set only here.
   */
  public DeleteGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, AppCompatButton deleteButton, TextView deleteGroupDescription,
      TextView deleteGroupTitle, ImageView tab, AppCompatButton transferOwnershipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.deleteGroupDescription = deleteGroupDescription;
    this.deleteGroupTitle = deleteGroupTitle;
    this.tab = tab;
    this.transferOwnershipButton = transferOwnershipButton;
  }

  public abstract void setViewModel(@Nullable DeleteGroupViewModel viewModel);

  @Nullable
  public DeleteGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeleteGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeleteGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return (DeleteGroupFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.delete_group_fragment, null, false, component);
  }

  @NonNull
  public static DeleteGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeleteGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DeleteGroupFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.delete_group_fragment, root, attachToRoot, component);
  }

  /**
   * The result is cast to this type, so the view should be the root of a delete_group_fragment
   * layout.
   */
  public static DeleteGroupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteGroupFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DeleteGroupFragmentBinding)ViewDataBinding.bind(component, view, R.layout.delete_group_fragment);
  }
}
