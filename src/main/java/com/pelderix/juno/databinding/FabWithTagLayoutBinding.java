/*
 * Declares the binding for a row built around a container LinearLayout, with four bindable
 * variables: label text, content description, icon drawable and click listener. Each variable has
 * an abstract setter, implemented by the concrete subclass that applies it to the views, and a
 * getter that returns the field as last stored. The static inflate and bind methods create an
 * instance for the fab_with_tag_layout layout or attach one to it, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.util.components.ButtonListener;

public abstract class FabWithTagLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fabMenuItemContainer;

  /**
   * These fields hold the values last passed to the matching setters, and the getters read them
   * directly.
   */
  @Bindable
  public String mFabLabelText;

  @Bindable
  public String mFabContentDescription;

  @Bindable
  public Drawable mFabIcon;

  /**
   * The click handler is a ButtonListener rather than a View.OnClickListener, so clicks are
   * delivered through its handleClick method.
   */
  @Bindable
  public ButtonListener mFabClickListener;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding; only the container view is kept as a
   * field.
   */
  public FabWithTagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fabMenuItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabMenuItemContainer = fabMenuItemContainer;
  }

  public abstract void setFabLabelText(@Nullable String fabLabelText);

  @Nullable
  public String getFabLabelText() {
    return mFabLabelText;
  }

  public abstract void setFabContentDescription(@Nullable String fabContentDescription);

  @Nullable
  public String getFabContentDescription() {
    return mFabContentDescription;
  }

  public abstract void setFabIcon(@Nullable Drawable fabIcon);

  @Nullable
  public Drawable getFabIcon() {
    return mFabIcon;
  }

  public abstract void setFabClickListener(@Nullable ButtonListener fabClickListener);

  @Nullable
  public ButtonListener getFabClickListener() {
    return mFabClickListener;
  }

  @NonNull
  public static FabWithTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FabWithTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<FabWithTagLayoutBinding>inflateInternal(inflater, R.layout.fab_with_tag_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FabWithTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FabWithTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the layout detached from any parent.
    return ViewDataBinding.<FabWithTagLayoutBinding>inflateInternal(inflater, R.layout.fab_with_tag_layout, null, false, component);
  }

  public static FabWithTagLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FabWithTagLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to views already inflated from fab_with_tag_layout instead of inflating new ones.
    return (FabWithTagLayoutBinding)bind(component, view, R.layout.fab_with_tag_layout);
  }
}
