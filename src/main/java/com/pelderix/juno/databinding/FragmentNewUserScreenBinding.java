/*
 * Declares the views of the new-user sign-up layout and the view model they bind to. It also
 * offers the inflate and bind entry points, which produce a concrete binding for
 * R.layout.fragment_new_user_screen. The view fields are fixed at construction, while mViewModel
 * is changed through the abstract setViewModel, whose implementation decides how the views react.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.features.signUp.ui.viewModel.FragmentNewUserScreenViewModel;

public abstract class FragmentNewUserScreenBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonContinue;
    @NonNull
    public final Button buttonLogin;
    @NonNull
    public final CheckBox checkboxLegal;
    @NonNull
    public final TextView consentForm;
    /**
     * Included layouts are exposed as their own binding objects, so the header and both inputs are
     * set up through those objects rather than as plain views.
     */
    @NonNull
    public final HeaderMultipleTitlesLayoutBinding headerTitles;
    @NonNull
    public final EditTextLayoutBinding inputName;
    @NonNull
    public final EditTextLayoutBinding inputPhoneNumber;
    @NonNull
    public final TextView textViewPrivacyPolicy;
    @NonNull
    public final TextView textViewServicesAgreement;
    @Bindable
    public FragmentNewUserScreenViewModel mViewModel;

    public FragmentNewUserScreenBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button buttonContinue, Button buttonLogin,
            CheckBox checkboxLegal, TextView consentForm,
            HeaderMultipleTitlesLayoutBinding headerTitles,
            EditTextLayoutBinding inputName, EditTextLayoutBinding inputPhoneNumber,
            TextView textViewPrivacyPolicy, TextView textViewServicesAgreement) {
        // _localFieldCount tells the base class how many observed fields the implementing subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContinue = buttonContinue;
        this.buttonLogin = buttonLogin;
        this.checkboxLegal = checkboxLegal;
        this.consentForm = consentForm;
        this.headerTitles = headerTitles;
        this.inputName = inputName;
        this.inputPhoneNumber = inputPhoneNumber;
        this.textViewPrivacyPolicy = textViewPrivacyPolicy;
        this.textViewServicesAgreement = textViewServicesAgreement;
    }

    public abstract void setViewModel(@Nullable FragmentNewUserScreenViewModel viewModel);

    @Nullable
    public FragmentNewUserScreenViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNewUserScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the app-wide default component taken from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNewUserScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // attachToParent decides whether the inflated root is added to parent; either way, the
        // returned binding holds that root.
        return ViewDataBinding.<FragmentNewUserScreenBinding>inflateInternal(
                                            inflater,  com.pelderix.juno.R.layout.fragment_new_user_screen, parent, attachToParent, component);
    }
    @NonNull
    public static FragmentNewUserScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNewUserScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root.
        return ViewDataBinding.<FragmentNewUserScreenBinding>inflateInternal(
                                            inflater,  com.pelderix.juno.R.layout.fragment_new_user_screen, null, false, component);
    }
    public static FragmentNewUserScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewUserScreenBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds an already inflated view, looked up under the fragment_new_user_screen layout id,
        // and casts the result to this type.
        return (FragmentNewUserScreenBinding)bind(component, view, com.pelderix.juno.R.layout.fragment_new_user_screen);
    }
}
