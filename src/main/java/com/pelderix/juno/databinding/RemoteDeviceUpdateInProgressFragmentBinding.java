/*
 * Declares typed references to the views of the update-in-progress layout and its view-model slot,
 * plus static factories that inflate or bind that layout and return this type. Subclasses supply
 * setViewModel. The factories delegate to ViewDataBinding with
 * R.layout.remote_device_update_in_progress_fragment.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateInProgressViewModel;

public abstract class RemoteDeviceUpdateInProgressFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageViewIcon;
    @NonNull
    public final TextView textViewDescription;
    @NonNull
    public final TextView textViewTitle;
    /**
     * Public so subclasses can assign it; getViewModel returns whatever was last stored, or null
     * before any model is stored.
     */
    @Bindable
    public RemoteDeviceUpdateInProgressViewModel mViewModel;
    /**
     * The three views are located by the caller; the local field count goes straight to
     * ViewDataBinding.
     */
    public RemoteDeviceUpdateInProgressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageViewIcon, TextView textViewDescription, TextView textViewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewIcon = imageViewIcon;
        this.textViewDescription = textViewDescription;
        this.textViewTitle = textViewTitle;
    }
    public abstract void setViewModel(@Nullable RemoteDeviceUpdateInProgressViewModel viewModel);
    @Nullable
    public RemoteDeviceUpdateInProgressViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static RemoteDeviceUpdateInProgressFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RemoteDeviceUpdateInProgressFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RemoteDeviceUpdateInProgressFragmentBinding>inflateInternal(inflater, R.layout.remote_device_update_in_progress_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static RemoteDeviceUpdateInProgressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RemoteDeviceUpdateInProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<RemoteDeviceUpdateInProgressFragmentBinding>inflateInternal(inflater, R.layout.remote_device_update_in_progress_fragment, null, false, component);
    }
    /**
     * Binds a view that is already inflated; the cast in the two-argument form assumes the view
     * came from this layout.
     */
    public static RemoteDeviceUpdateInProgressFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RemoteDeviceUpdateInProgressFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (RemoteDeviceUpdateInProgressFragmentBinding)bind(component, view, R.layout.remote_device_update_in_progress_fragment);
    }
}
