/*
 * Declares the binding type for the fragment_image_cropping_screen layout. It holds a
 * CropImageView, a toolbar and a bindable view model, and its inflate and bind helpers all pass
 * that layout's id to ViewDataBinding.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentImageCroppingScreenBinding extends ViewDataBinding {
    @NonNull
    public final com.isseiaoki.simplecropview.CropImageView cropImageView;
    /**
     * The toolbar is held as a plain View, so toolbar-specific methods need a cast.
     */
    @NonNull
    public final android.view.View toolbar;
    /**
     * Stays null until a subclass's setViewModel stores a model; it is read through getViewModel.
     */
    @Bindable
    public com.pelderix.juno.features.profile.ui.viewModel.FragmentImageCroppingScreenViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding to size its observed-field slots; the two views are
     * stored as given.
     */
    public FragmentImageCroppingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.isseiaoki.simplecropview.CropImageView cropImageView
        , android.view.View toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImageView = cropImageView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable com.pelderix.juno.features.profile.ui.viewModel.FragmentImageCroppingScreenViewModel viewModel);

    @Nullable
    public com.pelderix.juno.features.profile.ui.viewModel.FragmentImageCroppingScreenViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentImageCroppingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImageCroppingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentImageCroppingScreenBinding>inflateInternal(inflater, com.pelderix.juno.R.layout.fragment_image_cropping_screen, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentImageCroppingScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImageCroppingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentImageCroppingScreenBinding>inflateInternal(inflater, com.pelderix.juno.R.layout.fragment_image_cropping_screen, null, false, component);
    }

    public static FragmentImageCroppingScreenBinding bind(@NonNull View view) {
        // Wraps an existing view, which must be from fragment_image_cropping_screen for the cast
        // to hold.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentImageCroppingScreenBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentImageCroppingScreenBinding)bind(component, view, com.pelderix.juno.R.layout.fragment_image_cropping_screen);
    }
}
