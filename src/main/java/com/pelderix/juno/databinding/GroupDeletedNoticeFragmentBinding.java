/*
 * Gives typed access to the two buttons, the icon, and the title and description texts of the
 * group deleted notice layout, plus the bound GroupDeletedNoticeViewModel. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the deprecated forms.
 * Those forms inflate group_deleted_notice_fragment or attach to a view already built from it.
 * GroupDeletedNoticeFragmentBindingImpl implements setViewModel, filling the title from the view
 * model and sending both button clicks to it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.GroupDeletedNoticeViewModel;

public abstract class GroupDeletedNoticeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCreateNewGroup;

  @NonNull
  public final Button buttonReturnToHome;

  @NonNull
  public final TextView groupDeletedDescription;

  @NonNull
  public final ImageView groupDeletedIcon;

  @NonNull
  public final TextView groupDeletedTitle;

  /**
   * Assign through setViewModel; a direct write neither marks the bindings dirty nor requests a
   * rebind.
   */
  @Bindable
  public GroupDeletedNoticeViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable slots ViewDataBinding tracks; the views are stored
   * as the caller found them.
   */
  public GroupDeletedNoticeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCreateNewGroup, Button buttonReturnToHome,
      TextView groupDeletedDescription, ImageView groupDeletedIcon, TextView groupDeletedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCreateNewGroup = buttonCreateNewGroup;
    this.buttonReturnToHome = buttonReturnToHome;
    this.groupDeletedDescription = groupDeletedDescription;
    this.groupDeletedIcon = groupDeletedIcon;
    this.groupDeletedTitle = groupDeletedTitle;
  }

  public abstract void setViewModel(@Nullable GroupDeletedNoticeViewModel viewModel);

  @Nullable
  public GroupDeletedNoticeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GroupDeletedNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupDeletedNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupDeletedNoticeFragmentBinding>inflateInternal(inflater, R.layout.group_deleted_notice_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GroupDeletedNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupDeletedNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and no attaching.
    return ViewDataBinding.<GroupDeletedNoticeFragmentBinding>inflateInternal(inflater, R.layout.group_deleted_notice_fragment, null, false, component);
  }

  public static GroupDeletedNoticeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupDeletedNoticeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of group_deleted_notice_fragment; the layout id decides
    // the binding type, which makes this cast hold.
    return (GroupDeletedNoticeFragmentBinding)bind(component, view, R.layout.group_deleted_notice_fragment);
  }
}
