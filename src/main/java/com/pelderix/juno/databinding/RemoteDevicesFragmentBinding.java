/*
 * Declares typed references for the remote-devices screen: an add button, two RecyclerViews, two
 * nested bindings for included layouts, and the view-model slot. Static factories inflate
 * R.layout.remote_devices_fragment or bind an existing view through ViewDataBinding and return
 * this type. Subclasses implement setViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDevicesViewModel;

public abstract class RemoteDevicesFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonAddDevice;
    /**
     * Typed as a binding rather than a view, so the views of the included layout are reached
     * through this object.
     */
    @NonNull
    public final InformationRedCard2Binding containerWarningNote;
    @NonNull
    public final HeaderTransparentLayoutV1Binding header;
    @NonNull
    public final RecyclerView recyclerViewLinkedDevices;
    @NonNull
    public final RecyclerView recyclerViewRemoteDevicesInfo;
    /**
     * Null until a model is stored; getViewModel returns it unchanged.
     */
    @Bindable
    public RemoteDevicesViewModel mViewModel;
    /**
     * All five references are final and set once here; the caller supplies them already located in
     * the layout.
     */
    public RemoteDevicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonAddDevice,
        InformationRedCard2Binding containerWarningNote, HeaderTransparentLayoutV1Binding header,
        RecyclerView recyclerViewLinkedDevices, RecyclerView recyclerViewRemoteDevicesInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAddDevice = buttonAddDevice;
        this.containerWarningNote = containerWarningNote;
        this.header = header;
        this.recyclerViewLinkedDevices = recyclerViewLinkedDevices;
        this.recyclerViewRemoteDevicesInfo = recyclerViewRemoteDevicesInfo;
    }
    public abstract void setViewModel(@Nullable RemoteDevicesViewModel viewModel);
    @Nullable
    public RemoteDevicesViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static RemoteDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RemoteDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RemoteDevicesFragmentBinding>inflateInternal(inflater, R.layout.remote_devices_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static RemoteDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RemoteDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<RemoteDevicesFragmentBinding>inflateInternal(inflater, R.layout.remote_devices_fragment, null, false, component);
    }
    public static RemoteDevicesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RemoteDevicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (RemoteDevicesFragmentBinding)bind(component, view, R.layout.remote_devices_fragment);
    }
}
