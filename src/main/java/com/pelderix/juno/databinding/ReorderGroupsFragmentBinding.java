/*
 * Base binding for a screen with an included header, a recycler view, a title and a description,
 * bound to a ReorderGroupsViewModel. It holds typed references to those views and the current view
 * model, and leaves setViewModel to a subclass. The static inflate and bind methods all go through
 * the reorder_groups_fragment layout resource, using the default binding component when none is
 * given.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.ReorderGroupsViewModel;

public abstract class ReorderGroupsFragmentBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and read back by getViewModel; null until a view
     * model is set.
     */
    @Bindable
    public ReorderGroupsViewModel mViewModel;
    @NonNull
    public final HeaderTransparentLayoutV2Binding header;
    @NonNull
    public final RecyclerView recyclerViewReorderGroups;
    @NonNull
    public final AppCompatTextView reorderGroupsDescription;
    @NonNull
    public final TextView reorderGroupsTitle;
    /**
     * The views arrive already resolved by the subclass, which maps them from the inflated layout;
     * _localFieldCount is passed straight to ViewDataBinding.
     */
    public ReorderGroupsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeaderTransparentLayoutV2Binding header, RecyclerView recyclerViewReorderGroups,
            AppCompatTextView reorderGroupsDescription, TextView reorderGroupsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerViewReorderGroups = recyclerViewReorderGroups;
        this.reorderGroupsDescription = reorderGroupsDescription;
        this.reorderGroupsTitle = reorderGroupsTitle;
    }
    public abstract void setViewModel(@Nullable ReorderGroupsViewModel viewModel);
    @Nullable
    public ReorderGroupsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ReorderGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which may be null if none was configured.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReorderGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root has no parent
        // and the caller must add it to a view hierarchy.
        return ViewDataBinding.<ReorderGroupsFragmentBinding>inflateInternal(inflater, R.layout.reorder_groups_fragment, null, false, component);
    }
    @NonNull
    public static ReorderGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReorderGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root as well as being returned.
        return ViewDataBinding.<ReorderGroupsFragmentBinding>inflateInternal(inflater, R.layout.reorder_groups_fragment, root, attachToRoot, component);
    }
    public static ReorderGroupsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReorderGroupsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view rather than inflating. The cast assumes the view came
        // from the reorder_groups_fragment layout.
        return (ReorderGroupsFragmentBinding)bind(component, view, R.layout.reorder_groups_fragment);
    }
}
