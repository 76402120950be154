/*
 * Declares typed fields for the thirteen views of the tracker_expired_fragment layout, plus the
 * TrackerExpiredViewModel variable, and leaves setViewModel to a concrete subclass. The subclass
 * constructor passes each view and the count of observable slots to the constructor here, which
 * stores them in final fields. The static inflate and bind overloads resolve the layout by its id
 * through ViewDataBinding and return the result typed as this class. The versions without a
 * component argument use DataBindingUtil's default component.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for layout that provides convenient access to views and holds the variables.
 * <p>
 * It is expected that a module that wants to use the variables will create a
 * concrete implementation of this class using code generation.
 * </p>
 * <p>
 * The easiest way to use this class is by calling {@link #bind(android.view.View)} or other
 * method that takes a View like {@link #inflate(android.view.LayoutInflater)}
 * </p>
 */
public abstract class TrackerExpiredFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button buttonMainScreen;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.LinearLayout containerDescription;
    /**
     * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
     * it references at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupShowGuardians;
    @NonNull
    public final android.widget.ImageView imageViewAlert;
    @NonNull
    public final android.widget.ImageView imageViewBubble;
    @NonNull
    public final android.widget.ImageView imageViewDashes1;
    @NonNull
    public final android.widget.ImageView imageViewDashes2;
    /**
     * Nothing in this class sets an adapter or a layout manager, so those are left to the code
     * that uses this field.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewGuardiansPictures;
    @NonNull
    public final android.widget.TextView textViewDescription1;
    @NonNull
    public final android.widget.TextView textViewDescription2;
    @NonNull
    public final android.widget.TextView textViewSelectedGuardians;
    @NonNull
    public final android.widget.TextView textViewTitle;
    // variables
    @Bindable
    public com.pelderix.juno.features.tracker.ui.viewModel.TrackerExpiredViewModel mViewModel;

    /**
     * Arguments are positional, and several share a type (four ImageViews and four TextViews). A
     * subclass that passes them out of order would compile but bind the wrong views.
     */
    public TrackerExpiredFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button buttonMainScreen, androidx.constraintlayout.widget.ConstraintLayout container
    , android.widget.LinearLayout containerDescription, androidx.constraintlayout.widget.Group groupShowGuardians
    , android.widget.ImageView imageViewAlert, android.widget.ImageView imageViewBubble
    , android.widget.ImageView imageViewDashes1, android.widget.ImageView imageViewDashes2
    , androidx.recyclerview.widget.RecyclerView recyclerViewGuardiansPictures, android.widget.TextView textViewDescription1
    , android.widget.TextView textViewDescription2, android.widget.TextView textViewSelectedGuardians
    , android.widget.TextView textViewTitle
    ) {
        // The super call must come first. It records _localFieldCount, the number of observable
        // slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonMainScreen = buttonMainScreen;
        this.container = container;
        this.containerDescription = containerDescription;
        this.groupShowGuardians = groupShowGuardians;
        this.imageViewAlert = imageViewAlert;
        this.imageViewBubble = imageViewBubble;
        this.imageViewDashes1 = imageViewDashes1;
        this.imageViewDashes2 = imageViewDashes2;
        this.recyclerViewGuardiansPictures = recyclerViewGuardiansPictures;
        this.textViewDescription1 = textViewDescription1;
        this.textViewDescription2 = textViewDescription2;
        this.textViewSelectedGuardians = textViewSelectedGuardians;
        this.textViewTitle = textViewTitle;
    }
    //getters and abstract setters
    public abstract void setViewModel(@Nullable com.pelderix.juno.features.tracker.ui.viewModel.TrackerExpiredViewModel vm);

    @Nullable
    public com.pelderix.juno.features.tracker.ui.viewModel.TrackerExpiredViewModel getViewModel() {
        // Null until a subclass's setViewModel has stored a model.
        return mViewModel;
    }
    // end getters and abstract setters

    @NonNull
    public static TrackerExpiredFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is the only difference from the
        // deprecated overload below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TrackerExpiredFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout by id and attaches it to root only when attachToRoot
        // is true.
        return androidx.databinding.ViewDataBinding.<TrackerExpiredFragmentBinding>inflateInternal(inflater, com.pelderix.juno.R.layout.tracker_expired_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TrackerExpiredFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the deprecated parentless overload, with the default component filled in.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TrackerExpiredFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the root takes no layout params from a
        // container.
        return androidx.databinding.ViewDataBinding.<TrackerExpiredFragmentBinding>inflateInternal(inflater, com.pelderix.juno.R.layout.tracker_expired_fragment, null, false, bindingComponent);
    }
    public static TrackerExpiredFragmentBinding bind(@NonNull android.view.View view) {
        // view must be a root inflated from tracker_expired_fragment, because the lookup is keyed
        // by that layout id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TrackerExpiredFragmentBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The binding produced for the layout id is cast to this class.
        return (TrackerExpiredFragmentBinding) bind(bindingComponent, view, com.pelderix.juno.R.layout.tracker_expired_fragment);
    }
}
