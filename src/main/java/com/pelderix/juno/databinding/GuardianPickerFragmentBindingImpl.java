/*
 * Binds the guardian picker screen's views to a FragmentAddEmergencyContactsScreenViewModel and
 * keeps them in step through a bit set of dirty flags. Setters and LiveData change callbacks OR
 * bits into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and updates only the views whose mask overlaps them. The search field is two-way:
 * typing pushes text into the view model's searchText LiveData, and LiveData changes flow back
 * into the field. The included header binding is owned as a child, and invalidation,
 * pending-binding checks, the lifecycle owner and execution are all forwarded to it.
 */
package com.pelderix.juno.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class GuardianPickerFragmentBindingImpl extends GuardianPickerFragmentBinding  implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings that the root view, slot 0, contains the included
     * header_transparent_layout_v3 layout, whose binding is stored in slot 5 of the nine-slot
     * array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag fill the last three slots, 6 to 8: the two
     * lists and the selected-contacts title.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v3"},
            new int[] {5},
            new int[] {R.layout.header_transparent_layout_v3});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerViewContacts, 6);
        sViewsWithIds.put(R.id.textViewSelectedContactsTitle, 7);
        sViewsWithIds.put(R.id.recyclerViewSelectedContacts, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback137;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private GuardianPickerFragmentBindingImpl.ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextContactandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits editTextContact. It reads the field's current text and stores
        // it in viewModel.searchText, doing nothing when the view model or its LiveData is null.
        // The LiveData update then sets bit 0x2 through onFieldChange and rebinds the field; the
        // setText adapter skips text equal to what is already shown, which ends the round trip.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.getValue()
            //         is viewModel.getSearchText().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextContact);
            // localize variables for thread safety
            // viewModel.searchText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
            // viewModel
            com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel viewModel = mViewModel;
            // viewModel.getSearchText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchTextGetValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchText = viewModel.getSearchText();

                viewModelSearchTextGetValue = viewModelSearchText;
            }
            if (viewModelSearchTextGetValue != null) {
                // read viewModel.getSearchText().setValue((java.lang.String) callbackArg_0)
                viewModelSearchTextGetValue.setValue(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * Entry used when inflating. mapBindings walks the layout once and fills a nine-slot array
     * with tagged views, id-looked-up views and the included header binding, which the private
     * constructor then casts into fields.
     */
    public GuardianPickerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GuardianPickerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: 0 is the header binding, 1 the searchText
        // LiveData and 2 the selectedContacts LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (Button) bindings[4]
            , (EditText) bindings[1]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // The tags were only markers for mapBindings, so clearing them leaves each view's tag
        // free.
        this.buttonAddContacts.setTag(null);
        this.editTextContact.setTag(null);
        // Registers the header as a child binding so that rebinds and lifecycle can be forwarded
        // to it.
        setContainedBinding(this.header);
        this.layoutSelectedContacts.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewSelectedContacts.setTag(null);
        setRootTag(root);
        // listeners
        mCallback137 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Source id 1 given to mCallback137 identifies buttonAddContacts in
        // _internalCallbackOnClick. invalidateAll replaces the initial all-ones flag value with
        // 0x10, so the first executeBindings sets every view.
        invalidateAll();
    }

    /**
     * Bit 0x10 is inside every mask that executeBindings tests (0x1e, 0x18, 0x1a, 0x1c and
     * itself), so a full invalidation rebinds every view and also sets the one-time listeners and
     * header text. The header is invalidated too because it keeps its own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or when the header still has its
     * own; the header is only asked once no local bit is found.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 78 is accepted and routed to setViewModel; any other id returns false and
     * leaves the binding unchanged. A value of another type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which lies inside masks 0x18, 0x1a and 0x1c, so the close listener, the search
     * text and the selected-contacts views are all recomputed on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Forwards the owner so that the header's LiveData observers follow the same lifecycle as this
     * binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId picks which observed source fired, matching the ids passed to
     * updateLiveDataRegistration and the contained header. Returning true means a dirty bit was
     * set and a rebind is needed; unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) object, fieldId);
            case 1 :
                return onChangeViewModelSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedContacts((androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>>) object, fieldId);
        }
        return false;
    }
    /**
     * Any header change with fieldId 0, the id for a whole-object change, sets bit 0x1; the
     * header's own views are rebound by executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new searchText value sets bit 0x2, so the next pass rereads the text into editTextContact.
     */
    private boolean onChangeViewModelSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new selectedContacts value sets bit 0x4, which drives the panel visibility and both count
     * texts.
     */
    private boolean onChangeViewModelSelectedContacts(androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> ViewModelSelectedContacts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Taking and clearing the bits inside one lock means changes that arrive during the run set
     * fresh bits and schedule another pass. The first half reads view-model values only for the
     * masks that are set; the second half writes them to views. Example: after only a
     * selectedContacts change the bits are 0x4, so 0x1c matches while 0x18 and 0x1a do not, and
     * only the contacts panel and its texts are touched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSelectedContactsViewModelSelectedContactsSizeViewModelSelectedContactsSizeViewModelSelectedContactsGetValueIntegerValueSelectedContactsJavaUtilCollectionsEMPTY_LISTInt0 = 0;
        int viewModelSelectedContactsViewModelSelectedContactsGetValueJavaUtilCollectionsEMPTY_LISTViewModelSelectedContactsSizeViewModelSelectedContactsSizeViewModelSelectedContactsGetValueIntegerValueSelectedContactsJavaUtilCollectionsEMPTY_LISTInt0ViewGONEViewVISIBLE = 0;
        java.util.List<com.pelderix.juno.model.PhoneContact> viewModelSelectedContactsViewModelSelectedContactsGetValueJavaUtilCollectionsEMPTY_LIST = null;
        com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel viewModel = mViewModel;
        java.lang.String viewModelSearchTextAndroidTextSpannableValueSearchText = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> viewModelSelectedContacts = null;
        java.lang.String contactsDescription = null;
        boolean contactsSize0 = false;
        java.lang.String contactsContentDescription = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;

        // 0x1e covers every bit that needs view-model data, so a header-only change (0x1) skips
        // all reads.
        if ((dirtyFlags & 0x1eL) != 0) {





                // The close listener depends only on the view model itself, so it is rebuilt for
                // bit 0x8 or a full rebind. One ButtonListenerImpl is created lazily and reused,
                // with its target swapped through setValue. With a null view model the local stays
                // null, and the header's right click listener is cleared.
                if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onCloseClicked
                    viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new GuardianPickerFragmentBindingImpl.ButtonListenerImpl()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel.searchText
                    viewModelSearchText = ((viewModel != null) ? viewModel.getSearchText() : null);

                    // Points observed field 1 at the current searchText LiveData and drops any
                    // observer on a previous view model's LiveData; a null argument just removes
                    // the registration.
                    updateLiveDataRegistration(1, viewModelSearchText);


                if (viewModelSearchText != null) {
                    // read viewModel.searchText.getValue()
                    viewModelSearchTextAndroidTextSpannableValueSearchText = viewModelSearchText.getValue();
                }
            }
            // Example: a list of three contacts gives size 3, contactsSize0 false, the panel
            // VISIBLE and both strings formatted with 3. An empty or missing list gives 0 and
            // View.GONE, while the strings are still formatted with 0.
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewModel.selectedContacts
                    viewModelSelectedContacts = ((viewModel != null) ? viewModel.getSelectedContacts() : null);

                    // Same as for searchText, using field 2, so later list changes arrive as bit
                    // 0x4.
                    updateLiveDataRegistration(2, viewModelSelectedContacts);


                if (viewModelSelectedContacts != null) {
                    // read viewModel.selectedContacts.getValue()
                    viewModelSelectedContactsViewModelSelectedContactsGetValueJavaUtilCollectionsEMPTY_LIST = viewModelSelectedContacts.getValue();
                }


                if (viewModelSelectedContactsViewModelSelectedContactsGetValueJavaUtilCollectionsEMPTY_LIST != null) {
                    // read viewModel.selectedContacts.getValue().size()
                    viewModelSelectedContactsViewModelSelectedContactsSizeViewModelSelectedContactsSizeViewModelSelectedContactsGetValueIntegerValueSelectedContactsJavaUtilCollectionsEMPTY_LISTInt0 = viewModelSelectedContactsViewModelSelectedContactsGetValueJavaUtilCollectionsEMPTY_LIST.size();
                }

                // a missing list counts as empty
                contactsSize0 = ((viewModelSelectedContactsViewModelSelectedContactsSizeViewModelSelectedContactsSizeViewModelSelectedContactsGetValueIntegerValueSelectedContactsJavaUtilCollectionsEMPTY_LISTInt0) == (0));
                if((dirtyFlags & 0x1cL) != 0) {
                    if(contactsSize0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.selectedContacts.getValue().size() == 0 ? View.GONE : View.VISIBLE
                    viewModelSelectedContactsViewModelSelectedContactsGetValueJavaUtilCollectionsEMPTY_LISTViewModelSelectedContactsSizeViewModelSelectedContactsSizeViewModelSelectedContactsGetValueIntegerValueSelectedContactsJavaUtilCollectionsEMPTY_LISTInt0ViewGONEViewVISIBLE = ((contactsSize0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // @string/picker_tracker_description_1 with the number of selected contacts
                contactsDescription = textViewSelectedContacts.getResources().getString(R.string.picker_tracker_description_1, viewModelSelectedContactsViewModelSelectedContactsSizeViewModelSelectedContactsSizeViewModelSelectedContactsGetValueIntegerValueSelectedContactsJavaUtilCollectionsEMPTY_LISTInt0);


                // @string/content_description_picker_tracker_description_1 with the number of selected contacts
                contactsContentDescription = textViewSelectedContacts.getResources().getString(R.string.content_description_picker_tracker_description_1, viewModelSelectedContactsViewModelSelectedContactsSizeViewModelSelectedContactsSizeViewModelSelectedContactsGetValueIntegerValueSelectedContactsJavaUtilCollectionsEMPTY_LISTInt0);
            }
        }

        // batch finished

        if ((dirtyFlags & 0x10L) != 0) {

            // Settings that never depend on the view model are applied only on a full rebind: the
            // click callback, the text watcher that feeds the inverse listener, and the header's
            // tint, left button visibility and title.
            this.buttonAddContacts.setOnClickListener(mCallback137);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextContact, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextContactandroidTextAttrChanged);
            this.header.setHeaderIconsTint(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setLeftButtonVisibility(4);
            this.header.setTextTitle(getRoot().getResources().getString(R.string.select_guardians_picker));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs for new search text, a new view model or a full rebind; a null value leaves the
            // field empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextContact, viewModelSearchTextAndroidTextSpannableValueSearchText);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Receives null when there is no view model, because the local listener is only filled
            // in when the view model is non-null.
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.layoutSelectedContacts.setVisibility(viewModelSelectedContactsViewModelSelectedContactsGetValueJavaUtilCollectionsEMPTY_LISTViewModelSelectedContactsSizeViewModelSelectedContactsSizeViewModelSelectedContactsGetValueIntegerValueSelectedContactsJavaUtilCollectionsEMPTY_LISTInt0ViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSelectedContacts, contactsDescription);
            // setContentDescription exists from API level 4, so builds below that skip this call.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.textViewSelectedContacts.setContentDescription(contactsContentDescription);
            }
        }
        // Runs on every pass, even when no local bit was set, so changes that only dirtied the
        // header still reach its views.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Reached through mCallback137 when buttonAddContacts is tapped; sourceId is not checked
        // because this binding creates only that one callback. A click while no view model is set
        // is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onNextClicked();
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * The view model that handleClick forwards to. The binding swaps it in place on each
         * rebind instead of making a new listener.
         */
        private com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel value;
        /**
         * Returns null for a null target, so the result can be handed straight to
         * setRightClickListener to clear it; otherwise it returns this same instance.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards a header close tap to onCloseClicked on the stored view model.
         */
        @Override
        public void handleClick() { 
            this.value.onCloseClicked();
        }
    }
}
