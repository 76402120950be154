/*
 * Holds typed references to the views of the fragment_change_name layout: the button, the header
 * and input-field include bindings and the caption text, plus a bindable ChangeNameViewModel. The
 * static inflate and bind overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.pelderix.juno.features.settings.viewModel.myAccount.ChangeNameViewModel;

public abstract class FragmentChangeNameBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonChangeName;

  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final EditTextLayoutBinding inputName;

  @NonNull
  public final TextView textViewCaption;

  /**
   * Null until setViewModel runs; getViewModel returns this field.
   */
  @Bindable
  public ChangeNameViewModel mViewModel;

  /**
   * Each reference is assigned once here from the subclass's mapped array, and _localFieldCount
   * sizes the base class's table of observed slots.
   */
  public FragmentChangeNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonChangeName, HeaderLayoutBinding header, EditTextLayoutBinding inputName,
      TextView textViewCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChangeName = buttonChangeName;
    this.header = header;
    this.inputName = inputName;
    this.textViewCaption = textViewCaption;
  }

  public abstract void setViewModel(@Nullable ChangeNameViewModel viewModel);

  @Nullable
  public ChangeNameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentChangeNameBinding>inflateInternal(inflater, R.layout.fragment_change_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag give a detached hierarchy.
    return ViewDataBinding.<FragmentChangeNameBinding>inflateInternal(inflater, R.layout.fragment_change_name, null, false, component);
  }

  public static FragmentChangeNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a fragment_change_name hierarchy.
    return (FragmentChangeNameBinding)bind(component, view, R.layout.fragment_change_name);
  }
}
