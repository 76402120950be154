/*
 * Declares the views of the picker_layout layout (a title label, an action button and a divider)
 * and four bindable values, leaving the setters abstract. A generated implementation supplies the
 * setters so it can mark its own dirty bits and rebind. The static inflate and bind methods all
 * end in ViewDataBinding, which either inflates picker_layout or binds a view that is already
 * inflated. They use the default binding component unless one is passed in.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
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
import com.pelderix.juno.util.components.ButtonListener;

public abstract class PickerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final Button pickerButton;

  @NonNull
  public final TextView pickerTitle;

  @Bindable
  public String mItemPickerTitle;

  @Bindable
  public String mPickerAction;

  @Bindable
  public Drawable mDrawableStart;

  @Bindable
  public ButtonListener mOnClick;

  /**
   * The local field count goes straight to ViewDataBinding; the view arguments must come in the
   * order the implementation takes them from its bindings array.
   */
  public PickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Button pickerButton, TextView pickerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.pickerButton = pickerButton;
    this.pickerTitle = pickerTitle;
  }

  public abstract void setItemPickerTitle(@Nullable String itemPickerTitle);

  @Nullable
  public String getItemPickerTitle() {
    return mItemPickerTitle;
  }

  public abstract void setPickerAction(@Nullable String pickerAction);

  @Nullable
  public String getPickerAction() {
    return mPickerAction;
  }

  public abstract void setDrawableStart(@Nullable Drawable drawableStart);

  @Nullable
  public Drawable getDrawableStart() {
    return mDrawableStart;
  }

  public abstract void setOnClick(@Nullable ButtonListener onClick);

  @Nullable
  public ButtonListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The forms without a component delegate to their component-taking overloads, passing
    // DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PickerLayoutBinding>inflateInternal(inflater, R.layout.picker_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root view is not attached to any
    // parent.
    return ViewDataBinding.<PickerLayoutBinding>inflateInternal(inflater, R.layout.picker_layout, null, false, component);
  }

  public static PickerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from picker_layout; the layout id is passed so the library
    // can pick the matching binding class.
    return (PickerLayoutBinding)bind(component, view, R.layout.picker_layout);
  }
}
