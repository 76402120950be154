/*
 * Holds the views and bound values of the header_transparent_layout_v4 layout: a container, a left
 * image button and a plain skip button. Callers get an instance through the static inflate or bind
 * methods, which pass the layout resource to ViewDataBinding and return the concrete subclass it
 * builds. Values go in through the abstract setters that the subclass implements, and the getters
 * read the same public fields back.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.util.components.ButtonListener;

/**
 * The three view fields are final and fixed at construction, while each of the five bound values
 * is a mutable public field whose setter is implemented in the subclass.
 */
public abstract class HeaderTransparentLayoutV4Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton leftButton;

  /**
   * The right-hand values (the right visibility and the right click listener) are bound to this
   * button.
   */
  @NonNull
  public final Button skipButton;

  @NonNull
  public final ConstraintLayout transparentHeaderContainer;

  /**
   * Both click listeners are read when a click arrives, so the stored value at that moment runs,
   * and a null value makes the click do nothing.
   */
  @Bindable
  public ButtonListener mLeftClickListener;

  @Bindable
  public ButtonListener mRightClickListener;

  @Bindable
  public Drawable mHeaderIcon;

  /**
   * Boxed View visibility constants; a null value is bound as 0, which is View.VISIBLE. Writing
   * these fields directly skips the setter, so no update is scheduled.
   */
  @Bindable
  public Integer mRightButtonVisibility;

  @Bindable
  public Integer mLeftButtonVisibility;

  /**
   * The view arguments must be the matching views of the inflated layout, because the final fields
   * keep them for the life of the binding.
   */
  public HeaderTransparentLayoutV4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton leftButton, Button skipButton,
      ConstraintLayout transparentHeaderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.skipButton = skipButton;
    this.transparentHeaderContainer = transparentHeaderContainer;
  }

  public abstract void setLeftClickListener(@Nullable ButtonListener leftClickListener);

  @Nullable
  public ButtonListener getLeftClickListener() {
    return mLeftClickListener;
  }

  public abstract void setRightClickListener(@Nullable ButtonListener rightClickListener);

  @Nullable
  public ButtonListener getRightClickListener() {
    return mRightClickListener;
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

  /**
   * Uses the default binding component and header_transparent_layout_v4; root receives the view
   * only when attachToRoot is true.
   */
  @NonNull
  public static HeaderTransparentLayoutV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderTransparentLayoutV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderTransparentLayoutV4Binding>inflateInternal(inflater, R.layout.header_transparent_layout_v4, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static HeaderTransparentLayoutV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderTransparentLayoutV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderTransparentLayoutV4Binding>inflateInternal(inflater, R.layout.header_transparent_layout_v4, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast in the two-argument form assumes it came from
   * header_transparent_layout_v4.
   */
  public static HeaderTransparentLayoutV4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderTransparentLayoutV4Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (HeaderTransparentLayoutV4Binding)bind(component, view, R.layout.header_transparent_layout_v4);
  }
}
