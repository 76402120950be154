/*
 * Declares the views and two bindable strings for a header layout with a title and a subtitle,
 * plus static factories that inflate or bind that layout. The string setters are abstract, so a
 * concrete binding decides how a change reaches the views; the getters return the stored fields.
 * Overloads without a component use DataBindingUtil's default component and end at inflateInternal
 * with header_multiple_titles_layout. bind attaches to an already inflated view of that layout.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public abstract class HeaderMultipleTitlesLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout multipleTitlesHeaderContainer;

    @NonNull
    public final TextView textViewHeaderSubtitle;

    @NonNull
    public final TextView textViewHeaderTitle;

    /**
     * These fields are public: writing one directly stores the value without going through the
     * setter, so nothing is marked for rebind.
     */
    @Bindable
    public String mTextTitle;

    @Bindable
    public String mTextSubTitle;

    public HeaderMultipleTitlesLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout multipleTitlesHeaderContainer,
        TextView textViewHeaderSubtitle, TextView textViewHeaderTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multipleTitlesHeaderContainer = multipleTitlesHeaderContainer;
        this.textViewHeaderSubtitle = textViewHeaderSubtitle;
        this.textViewHeaderTitle = textViewHeaderTitle;
    }

    public abstract void setTextTitle(@Nullable String textTitle);

    @Nullable
    public String getTextTitle() {
        return mTextTitle;
    }

    public abstract void setTextSubTitle(@Nullable String textSubTitle);

    @Nullable
    public String getTextSubTitle() {
        return mTextSubTitle;
    }

    @NonNull
    public static HeaderMultipleTitlesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned root to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderMultipleTitlesLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderMultipleTitlesLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters and
        // the view is not added.
        return ViewDataBinding.<HeaderMultipleTitlesLayoutBinding>inflateInternal(inflater, R.layout.header_multiple_titles_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HeaderMultipleTitlesLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<HeaderMultipleTitlesLayoutBinding>inflateInternal(inflater, R.layout.header_multiple_titles_layout, null, false, component);
    }

    public static HeaderMultipleTitlesLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderMultipleTitlesLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id tells bind which binding to create. The result is cast, so view must be
        // the root of this layout.
        return (HeaderMultipleTitlesLayoutBinding)bind(component, view, R.layout.header_multiple_titles_layout);
    }
}
