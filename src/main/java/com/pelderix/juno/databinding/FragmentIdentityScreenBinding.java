/*
 * Declares the binding type for the fragment_identity_screen layout. It holds final references to
 * its views: three radio groups with their buttons for gender, hair color and skin tone, a save
 * button, two included header bindings, titles and three plain views. It also holds a bindable
 * view model that subclasses set through setViewModel. Every inflate and bind helper goes through
 * ViewDataBinding with the fragment_identity_screen layout id, and the overloads without a
 * component use DataBindingUtil's default component.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIdentityScreenBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor, so a binding instance always
     * refers to the views of the one layout it was created for.
     */
    @NonNull
    public final android.widget.RadioButton GenderFemale;
    @NonNull
    public final android.widget.RadioGroup GenderGroup;
    @NonNull
    public final android.widget.RadioButton GenderMale;
    @NonNull
    public final android.widget.RadioButton GenderNonBinary;
    @NonNull
    public final android.widget.RadioButton HairColorBlack;
    @NonNull
    public final android.widget.RadioButton HairColorBlond;
    @NonNull
    public final android.widget.RadioButton HairColorBrown;
    @NonNull
    public final android.widget.RadioGroup HairColorGroup;
    @NonNull
    public final android.widget.RadioGroup HairColorGroup2;
    @NonNull
    public final android.widget.RadioButton HairColorOther;
    @NonNull
    public final android.widget.RadioButton HairColorRed;
    @NonNull
    public final android.widget.RadioButton SkinToneDarkBrown;
    @NonNull
    public final android.widget.RadioGroup SkinToneGroup;
    @NonNull
    public final android.widget.RadioButton SkinToneLightBrown;
    @NonNull
    public final android.widget.RadioButton SkinToneWhite;
    @NonNull
    public final android.widget.Button buttonSave;
    @NonNull
    public final com.pelderix.juno.databinding.HeaderLayoutBinding header;
    @NonNull
    public final com.pelderix.juno.databinding.HeaderLayoutSkipBinding headerSkip;
    @NonNull
    public final android.widget.TextView textViewGenderTitle;
    @NonNull
    public final android.widget.TextView textViewHairColorTitle;
    @NonNull
    public final android.widget.TextView textViewIdentityDescription;
    @NonNull
    public final android.widget.TextView textViewSkinToneTitle;
    @NonNull
    public final android.view.View view2;
    @NonNull
    public final android.view.View view3;
    @NonNull
    public final android.view.View view4;
    @Bindable
    public com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding to size the slots for observed fields. The
     * view arguments must arrive in the same order as the parameters, since each is stored into
     * the matching field.
     */
    public FragmentIdentityScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton GenderFemale
        , android.widget.RadioGroup GenderGroup
        , android.widget.RadioButton GenderMale
        , android.widget.RadioButton GenderNonBinary
        , android.widget.RadioButton HairColorBlack
        , android.widget.RadioButton HairColorBlond
        , android.widget.RadioButton HairColorBrown
        , android.widget.RadioGroup HairColorGroup
        , android.widget.RadioGroup HairColorGroup2
        , android.widget.RadioButton HairColorOther
        , android.widget.RadioButton HairColorRed
        , android.widget.RadioButton SkinToneDarkBrown
        , android.widget.RadioGroup SkinToneGroup
        , android.widget.RadioButton SkinToneLightBrown
        , android.widget.RadioButton SkinToneWhite
        , android.widget.Button buttonSave
        , com.pelderix.juno.databinding.HeaderLayoutBinding header
        , com.pelderix.juno.databinding.HeaderLayoutSkipBinding headerSkip
        , android.widget.TextView textViewGenderTitle
        , android.widget.TextView textViewHairColorTitle
        , android.widget.TextView textViewIdentityDescription
        , android.widget.TextView textViewSkinToneTitle
        , android.view.View view2
        , android.view.View view3
        , android.view.View view4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.GenderFemale = GenderFemale;
        this.GenderGroup = GenderGroup;
        this.GenderMale = GenderMale;
        this.GenderNonBinary = GenderNonBinary;
        this.HairColorBlack = HairColorBlack;
        this.HairColorBlond = HairColorBlond;
        this.HairColorBrown = HairColorBrown;
        this.HairColorGroup = HairColorGroup;
        this.HairColorGroup2 = HairColorGroup2;
        this.HairColorOther = HairColorOther;
        this.HairColorRed = HairColorRed;
        this.SkinToneDarkBrown = SkinToneDarkBrown;
        this.SkinToneGroup = SkinToneGroup;
        this.SkinToneLightBrown = SkinToneLightBrown;
        this.SkinToneWhite = SkinToneWhite;
        this.buttonSave = buttonSave;
        this.header = header;
        this.headerSkip = headerSkip;
        this.textViewGenderTitle = textViewGenderTitle;
        this.textViewHairColorTitle = textViewHairColorTitle;
        this.textViewIdentityDescription = textViewIdentityDescription;
        this.textViewSkinToneTitle = textViewSkinToneTitle;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    /**
     * Subclasses store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel viewModel);

    @Nullable
    public com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentIdentityScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIdentityScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentIdentityScreenBinding>inflateInternal(inflater, com.pelderix.juno.R.layout.fragment_identity_screen, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentIdentityScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIdentityScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentIdentityScreenBinding>inflateInternal(inflater, com.pelderix.juno.R.layout.fragment_identity_screen, null, false, component);
    }

    /**
     * Wraps a view that is already inflated; the view must come from fragment_identity_screen,
     * because the result is cast to this type.
     */
    public static FragmentIdentityScreenBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentIdentityScreenBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentIdentityScreenBinding)bind(component, view, com.pelderix.juno.R.layout.fragment_identity_screen);
    }
}
