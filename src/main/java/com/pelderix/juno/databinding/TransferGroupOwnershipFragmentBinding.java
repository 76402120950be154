/*
 * Abstract binding for the transfer_group_ownership_fragment layout. It exposes the layout's views
 * as final fields and holds a bindable TransferGroupOwnershipViewModel that a concrete subclass
 * sets through setViewModel. Its static inflate and bind factories all end in ViewDataBinding
 * calls with this layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.TransferGroupOwnershipViewModel;

public abstract class TransferGroupOwnershipFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final HeaderTransparentLayoutV2Binding header;

  @NonNull
  public final ConstraintLayout memberPicker;

  @NonNull
  public final ConstraintLayout memberPickerContainer;

  @NonNull
  public final RecyclerView recyclerViewMembers;

  @NonNull
  public final TextView selectedMemberName;

  @NonNull
  public final ImageView selectedMemberPhoto;

  @NonNull
  public final TextView spinnerName;

  @NonNull
  public final TextView transferOwnershipDescription;

  @NonNull
  public final TextView transferOwnershipTitle;

  /**
   * The bindable view model is written by the subclass's setViewModel and read through
   * getViewModel; it may be null.
   */
  @Bindable
  public TransferGroupOwnershipViewModel mViewModel;

  /**
   * The views must arrive in the order of this parameter list. _localFieldCount tells the base
   * class how many observed fields the subclass tracks.
   */
  public TransferGroupOwnershipFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chevron, Button confirmButton,
      HeaderTransparentLayoutV2Binding header, ConstraintLayout memberPicker,
      ConstraintLayout memberPickerContainer, RecyclerView recyclerViewMembers,
      TextView selectedMemberName, ImageView selectedMemberPhoto, TextView spinnerName,
      TextView transferOwnershipDescription, TextView transferOwnershipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.confirmButton = confirmButton;
    this.header = header;
    this.memberPicker = memberPicker;
    this.memberPickerContainer = memberPickerContainer;
    this.recyclerViewMembers = recyclerViewMembers;
    this.selectedMemberName = selectedMemberName;
    this.selectedMemberPhoto = selectedMemberPhoto;
    this.spinnerName = spinnerName;
    this.transferOwnershipDescription = transferOwnershipDescription;
    this.transferOwnershipTitle = transferOwnershipTitle;
  }

  public abstract void setViewModel(@Nullable TransferGroupOwnershipViewModel viewModel);

  @Nullable
  public TransferGroupOwnershipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TransferGroupOwnershipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TransferGroupOwnershipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root and attaches it only when attachToRoot is true; the cast
    // relies on this layout id producing this binding type.
    return ViewDataBinding.<TransferGroupOwnershipFragmentBinding>inflateInternal(inflater, R.layout.transfer_group_ownership_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TransferGroupOwnershipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TransferGroupOwnershipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the root view itself.
    return ViewDataBinding.<TransferGroupOwnershipFragmentBinding>inflateInternal(inflater, R.layout.transfer_group_ownership_fragment, null, false, component);
  }

  public static TransferGroupOwnershipFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static TransferGroupOwnershipFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the base bind resolves the binding by this
    // layout id before the cast.
    return (TransferGroupOwnershipFragmentBinding)bind(component, view, R.layout.transfer_group_ownership_fragment);
  }
}
