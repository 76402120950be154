/*
 * Declares the binding for the edit_text_layout layout: three view references (an input EditText,
 * a title TextView and a validation TextView), one nullable field per bindable value, getters that
 * return those fields, and abstract setters that a concrete subclass implements to mark a value
 * dirty and schedule a rebind. The static inflate and bind methods are the entry points; they
 * resolve R.layout.edit_text_layout through ViewDataBinding and return the binding created for
 * that layout. Values should be changed through the setters, because writing a public m-field
 * directly changes what the getter returns but schedules no rebind.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.util.InputEditTextState;

/**
 * Abstract so that the view wiring and the dirty-flag setters live in the subclass; this class
 * holds only the views, the values and the factory methods.
 */
public abstract class EditTextLayoutBinding extends ViewDataBinding {
  /**
   * The three view fields are final and non-null, assigned once in the constructor from views
   * already found in the inflated layout.
   */
  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValidation;

  /**
   * Every bindable field is boxed and may be null; the implementation unboxes numeric and boolean
   * values to 0, 0f or false before applying them to views.
   */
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

  @Bindable
  public String mCaption;

  @Bindable
  public Integer mCaptionColor;

  @Bindable
  public Integer mCaptionVisibility;

  @Bindable
  public Float mCaptionTextSize;

  @Bindable
  public InputEditTextState mState;

  @Bindable
  public Boolean mEnableEditText;

  @Bindable
  public Integer mTitleVisibility;

  @Bindable
  public Float mContentTextSize;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the three views are stored as passed, with
   * no null check, so the caller must supply views from the inflated layout in this order.
   */
  public EditTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextInput, TextView textViewTitle, TextView textViewValidation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextInput = editTextInput;
    this.textViewTitle = textViewTitle;
    this.textViewValidation = textViewValidation;
  }

  /**
   * The setter is abstract: the implementation stores the value, flags it dirty and requests a
   * rebind, while getTitle below only returns the stored field.
   */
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

  public abstract void setCaption(@Nullable String caption);

  @Nullable
  public String getCaption() {
    return mCaption;
  }

  public abstract void setCaptionColor(@Nullable Integer captionColor);

  @Nullable
  public Integer getCaptionColor() {
    return mCaptionColor;
  }

  public abstract void setCaptionVisibility(@Nullable Integer captionVisibility);

  @Nullable
  public Integer getCaptionVisibility() {
    return mCaptionVisibility;
  }

  public abstract void setCaptionTextSize(@Nullable Float captionTextSize);

  @Nullable
  public Float getCaptionTextSize() {
    return mCaptionTextSize;
  }

  public abstract void setState(@Nullable InputEditTextState state);

  @Nullable
  public InputEditTextState getState() {
    return mState;
  }

  public abstract void setEnableEditText(@Nullable Boolean enableEditText);

  @Nullable
  public Boolean getEnableEditText() {
    return mEnableEditText;
  }

  public abstract void setTitleVisibility(@Nullable Integer titleVisibility);

  @Nullable
  public Integer getTitleVisibility() {
    return mTitleVisibility;
  }

  public abstract void setContentTextSize(@Nullable Float contentTextSize);

  @Nullable
  public Float getContentTextSize() {
    return mContentTextSize;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true the
   * inflated view is added to root, as with LayoutInflater.
   */
  @NonNull
  public static EditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.edit_text_layout and returns the binding the data binding
    // runtime created for it.
    return ViewDataBinding.<EditTextLayoutBinding>inflateInternal(inflater, R.layout.edit_text_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so no parent layout params are applied to the root
   * view.
   */
  @NonNull
  public static EditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditTextLayoutBinding>inflateInternal(inflater, R.layout.edit_text_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated edit_text_layout.
   */
  public static EditTextLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by R.layout.edit_text_layout.
    return (EditTextLayoutBinding)bind(component, view, R.layout.edit_text_layout);
  }
}
