/*
 * Declares the views and values shared by the second header binding: three views passed in by the
 * subclass constructor, seven bindable values with plain getters, and abstract setters for the
 * subclass to implement. The static inflate and bind methods build a binding for layout
 * header_transparent_layout_v2, or attach one to an existing view, and cast the result to this
 * type.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.util.components.ButtonListener;

public abstract class HeaderTransparentLayoutV2Binding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageButton leftButton;

  @NonNull
  public final AppCompatImageButton rightButton;

  /**
   * Bindable values are public fields written by the subclass setters; each getter below returns
   * its field directly.
   */
  @Bindable
  public ButtonListener mLeftClickListener;

  @Bindable
  public ButtonListener mRightClickListener;

  @Bindable
  public Drawable mHeaderIcon;

  @Bindable
  public Integer mRightButtonVisibility;

  @Bindable
  public Integer mLeftButtonVisibility;

  @Bindable
  public Integer mTitleVisibility;

  @Bindable
  public Integer mHeaderIconsTint;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the views are stored as given, with no null
   * check.
   */
  public HeaderTransparentLayoutV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, AppCompatImageButton leftButton,
      AppCompatImageButton rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  /**
   * Implemented by the subclass, which writes the matching public field declared above.
   */
  public abstract void setLeftClickListener(@Nullable ButtonListener leftClickListener);

  public abstract void setRightClickListener(@Nullable ButtonListener rightClickListener);

  public abstract void setHeaderIcon(@Nullable Drawable headerIcon);

  public abstract void setRightButtonVisibility(@Nullable Integer rightButtonVisibility);

  public abstract void setLeftButtonVisibility(@Nullable Integer leftButtonVisibility);

  public abstract void setTitleVisibility(@Nullable Integer titleVisibility);

  public abstract void setHeaderIconsTint(@Nullable Integer headerIconsTint);

  @Nullable
  public ButtonListener getLeftClickListener() {
    return mLeftClickListener;
  }

  @Nullable
  public ButtonListener getRightClickListener() {
    return mRightClickListener;
  }

  @Nullable
  public Drawable getHeaderIcon() {
    return mHeaderIcon;
  }

  @Nullable
  public Integer getRightButtonVisibility() {
    return mRightButtonVisibility;
  }

  @Nullable
  public Integer getLeftButtonVisibility() {
    return mLeftButtonVisibility;
  }

  @Nullable
  public Integer getTitleVisibility() {
    return mTitleVisibility;
  }

  @Nullable
  public Integer getHeaderIconsTint() {
    return mHeaderIconsTint;
  }

  /**
   * Uses DataBindingUtil's default binding component; the deprecated overloads take one explicitly
   * instead.
   */
  @NonNull
  public static HeaderTransparentLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderTransparentLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    // When attachToRoot is true the inflated view is added to root, as with LayoutInflater.
    return (HeaderTransparentLayoutV2Binding)ViewDataBinding.<HeaderTransparentLayoutV2Binding>inflateInternal(inflater, R.layout.header_transparent_layout_v2, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static HeaderTransparentLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderTransparentLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (HeaderTransparentLayoutV2Binding)ViewDataBinding.<HeaderTransparentLayoutV2Binding>inflateInternal(inflater, R.layout.header_transparent_layout_v2, null, false, _bindingComponent);
  }

  /**
   * Binds a view that was already inflated from this layout instead of creating a new one.
   */
  public static HeaderTransparentLayoutV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderTransparentLayoutV2Binding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (HeaderTransparentLayoutV2Binding)bind(_bindingComponent, view, R.layout.header_transparent_layout_v2);
  }
}
