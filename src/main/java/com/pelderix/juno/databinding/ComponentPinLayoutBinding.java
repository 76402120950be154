/*
 * Declares the binding for a layout of four EditText boxes and eight bindable values, one string
 * and one background drawable per box. The setters are abstract, so writes go through a subclass
 * that also schedules view updates, while the getters read the public fields directly. Every
 * static inflate and bind method resolves to R.layout.component_pin_layout. They use the default
 * binding component unless the caller passes one.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public abstract class ComponentPinLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTextPin1;

  @NonNull
  public final EditText editTextPin2;

  @NonNull
  public final EditText editTextPin3;

  @NonNull
  public final EditText editTextPin4;

  /**
   * This field is public, so code can write it directly. A direct write skips the setter, so no
   * rebind is scheduled and the views keep their old values.
   */
  @Bindable
  public String mFirstDigitPin;

  @Bindable
  public String mSecondDigitPin;

  @Bindable
  public String mThirdDigitPin;

  @Bindable
  public String mFourthDigitPin;

  @Bindable
  public Drawable mBackground1;

  @Bindable
  public Drawable mBackground2;

  @Bindable
  public Drawable mBackground3;

  @Bindable
  public Drawable mBackground4;

  /**
   * Takes the four EditText views that the subclass has already located. _localFieldCount is
   * forwarded unchanged to ViewDataBinding.
   */
  public ComponentPinLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextPin1, EditText editTextPin2, EditText editTextPin3, EditText editTextPin4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextPin1 = editTextPin1;
    this.editTextPin2 = editTextPin2;
    this.editTextPin3 = editTextPin3;
    this.editTextPin4 = editTextPin4;
  }

  /**
   * Abstract, so the implementation can flag the change and schedule a rebind; the getter below
   * only returns the stored field.
   */
  public abstract void setFirstDigitPin(@Nullable String firstDigitPin);

  @Nullable
  public String getFirstDigitPin() {
    return mFirstDigitPin;
  }

  public abstract void setSecondDigitPin(@Nullable String secondDigitPin);

  @Nullable
  public String getSecondDigitPin() {
    return mSecondDigitPin;
  }

  public abstract void setThirdDigitPin(@Nullable String thirdDigitPin);

  @Nullable
  public String getThirdDigitPin() {
    return mThirdDigitPin;
  }

  public abstract void setFourthDigitPin(@Nullable String fourthDigitPin);

  @Nullable
  public String getFourthDigitPin() {
    return mFourthDigitPin;
  }

  public abstract void setBackground1(@Nullable Drawable background1);

  @Nullable
  public Drawable getBackground1() {
    return mBackground1;
  }

  public abstract void setBackground2(@Nullable Drawable background2);

  @Nullable
  public Drawable getBackground2() {
    return mBackground2;
  }

  public abstract void setBackground3(@Nullable Drawable background3);

  @Nullable
  public Drawable getBackground3() {
    return mBackground3;
  }

  public abstract void setBackground4(@Nullable Drawable background4);

  @Nullable
  public Drawable getBackground4() {
    return mBackground4;
  }

  /**
   * Delegates using DataBindingUtil.getDefaultComponent(). attachToRoot decides whether the
   * inflated view is added to root.
   */
  @NonNull
  public static ComponentPinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentPinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentPinLayoutBinding>inflateInternal(inflater, R.layout.component_pin_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view is not attached anywhere until the caller adds it.
   */
  @NonNull
  public static ComponentPinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentPinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentPinLayoutBinding>inflateInternal(inflater, R.layout.component_pin_layout, null, false, component);
  }

  /**
   * Binds to a view that already holds this layout instead of inflating a new one, and casts the
   * result to this type.
   */
  public static ComponentPinLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentPinLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentPinLayoutBinding)bind(component, view, R.layout.component_pin_layout);
  }
}
