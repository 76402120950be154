/*
 * Declares the typed handle for the safety kit list screen. It exposes public final fields for the
 * reorder button, the header binding, the title and the list, plus the bindable view model. Static
 * inflate and bind factories create or attach an instance for show_all_safety_kit_fragment. The
 * subclass implements setViewModel and all rebinding, and getViewModel returns whatever that
 * subclass last stored.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.dashBoard.ui.viewModel.ShowAllSafetyKitViewModel;

public abstract class ShowAllSafetyKitFragmentBinding extends ViewDataBinding {

    /**
     * Null until setViewModel stores one. The subclass reads it both when binding and when the
     * reorder button is tapped.
     */
    @Bindable
    public ShowAllSafetyKitViewModel mViewModel;

    @NonNull
    public final Button buttonReorder;

    /**
     * Held as the included layout's binding, so callers configure the header through its setters
     * rather than as a plain view.
     */
    @NonNull
    public final HeaderTransparentLayoutV2Binding header;

    @NonNull
    public final TextView mySafetyKitTitle;

    @NonNull
    public final RecyclerView recyclerViewShowAllSafetyKit;

    /**
     * Takes views already resolved by the subclass constructor; nothing here looks views up.
     */
    public ShowAllSafetyKitFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button buttonReorder, HeaderTransparentLayoutV2Binding header,
        TextView mySafetyKitTitle, RecyclerView recyclerViewShowAllSafetyKit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonReorder = buttonReorder;
        this.header = header;
        this.mySafetyKitTitle = mySafetyKitTitle;
        this.recyclerViewShowAllSafetyKit = recyclerViewShowAllSafetyKit;
    }

    public abstract void setViewModel(@Nullable ShowAllSafetyKitViewModel viewModel);

    @Nullable
    public ShowAllSafetyKitViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Default-component variant; root and attachToRoot behave as they do for LayoutInflater.
     */
    @NonNull
    public static ShowAllSafetyKitFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShowAllSafetyKitFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ShowAllSafetyKitFragmentBinding>inflateInternal(inflater, R.layout.show_all_safety_kit_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Parentless inflation: root is null and attachToRoot is false, so the caller attaches the
     * root view itself.
     */
    @NonNull
    public static ShowAllSafetyKitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShowAllSafetyKitFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ShowAllSafetyKitFragmentBinding>inflateInternal(inflater, R.layout.show_all_safety_kit_fragment, null, false, bindingComponent);
    }
    /**
     * Attaches to a view inflated from show_all_safety_kit_fragment and casts the base result to
     * this type.
     */
    public static ShowAllSafetyKitFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShowAllSafetyKitFragmentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ShowAllSafetyKitFragmentBinding)bind(bindingComponent, view, R.layout.show_all_safety_kit_fragment);
    }
}
