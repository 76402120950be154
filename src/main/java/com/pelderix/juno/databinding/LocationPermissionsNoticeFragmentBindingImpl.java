/*
 * Keeps the location-permissions notice views in step with a LocationPermissionsNoticeViewModel
 * and forwards the two button clicks to it. A bit mask in mDirtyFlags records what changed:
 * setViewModel, LiveData callbacks and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the mask under the object's lock and recomputes only the
 * texts that depend on the set bits. While binding, it observes the model's isCurrentUser and
 * memberName LiveData, so their later changes come back through onFieldChange.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;
import com.pelderix.juno.generated.callback.OnClickListener;

public class LocationPermissionsNoticeFragmentBindingImpl extends LocationPermissionsNoticeFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry ids but no binding expressions are located by id through this map; no
     * layouts are included, so sIncludes stays null.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon and title take slots 4 and 5 of the six-slot bindings array; the constructor
        // reads slots 0 to 3 for the root, description and both buttons.
        sViewsWithIds.put(R.id.location_off_alert_icon, 4);
        sViewsWithIds.put(R.id.location_off_title, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback131;
    /**
     * mCallback131 carries source id 2 and goes on the dismiss button; mCallback130 carries id 1
     * and goes on the send-SMS button. Both are built once in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback130;

    public LocationPermissionsNoticeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 6-element array, which the private
        // constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LocationPermissionsNoticeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots: slot 0 for memberName and slot 1 for isCurrentUser,
        // the ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.buttonDismiss.setTag(null);
        this.buttonSendSms.setTag(null);
        this.locationOffDescription.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags on the looked-up views and tagging the root with this binding lets the
        // root be mapped back to this binding.
        setRootTag(root);
        // listeners
        mCallback131 = new OnClickListener(this, 2);
        mCallback130 = new OnClickListener(this, 1);
        // Sets the initial-binding bit, so the first executeBindings attaches the click listeners
        // and computes every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x8 alone passes the 0xf, 0xe
                // and 0x8 checks in executeBindings, so every output is redone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so callers can tell the variable is not part of this
        // layout; a value of another type fails the cast.
        boolean variableSet = true;
        // 78: binding id of the viewModel variable
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.LocationPermissionsNoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.LocationPermissionsNoticeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both the 0xf and 0xe masks, so the label and the description are
            // recomputed and the LiveData registrations move to the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; the result is true only
        // when a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMemberName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCurrentUser((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMemberName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMemberName, int fieldId) {
        // LiveData changes arrive with field id 0; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is in mask 0xf but not 0xe, so a name change redoes the description and
                    // leaves the button label untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCurrentUser(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCurrentUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in both masks, because the current-user flag picks both the label and
                    // the description.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change arriving mid-binding sets fresh
            // bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBindingButtonLabeljavaLangStringViewBuildingUtilBuildContextResourcesStringButtonSendSms = null;
        com.pelderix.juno.features.groups.viewModel.LocationPermissionsNoticeViewModel viewModel = mViewModel;
        java.lang.String viewModelMemberNameString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMemberName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCurrentUser = null;
        java.lang.String locationOffDescriptionViewResourcesGetStringRLocationPermissionsPartiallyGrantedDescriptionViewModelMemberNameStringViewModelMemberNameString = null;
        boolean viewModelIsCurrentUserBoolean = false;
        java.lang.String locationOffDescriptionViewResourcesGetStringRLocationPermissionsPartiallyGrantedDescriptionViewModelMemberNameStringViewModelMemberNameStringJavaLangObjectViewModelMemberName = null;

        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isCurrentUser
                    viewModelIsCurrentUser = viewModel.isCurrentUser();
                }
                // Registering slot 1 before reading the value means later changes reach
                // onFieldChange; a null LiveData drops any earlier observation in that slot.
                updateLiveDataRegistration(1, viewModelIsCurrentUser);

                // read viewModel.isCurrentUser.getValue(), a missing value counts as false
                viewModelIsCurrentUserBoolean = safeUnbox(viewModelIsCurrentUser != null ? viewModelIsCurrentUser.getValue() : null);
            // 0x10 or 0x20 is added to the local copy only, to steer the description branch below.
            // Example: a model is set whose isCurrentUser is false, so 0x4 passes, 0x10 is added
            // and the member name is read.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelIsCurrentUserBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsCurrentUserBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // The location-settings label is shown when the member is the current user, and
                // the send-SMS label otherwise.
                viewModelBindingButtonLabeljavaLangStringViewBuildingUtilBuildContextResourcesStringButtonSendSms = buttonSendSms.getResources().getString(viewModelIsCurrentUserBoolean ? R.string.button_location_settings : R.string.button_send_sms);
            }
        }
        // Only the other-member description needs the name, so it is read only when 0x10 was added
        // above.
        if ((dirtyFlags & 0x10L) != 0) {
                if (viewModel != null) {
                    // read viewModel.memberName
                    viewModelMemberName = viewModel.getMemberName();
                }
                updateLiveDataRegistration(0, viewModelMemberName);

                if (viewModelMemberName != null) {
                    // read viewModel.memberName.getValue()
                    viewModelMemberNameString = viewModelMemberName.getValue();
                }

                // The member name fills both format arguments; with no model or no value, null is
                // passed for both.
                locationOffDescriptionViewResourcesGetStringRLocationPermissionsPartiallyGrantedDescriptionViewModelMemberNameStringViewModelMemberNameString = locationOffDescription.getResources().getString(R.string.location_permissions_partially_granted_description, viewModelMemberNameString, viewModelMemberNameString);
        }
        if ((dirtyFlags & 0xfL) != 0) {
                // When isCurrentUser is true, the fixed current-user text is used and the member
                // name is not consulted.
                locationOffDescriptionViewResourcesGetStringRLocationPermissionsPartiallyGrantedDescriptionViewModelMemberNameStringViewModelMemberNameStringJavaLangObjectViewModelMemberName = viewModelIsCurrentUserBoolean ? locationOffDescription.getResources().getString(R.string.location_permissions_partially_granted_current_user_description) : locationOffDescriptionViewResourcesGetStringRLocationPermissionsPartiallyGrantedDescriptionViewModelMemberNameStringViewModelMemberNameString;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners are attached only on the initial pass, because the callback objects
            // never change.
            this.buttonDismiss.setOnClickListener(mCallback131);
            this.buttonSendSms.setOnClickListener(mCallback130);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSendSms, viewModelBindingButtonLabeljavaLangStringViewBuildingUtilBuildContextResourcesStringButtonSendSms);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationOffDescription, locationOffDescriptionViewResourcesGetStringRLocationPermissionsPartiallyGrantedDescriptionViewModelMemberNameStringViewModelMemberNameStringJavaLangObjectViewModelMemberName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelderix.juno.features.groups.viewModel.LocationPermissionsNoticeViewModel viewModel = mViewModel;
        // With no view model set, a click on either button does nothing.
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            // Source id 2 comes from mCallback131 on the dismiss button.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDismissClicked();
                }
                break;
            }
            // Source id 1 comes from mCallback130 on the send-SMS button and calls onActionClicked
            // whichever label is showing.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onActionClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.memberName
        0x2L: viewModel.isCurrentUser
        0x4L: viewModel
        0x8L: initial binding
        0x10L / 0x20L: description text for another member / for the current user
        0x40L / 0x80L: send sms label / location settings label
    */
}
