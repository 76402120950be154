/*
 * Declares the typed handle for the groups list screen. It holds the screen's views as public
 * final fields along with the bound view model, and offers static factories that inflate or bind
 * the show_all_groups_fragment layout. Callers get an instance through inflate or bind, not the
 * constructor. The concrete subclass supplies setViewModel and all the rebinding logic, while
 * getViewModel simply returns the field that subclass writes.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.ShowAllGroupsViewModel;

public abstract class ShowAllGroupsFragmentBinding extends ViewDataBinding {

    /**
     * Current view model, read by getViewModel and by the subclass whenever bindings run or a
     * click arrives. It is null until setViewModel stores one, since the constructor never sets
     * it.
     */
    @Bindable
    public ShowAllGroupsViewModel mViewModel;

    @NonNull
    public final ConstraintLayout actionButtons;

    @NonNull
    public final Button buttonCreateNewGroup;

    @NonNull
    public final Button buttonJoinGroup;

    /**
     * Held as the included header's own binding rather than a plain view, so its setters, such as
     * the left click listener and icon tint, are reachable through it.
     */
    @NonNull
    public final HeaderTransparentLayoutV2Binding header;

    @NonNull
    public final TextView myGroupsTitle;

    @NonNull
    public final RecyclerView recyclerViewGroups;

    /**
     * Receives views that the subclass has already located. _localFieldCount tells the base class
     * how many observed fields it tracks; the subclass passes 1, for the header.
     */
    public ShowAllGroupsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout actionButtons, Button buttonCreateNewGroup, Button buttonJoinGroup,
        HeaderTransparentLayoutV2Binding header, TextView myGroupsTitle,
        RecyclerView recyclerViewGroups) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButtons = actionButtons;
        this.buttonCreateNewGroup = buttonCreateNewGroup;
        this.buttonJoinGroup = buttonJoinGroup;
        this.header = header;
        this.myGroupsTitle = myGroupsTitle;
        this.recyclerViewGroups = recyclerViewGroups;
    }

    /**
     * Implemented by the subclass, which also marks the view model dirty and schedules a rebind
     * rather than updating views at once.
     */
    public abstract void setViewModel(@Nullable ShowAllGroupsViewModel viewModel);

    @Nullable
    public ShowAllGroupsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the app-wide default binding component; root and attachToRoot keep their usual
     * LayoutInflater meaning.
     */
    @NonNull
    public static ShowAllGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShowAllGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ShowAllGroupsFragmentBinding>inflateInternal(inflater, R.layout.show_all_groups_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view itself.
     */
    @NonNull
    public static ShowAllGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShowAllGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ShowAllGroupsFragmentBinding>inflateInternal(inflater, R.layout.show_all_groups_fragment, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from show_all_groups_fragment; the result of the base bind is
     * cast to this type.
     */
    public static ShowAllGroupsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShowAllGroupsFragmentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ShowAllGroupsFragmentBinding)bind(bindingComponent, view, R.layout.show_all_groups_fragment);
    }
}
