/*
 * Abstract binding for the check-in layout. It holds final references to the layout's buttons,
 * texts, images and the included name input, all set once in the constructor, plus the bindable
 * CheckInViewModel. The static inflate and bind overloads build an instance for
 * R.layout.check_in_fragment through ViewDataBinding; the overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). CheckInFragmentBindingImpl supplies setViewModel and the
 * actual view updates.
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
import com.pelderix.juno.features.groups.viewModel.CheckInViewModel;

public abstract class CheckInFragmentBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel; it stays null until a view model is set, and
     * getViewModel returns it as is.
     */
    @Bindable
    public CheckInViewModel mViewModel;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button checkInButton;

    @NonNull
    public final TextView checkInDescription;

    @NonNull
    public final TextView checkInTitle;

    @NonNull
    public final ImageView groupIcon;

    /**
     * This is a nested binding for an included layout, not a plain view, so it has its own
     * variables and its own rebind cycle.
     */
    @NonNull
    public final EditTextLayoutBinding inputCheckInName;

    @NonNull
    public final ImageView tab;

  public CheckInFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button checkInButton, TextView checkInDescription,
      TextView checkInTitle, ImageView groupIcon, EditTextLayoutBinding inputCheckInName,
      ImageView tab) {
    // _localFieldCount sizes the base class's table of observed fields; CheckInFragmentBindingImpl
    // passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.checkInButton = checkInButton;
    this.checkInDescription = checkInDescription;
    this.checkInTitle = checkInTitle;
    this.groupIcon = groupIcon;
    this.inputCheckInName = inputCheckInName;
    this.tab = tab;
  }

    public abstract void setViewModel(@Nullable CheckInViewModel viewModel);

    @Nullable
    public CheckInViewModel getViewModel() {
        return mViewModel;
    }

  @NonNull
  public static CheckInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates check_in_fragment and returns its binding; when attachToRoot is
    // false, root only supplies layout parameters.
    return ViewDataBinding.<CheckInFragmentBinding>inflateInternal(inflater, R.layout.check_in_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CheckInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached layout, which the caller must add to a parent
    // itself.
    return ViewDataBinding.<CheckInFragmentBinding>inflateInternal(inflater, R.layout.check_in_fragment, null, false, component);
  }

  public static CheckInFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckInFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating a new one; the view is expected to be
    // the root of a check_in_fragment layout.
    return (CheckInFragmentBinding)bind(component, view, R.layout.check_in_fragment);
  }
}
