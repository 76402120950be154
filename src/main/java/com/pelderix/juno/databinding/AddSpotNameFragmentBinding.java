/*
 * Declares the abstract binding for the add_spot_name_fragment layout. Public final fields expose
 * its views and two included bindings, header and inputSpotName, while mViewModel holds the
 * bindable view model. Static inflate and bind helpers create an instance of this type.
 * setViewModel and the actual view updates are left to the concrete subclass.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.AddSpotNameViewModel;
import com.google.android.gms.maps.MapView;

public abstract class AddSpotNameFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView addSpotNameDescription;
    @NonNull
    public final TextView addSpotNameTitle;
    @NonNull
    public final MapView groupMap;
    @NonNull
    public final HeaderTransparentLayoutV3Binding header;
    @NonNull
    public final EditTextLayoutBinding inputSpotName;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final ConstraintLayout spotRadiusBottomSheet;
    @NonNull
    public final ImageView tab;
    @Bindable
    public AddSpotNameViewModel mViewModel;

    public AddSpotNameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addSpotNameDescription
        , TextView addSpotNameTitle
        , MapView groupMap
        , HeaderTransparentLayoutV3Binding header
        , EditTextLayoutBinding inputSpotName
        , Button nextButton
        , ConstraintLayout spotRadiusBottomSheet
        , ImageView tab
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.addSpotNameDescription = addSpotNameDescription;
        this.addSpotNameTitle = addSpotNameTitle;
        this.groupMap = groupMap;
        this.header = header;
        this.inputSpotName = inputSpotName;
        this.nextButton = nextButton;
        this.spotRadiusBottomSheet = spotRadiusBottomSheet;
        this.tab = tab;
    }
    public abstract void setViewModel(@Nullable AddSpotNameViewModel viewModel);
    @Nullable
    public AddSpotNameViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static AddSpotNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; the deprecated overload below takes one
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddSpotNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.add_spot_name_fragment and returns its binding; the
        // cast holds because this layout's binding is of this type.
        return (AddSpotNameFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.add_spot_name_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddSpotNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddSpotNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return (AddSpotNameFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.add_spot_name_fragment, null, false, bindingComponent);
    }
    public static AddSpotNameFragmentBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one, again
        // using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddSpotNameFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the base bind step check that the view matches this layout before
        // returning the binding.
        return (AddSpotNameFragmentBinding)bind(bindingComponent, view, R.layout.add_spot_name_fragment);
    }
}
