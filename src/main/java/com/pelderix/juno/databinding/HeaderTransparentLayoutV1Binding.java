/*
 * Declares the views of a transparent header layout (an icon, two image buttons and a title) and
 * seven bindable properties. These are two click listeners, the title text, the icon drawable and
 * three nullable visibility integers. Every setter is abstract, so a concrete binding defines how
 * each value reaches the views, and each getter returns the stored field. The static inflate and
 * bind methods load header_transparent_layout_v1 or attach to an existing view of it, using
 * DataBindingUtil's default component when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.util.components.ButtonListener;

public abstract class HeaderTransparentLayoutV1Binding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageButton leftButton;

    @NonNull
    public final AppCompatImageButton rightButton;

    @NonNull
    public final TextView title;

    /**
     * Public fields: assigning one directly skips the abstract setter, so no rebind is requested.
     */
    @Bindable
    public ButtonListener mLeftClickListener;

    @Bindable
    public ButtonListener mRightClickListener;

    @Bindable
    public String mTextTitle;

    @Bindable
    public Drawable mHeaderIcon;

    @Bindable
    public Integer mRightButtonVisibility;

    @Bindable
    public Integer mLeftButtonVisibility;

    @Bindable
    public Integer mTitleVisibility;

    /**
     * Takes views already located by the concrete binding. The fields are final, so a binding
     * never switches to other views.
     */
    public HeaderTransparentLayoutV1Binding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView icon, AppCompatImageButton leftButton,
        AppCompatImageButton rightButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.title = title;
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
    public static HeaderTransparentLayoutV1Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned root to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderTransparentLayoutV1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderTransparentLayoutV1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<HeaderTransparentLayoutV1Binding>inflateInternal(inflater, R.layout.header_transparent_layout_v1, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HeaderTransparentLayoutV1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<HeaderTransparentLayoutV1Binding>inflateInternal(inflater, R.layout.header_transparent_layout_v1, null, false, component);
    }

    public static HeaderTransparentLayoutV1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderTransparentLayoutV1Binding bind(@NonNull View view,
        @Nullable Object component) {
        // The result is cast, so view must be the root of header_transparent_layout_v1.
        return (HeaderTransparentLayoutV1Binding)bind(component, view, R.layout.header_transparent_layout_v1);
    }
}
