/*
 * Holds typed references to the views of the manage_subscriptions_fragment layout and the bindable
 * ManageSubscriptionsViewModel. Its static inflate and bind methods all go through ViewDataBinding
 * with that layout id. The concrete subclass implements setViewModel and fills these fields from
 * its bindings array. The header field is itself a nested HeaderLayoutDoneBinding rather than a
 * plain view.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.subscriptions.ManageSubscriptionsViewModel;

public abstract class ManageSubscriptionsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton buttonResetSubscriptions;

    @NonNull
    public final HeaderLayoutDoneBinding header;

    @NonNull
    public final RecyclerView recyclerViewSubscriptions;

    @NonNull
    public final TextView textViewSubscriptionDescription;

    /**
     * Written only by the subclass's setViewModel, which also schedules a rebind; getViewModel
     * returns the last value set, which may be null.
     */
    @Bindable
    public ManageSubscriptionsViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the subclass
     * passes 1, used for the header.
     */
    public ManageSubscriptionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton buttonResetSubscriptions, HeaderLayoutDoneBinding header,
        RecyclerView recyclerViewSubscriptions, TextView textViewSubscriptionDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonResetSubscriptions = buttonResetSubscriptions;
        this.header = header;
        this.recyclerViewSubscriptions = recyclerViewSubscriptions;
        this.textViewSubscriptionDescription = textViewSubscriptionDescription;
    }

    public abstract void setViewModel(@Nullable ManageSubscriptionsViewModel viewModel);

    @Nullable
    public ManageSubscriptionsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ManageSubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fill in DataBindingUtil's default component, so every
        // inflate path ends in inflateInternal with the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ManageSubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ManageSubscriptionsFragmentBinding>inflateInternal(inflater, R.layout.manage_subscriptions_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ManageSubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ManageSubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attach set to false, the tree is inflated without being added
        // anywhere, and no parent layout params apply.
        return ViewDataBinding.<ManageSubscriptionsFragmentBinding>inflateInternal(inflater, R.layout.manage_subscriptions_fragment, null, false, component);
    }

    public static ManageSubscriptionsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ManageSubscriptionsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up a binding for an already inflated view tree of this layout instead of inflating
        // a new one.
        return (ManageSubscriptionsFragmentBinding)bind(component, view, R.layout.manage_subscriptions_fragment);
    }
}
