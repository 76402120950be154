/*
 * Defines the abstract binding for the header_layout_done layout. It exposes the header's views as
 * final fields and holds seven bindable values: two click listeners, title text, an icon and three
 * visibilities. Callers get an instance through inflate or bind, which pass the layout id to
 * ViewDataBinding so that the concrete subclass is created. They then call the abstract setters,
 * and the getters return the last stored value. Each overload without a component argument falls
 * through to DataBindingUtil.getDefaultComponent().
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.util.components.ButtonListener;

public abstract class HeaderLayoutDoneBinding extends ViewDataBinding {
  /**
   * No bindable value targets the guideline, so it only positions the other views inside the
   * layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout headerContainerDone;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageButton leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView title;

  /**
   * The implementing class reads the listener fields when a button is clicked, so a listener may
   * stay null and that click then does nothing.
   */
  @Bindable
  public ButtonListener mLeftClickListener;

  @Bindable
  public ButtonListener mRightClickListener;

  @Bindable
  public String mTextTitle;

  @Bindable
  public Drawable mHeaderIcon;

  /**
   * The visibility values are boxed so they may be null; the implementation unboxes null to 0,
   * which is View.VISIBLE, so a null value shows the view.
   */
  @Bindable
  public Integer mRightButtonVisibility;

  @Bindable
  public Integer mLeftButtonVisibility;

  @Bindable
  public Integer mTitleVisibility;

  /**
   * _localFieldCount is the number of observable fields the binding tracks;
   * HeaderLayoutDoneBindingImpl passes 0.
   */
  public HeaderLayoutDoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ConstraintLayout headerContainerDone, ImageView icon,
      AppCompatImageButton leftButton, Button rightButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.headerContainerDone = headerContainerDone;
    this.icon = icon;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.title = title;
  }

  public abstract void setLeftClickListener(@Nullable ButtonListener leftClickListener);

  /**
   * The getters return the stored field directly, so they reflect a setter call even before the
   * views have been rebound.
   */
  @Nullable
  public ButtonListener getLeftClickListener() {
    return mLeftClickListener;
  }

  public abstract void setRightClickListener(@Nullable ButtonListener rightClickListener);

  @Nullable
  public ButtonListener getRightClickListener() {
    return mRightClickListener;
  }

  public abstract void setTextTitle(@Nullable String textTitle);

  @Nullable
  public String getTextTitle() {
    return mTextTitle;
  }

  public abstract void setHeaderIcon(@Nullable Drawable headerIcon);

  @Nullable
  public Drawable getHeaderIcon() {
    return mHeaderIcon;
  }

  public abstract void setRightButtonVisibility(@Nullable Integer rightButtonVisibility);

  @Nullable
  public Integer getRightButtonVisibility() {
    return mRightButtonVisibility;
  }

  public abstract void setLeftButtonVisibility(@Nullable Integer leftButtonVisibility);

  @Nullable
  public Integer getLeftButtonVisibility() {
    return mLeftButtonVisibility;
  }

  public abstract void setTitleVisibility(@Nullable Integer titleVisibility);

  @Nullable
  public Integer getTitleVisibility() {
    return mTitleVisibility;
  }

  @NonNull
  public static HeaderLayoutDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderLayoutDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters, and with attachToRoot true the inflated header is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderLayoutDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.header_layout_done and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<HeaderLayoutDoneBinding>inflateInternal(inflater, R.layout.header_layout_done, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HeaderLayoutDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderLayoutDoneBinding>inflateInternal(inflater, R.layout.header_layout_done, null, false, component);
  }

  /**
   * The view must already be inflated from header_layout_done, because the result is cast to this
   * class.
   */
  public static HeaderLayoutDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderLayoutDoneBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up or creates the binding for the view using the layout id, and the cast fails
    // for a binding of any other layout.
    return (HeaderLayoutDoneBinding)bind(component, view, R.layout.header_layout_done);
  }
}
