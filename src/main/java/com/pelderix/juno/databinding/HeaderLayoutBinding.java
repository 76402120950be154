/*
 * Declares the typed binding for header_layout, with public final fields for its six views and
 * holder fields for seven bindable variables. A subclass implements the abstract setters, and the
 * getters simply return the stored values. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.header_layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.util.components.ButtonListener;

public abstract class HeaderLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ConstraintLayout headerContainer;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageButton leftButton;
    @NonNull
    public final AppCompatImageButton rightButton;
    @NonNull
    public final TextView title;

    @Bindable
    public ButtonListener mLeftClickListener;
    @Bindable
    public ButtonListener mRightClickListener;
    @Bindable
    public String mTextTitle;
    @Bindable
    public Drawable mHeaderIcon;
    /**
     * Visibility values are boxed Integers and may be null; the implementation unboxes them before
     * handing them to setVisibility.
     */
    @Bindable
    public Integer mRightButtonVisibility;
    @Bindable
    public Integer mLeftButtonVisibility;
    @Bindable
    public Integer mTitleVisibility;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The views arrive
     * already located by mapBindings in the subclass constructor.
     */
    public HeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Guideline guideline, ConstraintLayout headerContainer, AppCompatImageView icon,
                                  AppCompatImageButton leftButton, AppCompatImageButton rightButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.headerContainer = headerContainer;
        this.icon = icon;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.title = title;
    }

    /**
     * In HeaderLayoutBindingImpl each setter stores its value, sets one dirty bit, notifies
     * observers and requests a rebind, so writing the public fields directly skips those steps.
     */
    public abstract void setLeftClickListener(@Nullable ButtonListener leftClickListener);

    public abstract void setRightClickListener(@Nullable ButtonListener rightClickListener);

    public abstract void setTextTitle(@Nullable String textTitle);

    public abstract void setHeaderIcon(@Nullable Drawable headerIcon);

    public abstract void setRightButtonVisibility(@Nullable Integer rightButtonVisibility);

    public abstract void setLeftButtonVisibility(@Nullable Integer leftButtonVisibility);

    public abstract void setTitleVisibility(@Nullable Integer titleVisibility);

    @Nullable
    public ButtonListener getLeftClickListener() {
        return mLeftClickListener;
    }

    @Nullable
    public ButtonListener getRightClickListener() {
        return mRightClickListener;
    }

    @Nullable
    public String getTextTitle() {
        return mTextTitle;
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

    /**
     * Inflates header_layout with the default binding component; root and attachToRoot keep their
     * usual LayoutInflater meaning.
     */
    @NonNull
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.header_layout, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.header_layout, null, false, component);
    }

    /**
     * Binds an existing header_layout view; the cast fails if the view was inflated from another
     * layout.
     */
    public static HeaderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderLayoutBinding) ViewDataBinding.bind(component, view, R.layout.header_layout);
    }
}
