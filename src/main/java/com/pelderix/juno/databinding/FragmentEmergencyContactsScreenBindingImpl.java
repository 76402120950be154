/*
 * Binds the emergency contacts screen to its view model. The size of the contact list sets the add
 * button's state, decides whether the list group or the empty-state layout shows, and picks two
 * description texts. Both add buttons and the included header's back action call into the view
 * model. setViewModel, invalidateAll and the change callbacks record pending work as bits in
 * mDirtyFlags (0x1 list changed, 0x2 header changed, 0x4 new view model, 0x8 full invalidation).
 * executeBindings later reads and clears those bits to choose which views to update, and the
 * included header is kept in step through invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindingsOn.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.emergencyContacts.viewModel.FragmentEmergencyContactsScreenViewModel;
import com.pelderix.juno.model.PhoneContact;

import java.util.List;

/**
 * Also receives clicks from the generated OnClickListener instances, which hand back the source id
 * chosen for them in the constructor.
 */
public class FragmentEmergencyContactsScreenBindingImpl extends FragmentEmergencyContactsScreenBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots cover every mapped view, numbered 0 to 15; the root at slot 0 holds one
        // include, the header_layout binding, which is stored at slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {7},
            new int[] {R.layout.header_layout});
        // Views found by id rather than by binding tag land in slots 8 through 15, which the
        // private constructor casts into the base class fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 8);
        sViewsWithIds.put(R.id.imageViewContacts, 9);
        sViewsWithIds.put(R.id.textViewTitleEmpty, 10);
        sViewsWithIds.put(R.id.textViewDescription, 11);
        sViewsWithIds.put(R.id.textViewOnlyUSNumbers, 12);
        sViewsWithIds.put(R.id.textViewTitle, 13);
        sViewsWithIds.put(R.id.recyclerViewEmergencyContacts, 14);
        sViewsWithIds.put(R.id.notifyContactsGroup, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEmergencyContactsScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 16-slot array, and the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentEmergencyContactsScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for the contact LiveData and slot 1
        // for the header binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags on bound views removes the markers that mapBindings used to find them.
        this.buttonAddContacts.setTag(null);
        this.buttonAddContactsEmpty.setTag(null);
        this.groupEmergencyContacts.setTag(null);
        setContainedBinding(this.headerGuardians);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.textViewDescription1.setTag(null);
        this.textViewDescription4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // mCallback1 above carries source id 2 and this one carries id 1; those ids come back as
        // sourceId in _internalCallbackOnClick, and both lead to onAddContactsClicked.
        mCallback2 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills all views, including the
        // static header setup that only runs under 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x8 alone stands for a full rebind; executeBindings
                // treats it as covering both the list-driven views (mask 0xd) and the back
                // listener (mask 0xc).
                mDirtyFlags = 0x8L;
        }
        // The header keeps its own dirty state, so it has to be invalidated separately.
        headerGuardians.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, so anyone waiting on bindings waits for
        // the header too.
        if (headerGuardians.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 78 is recognised; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        // 78: id of the viewModel variable
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.emergencyContacts.viewModel.FragmentEmergencyContactsScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.emergencyContacts.viewModel.FragmentEmergencyContactsScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the next pass reread the contact LiveData and rebuild the back listener
            // for the new view model.
            mDirtyFlags |= 0x4L;
        }
        // Rebinding is only requested here; the views change when executeBindings runs later, not
        // during this call.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the header's own LiveData observations follow the same
        // lifecycle.
        headerGuardians.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the contact-list LiveData registered in executeBindings and 1 is the
        // header binding; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmergencyContacts((androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>>) object, fieldId);
            case 1 :
                return onChangeHeaderGuardians((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmergencyContacts(androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> ViewModelEmergencyContacts, int fieldId) {
        // fieldId 0 means the whole object changed; setting 0x1 makes the next pass recompute
        // every list-driven view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderGuardians(com.pelderix.juno.databinding.HeaderLayoutBinding HeaderGuardians, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting 0x2 keeps hasPendingBindings true until the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are updating
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int groupEmergencyContactsVisibility = 0;
        int contentLayoutVisibility = 0;
        boolean contactsListButtonEnabled = false;
        float contactsListButtonAlpha = 0;
        java.lang.String contactsListDescriptionText = null;
        java.lang.String contentDescription = null;
        java.lang.String emergencyContactsDescriptionText = null;
        ButtonListenerImpl viewModelOnBackClickedListener = null;
        FragmentEmergencyContactsScreenViewModel viewModel = mViewModel;

        // Mask 0xd is list changed, new view model, or full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<List<PhoneContact>> viewModelEmergencyContacts1 = null;
            List<PhoneContact> viewModelEmergencyContacts = null;
            int emergencyContactsSize = 0;

            if (viewModel != null) {
                // read viewModel.emergencyContacts
                viewModelEmergencyContacts1 = viewModel.getEmergencyContacts();
            }
            // Called even when the LiveData is null, so slot 0 always tracks the current view
            // model's list and a replaced model's list stops reporting changes here.
            updateLiveDataRegistration(0, viewModelEmergencyContacts1);

            if (viewModelEmergencyContacts1 != null) {
                // read viewModel.emergencyContacts.getValue()
                viewModelEmergencyContacts = viewModelEmergencyContacts1.getValue();
            }

            // A null view model, LiveData or value leaves the size at 0, so the screen shows the
            // empty state.
            if (viewModelEmergencyContacts != null) {
                // read viewModel.emergencyContacts.getValue().size()
                emergencyContactsSize = viewModelEmergencyContacts.size();
            }

            // read viewModel.emergencyContacts.getValue().size() < 5
            contactsListButtonEnabled = emergencyContactsSize < 5;
            // Both strings take the count as a format argument, so with 3 contacts the visible
            // text and its content description are both built from 3.
            contactsListDescriptionText = (textViewDescription1.getResources()).getString(R.string.description_total_emergency_contacts, emergencyContactsSize);
            boolean contactsListEmpty = emergencyContactsSize == 0;
            contentDescription = (textViewDescription1.getResources()).getString(R.string.content_description_total_emergency_contacts, emergencyContactsSize);
            boolean maxNumbersReached = emergencyContactsSize == 5;
            if (contactsListEmpty) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x400L;
            }
            if (maxNumbersReached) {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
            }

            // Worked cases: with 0 contacts contentLayout shows, the group hides, and the add
            // button is enabled at alpha 1.0 with description_emergency_contacts_2. With 5
            // contacts the group shows and the button is disabled at alpha 0.2 with
            // description_emergency_contacts_1. With 3 contacts the group shows and the button is
            // enabled and fully opaque. INVISIBLE keeps the hidden layout's space.
            contentLayoutVisibility = contactsListEmpty ? View.VISIBLE : View.INVISIBLE;
            groupEmergencyContactsVisibility = contactsListEmpty ? View.INVISIBLE : View.VISIBLE;
            contactsListButtonAlpha = maxNumbersReached ? 0.2f : 1.0f;
            emergencyContactsDescriptionText = (textViewDescription4.getResources()).getString(maxNumbersReached
                    ? R.string.description_emergency_contacts_1
                    : R.string.description_emergency_contacts_2);

            // Although nested inside the 0xd block, this runs only for 0xc (new view model or full
            // invalidation); the listener object is created once and reused, and only its target
            // view model is replaced.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                if (this.mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) {
                    this.mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl();
                }
                // With no view model this branch is skipped and the header receives a null back
                // listener at the end of the pass.
                viewModelOnBackClickedListener = this.mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Alpha is set only on API 11 and above, while enabled state and click handling apply
            // on every version.
            if (getBuildSdkInt() >= 11) {
                this.buttonAddContacts.setAlpha(contactsListButtonAlpha);
            }
            this.buttonAddContacts.setEnabled(contactsListButtonEnabled);
            // The third argument makes the button clickable only while fewer than 5 contacts
            // exist, matching setEnabled.
            ViewBindingAdapter.setOnClick(this.buttonAddContacts, mCallback1, contactsListButtonEnabled);
            this.groupEmergencyContacts.setVisibility(groupEmergencyContactsVisibility);
            this.contentLayout.setVisibility(contentLayoutVisibility);
            TextViewBindingAdapter.setText(this.textViewDescription1, contactsListDescriptionText);
            TextViewBindingAdapter.setText(this.textViewDescription4, emergencyContactsDescriptionText);
            if (getBuildSdkInt() >= 4) {
                this.textViewDescription1.setContentDescription(contentDescription);
            }
        }
        // The header's icon, title and hidden right button and the empty-state click listener
        // depend on nothing observable, so they are applied only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.buttonAddContactsEmpty.setOnClickListener(mCallback2);
            this.headerGuardians.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.group_icon_white));
            this.headerGuardians.setRightButtonVisibility(View.INVISIBLE);
            this.headerGuardians.setTextTitle((getRoot().getResources()).getString(R.string.title_guardian_contacts));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only a new view model or full invalidation can change the back target, so other
            // passes leave the header listener untouched.
            this.headerGuardians.setLeftClickListener(viewModelOnBackClickedListener);
        }
        // Runs the header's own pending bindings after its properties were set above, so they take
        // effect in the same pass.
        executeBindingsOn(headerGuardians);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * The view model that the header's back action forwards to; setValue replaces it on each
         * pass that has 0xc set.
         */
        private com.pelderix.juno.features.emergencyContacts.viewModel.FragmentEmergencyContactsScreenViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.emergencyContacts.viewModel.FragmentEmergencyContactsScreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Relies on setValue having received a non-null view model, which executeBindings
            // checks before handing this listener out.
            this.value.onBackClicked();
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel once into a local and does nothing while it is null.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                FragmentEmergencyContactsScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddContactsClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                FragmentEmergencyContactsScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddContactsClicked();
                }
                break;
            }
        }
    }
}
