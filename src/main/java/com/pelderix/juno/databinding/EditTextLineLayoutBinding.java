/*
 * Declares the binding for the edit_text_line_layout layout: a divider view, an input EditText and
 * an AppCompatTextView title, plus eleven nullable bindable values such as a title icon, an
 * EditTextState and an input text color. Getters return the stored m-fields, while the setters are
 * abstract so a subclass can mark each value dirty and schedule a rebind. The static inflate and
 * bind methods resolve R.layout.edit_text_line_layout through ViewDataBinding and cast the result
 * to this type.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.util.EditTextState;

public abstract class EditTextLineLayoutBinding extends ViewDataBinding {
  /**
   * The three view fields are final and set once in the constructor from the inflated layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * The fields are public, so assigning one directly changes what its getter returns but marks
   * nothing dirty; go through the setter so the views update.
   */
  @Bindable
  public Drawable mIconTitle;

  @Bindable
  public String mTitle;

  @Bindable
  public Drawable mBackground;

  @Bindable
  public Drawable mIconEnd;

  @Bindable
  public String mHint;

  @Bindable
  public String mInputText;

  @Bindable
  public Integer mInputType;

  @Bindable
  public Integer mMaxLength;

  /**
   * Typed as EditTextState, not the InputEditTextState used by EditTextLayoutBinding, so state
   * objects do not carry over between the two bindings.
   */
  @Bindable
  public EditTextState mState;

  @Bindable
  public Boolean mEnableEditText;

  @Bindable
  public Integer mInputTextColor;

  /**
   * Views are stored as passed, in the order divider, EditText, title; a subclass must hand them
   * over in that order.
   */
  public EditTextLineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, EditText editTextInput, AppCompatTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.editTextInput = editTextInput;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setIconTitle(@Nullable Drawable iconTitle);

  @Nullable
  public Drawable getIconTitle() {
    return mIconTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setBackground(@Nullable Drawable background);

  @Nullable
  public Drawable getBackground() {
    return mBackground;
  }

  public abstract void setIconEnd(@Nullable Drawable iconEnd);

  @Nullable
  public Drawable getIconEnd() {
    return mIconEnd;
  }

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  public abstract void setInputText(@Nullable String inputText);

  @Nullable
  public String getInputText() {
    return mInputText;
  }

  public abstract void setInputType(@Nullable Integer inputType);

  @Nullable
  public Integer getInputType() {
    return mInputType;
  }

  public abstract void setMaxLength(@Nullable Integer maxLength);

  @Nullable
  public Integer getMaxLength() {
    return mMaxLength;
  }

  public abstract void setState(@Nullable EditTextState state);

  @Nullable
  public EditTextState getState() {
    return mState;
  }

  public abstract void setEnableEditText(@Nullable Boolean enableEditText);

  @Nullable
  public Boolean getEnableEditText() {
    return mEnableEditText;
  }

  public abstract void setInputTextColor(@Nullable Integer inputTextColor);

  @Nullable
  public Integer getInputTextColor() {
    return mInputTextColor;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated view is added to
   * root, as with LayoutInflater.
   */
  @NonNull
  public static EditTextLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTextLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditTextLineLayoutBinding>inflateInternal(inflater, R.layout.edit_text_line_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static EditTextLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTextLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditTextLineLayoutBinding>inflateInternal(inflater, R.layout.edit_text_line_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated edit_text_line_layout; the overload below casts the
   * runtime's result to this type.
   */
  public static EditTextLineLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTextLineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditTextLineLayoutBinding)bind(component, view, R.layout.edit_text_line_layout);
  }
}
