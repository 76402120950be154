/*
 * Exposes the views of the leave_group_fragment layout as typed fields, together with the
 * LeaveGroupViewModel that a concrete subclass binds to them. The static inflate overloads create
 * a new view tree from the layout resource, while bind wraps a tree already inflated from it.
 * Overloads without a component pass DataBindingUtil's default component. The subclass implements
 * setViewModel, and getViewModel returns the field that method writes.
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
import com.pelderix.juno.features.groups.viewModel.LeaveGroupViewModel;

public abstract class LeaveGroupFragmentBinding extends ViewDataBinding {

  @NonNull
  public final TextView leaveGroupDescription;

  @NonNull
  public final TextView leaveGroupTitle;

  /**
   * The subclass casts its mapped views to AppCompatButton here and to plain Button for
   * secondaryButton. The layout must declare those widget types, or the casts fail.
   */
  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView tab;

  /**
   * The subclass reads this field when it formats the title and again on each button tap. When it
   * is null, the taps do nothing and the title is formatted with a null group name.
   */
  @Bindable
  public LeaveGroupViewModel mViewModel;

  /**
   * The views are passed in already resolved, and the parameter order, not the names, decides
   * which field each one fills. _localFieldCount sizes the base class's store of observed sources.
   */
  public LeaveGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leaveGroupDescription, TextView leaveGroupTitle, AppCompatButton primaryButton,
      Button secondaryButton, ImageView tab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaveGroupDescription = leaveGroupDescription;
    this.leaveGroupTitle = leaveGroupTitle;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tab = tab;
  }

  public abstract void setViewModel(@Nullable LeaveGroupViewModel viewModel);

  @Nullable
  public LeaveGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LeaveGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. A null root means no parent is used to
    // resolve the top view's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeaveGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LeaveGroupFragmentBinding>inflateInternal(inflater, R.layout.leave_group_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LeaveGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeaveGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree has no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<LeaveGroupFragmentBinding>inflateInternal(inflater, R.layout.leave_group_fragment, null, false, component);
  }

  public static LeaveGroupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeaveGroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from leave_group_fragment, or the base lookup
    // cannot yield this binding type for the cast.
    return (LeaveGroupFragmentBinding)bind(component, view, R.layout.leave_group_fragment);
  }
}
