/*
 * Declares the bound views of the search dialog layout as final fields, holds the
 * VehicleSetupViewModel variable that a concrete subclass sets, and offers static inflate and bind
 * factories. Each factory without a component argument passes the default component to its
 * deprecated counterpart, which inflates or binds R.layout.fragment_search_dialog through the base
 * class.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel;

public abstract class FragmentSearchDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final ConstraintLayout buttonContainer;

    @NonNull
    public final Button buttonOk;

    @NonNull
    public final ComponentEditTextLayoutBinding componentSearch;

    @NonNull
    public final RecyclerView recyclerViewSearchContent;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null until a view model
     * is set.
     */
    @Bindable
    public VehicleSetupViewModel mViewModel;

    /**
     * The subclass resolves the views and passes them in; _localFieldCount goes to the base class
     * unchanged.
     */
    public FragmentSearchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buttonCancel, ConstraintLayout buttonContainer, Button buttonOk,
        ComponentEditTextLayoutBinding componentSearch, RecyclerView recyclerViewSearchContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCancel = buttonCancel;
        this.buttonContainer = buttonContainer;
        this.buttonOk = buttonOk;
        this.componentSearch = componentSearch;
        this.recyclerViewSearchContent = recyclerViewSearchContent;
    }

    public abstract void setViewModel(@Nullable VehicleSetupViewModel viewModel);

    @Nullable
    public VehicleSetupViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates the layout and returns its binding; attachToParent decides whether the new root
        // is added to parent.
        return ViewDataBinding.<FragmentSearchDialogBinding>inflateInternal(inflater, R.layout.fragment_search_dialog, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attaching, so the caller must place the returned root view itself.
        return ViewDataBinding.<FragmentSearchDialogBinding>inflateInternal(inflater, R.layout.fragment_search_dialog, null, false, component);
    }

    public static FragmentSearchDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view as this layout; the cast holds only when view is the root
        // of a fragment_search_dialog layout.
        return (FragmentSearchDialogBinding)bind(component, view, R.layout.fragment_search_dialog);
    }
}
