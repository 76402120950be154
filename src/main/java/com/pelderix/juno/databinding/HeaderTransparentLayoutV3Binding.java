/*
 * Holds the views and bound values of the header_transparent_layout_v3 layout: a container, a
 * title and a subtitle text, and left and right image buttons. Callers get an instance through the
 * static inflate or bind methods, which pass the layout resource to ViewDataBinding and return the
 * concrete subclass it builds. Values go in through the abstract setters, which the subclass
 * implements to store them and schedule a view update. The getters read the same public fields
 * back, so the subclass and any caller share one set of fields.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * The five view fields are final and fixed at construction, while each of the ten bound values is
 * a mutable public field whose setter is implemented in the subclass.
 */
public abstract class HeaderTransparentLayoutV3Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton leftButton;

  @NonNull
  public final AppCompatImageButton rightButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout transparentHeaderContainer;

  /**
   * Both click listeners are looked up when a button is clicked rather than copied into the views,
   * so whatever value is stored at click time is the one that runs; a null value means the click
   * does nothing.
   */
  @Bindable
  public ButtonListener mLeftClickListener;

  @Bindable
  public ButtonListener mRightClickListener;

  @Bindable
  public Drawable mHeaderIcon;

  /**
   * The visibility fields hold View visibility constants as boxed Integers; a null value is bound
   * as 0, which is View.VISIBLE, so the view shows. Writing these public fields directly skips the
   * setter, so no update is scheduled for them.
   */
  @Bindable
  public Integer mRightButtonVisibility;

  @Bindable
  public Integer mLeftButtonVisibility;

  @Bindable
  public Integer mTitleVisibility;

  /**
   * Applied as one single-colour image tint to both buttons, and only on API 21 and above; a null
   * tint is unboxed to 0.
   */
  @Bindable
  public Integer mHeaderIconsTint;

  @Bindable
  public String mTextTitle;

  @Bindable
  public String mTextSubtitle;

  @Bindable
  public Integer mSubtitleVisibility;

  /**
   * The view arguments must be the matching views of the inflated layout, because the final fields
   * keep them for the life of the binding; _localFieldCount goes straight to ViewDataBinding.
   */
  public HeaderTransparentLayoutV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton leftButton, AppCompatImageButton rightButton,
      TextView subtitle, TextView title, ConstraintLayout transparentHeaderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.subtitle = subtitle;
    this.title = title;
    this.transparentHeaderContainer = transparentHeaderContainer;
  }

  /**
   * The subclass stores the value and marks it dirty, so the change reaches the views on the next
   * binding pass rather than at once.
   */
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

  public abstract void setTitleVisibility(@Nullable Integer titleVisibility);

  @Nullable
  public Integer getTitleVisibility() {
    return mTitleVisibility;
  }

  public abstract void setHeaderIconsTint(@Nullable Integer headerIconsTint);

  @Nullable
  public Integer getHeaderIconsTint() {
    return mHeaderIconsTint;
  }

  public abstract void setTextTitle(@Nullable String textTitle);

  @Nullable
  public String getTextTitle() {
    return mTextTitle;
  }

  public abstract void setTextSubtitle(@Nullable String textSubtitle);

  @Nullable
  public String getTextSubtitle() {
    return mTextSubtitle;
  }

  public abstract void setSubtitleVisibility(@Nullable Integer subtitleVisibility);

  @Nullable
  public Integer getSubtitleVisibility() {
    return mSubtitleVisibility;
  }

  /**
   * Uses the default binding component; the view comes from header_transparent_layout_v3 and is
   * added to root only when attachToRoot is true.
   */
  @NonNull
  public static HeaderTransparentLayoutV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths end here or in the two-argument form, and each of them passes the same
   * layout resource to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static HeaderTransparentLayoutV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderTransparentLayoutV3Binding>inflateInternal(inflater, R.layout.header_transparent_layout_v3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static HeaderTransparentLayoutV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderTransparentLayoutV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderTransparentLayoutV3Binding>inflateInternal(inflater, R.layout.header_transparent_layout_v3, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; the cast in the two-argument form assumes the view
   * came from header_transparent_layout_v3.
   */
  public static HeaderTransparentLayoutV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderTransparentLayoutV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (HeaderTransparentLayoutV3Binding)bind(component, view, R.layout.header_transparent_layout_v3);
  }
}
