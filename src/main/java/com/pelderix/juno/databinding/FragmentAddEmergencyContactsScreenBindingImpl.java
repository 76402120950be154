/*
 * Binds the add-emergency-contacts screen. It keeps the search field two-way bound to the view
 * model's searchText. It shows the count of selected contacts against 5 minus the number of
 * existing emergency contacts, and hides that section when nothing is selected. It also routes the
 * add button and the header's back button to the view model. Each observed LiveData and the view
 * model owns a bit in mDirtyFlags; executeBindings reads a snapshot of those bits and recomputes
 * only the expressions whose mask overlaps it. Typing flows back through an InverseBindingListener
 * into searchText, and add clicks arrive through _internalCallbackOnClick.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class FragmentAddEmergencyContactsScreenBindingImpl extends FragmentAddEmergencyContactsScreenBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the header include sits under slot 0 and binds to slot 5, and the id-only
        // views take slots 6 to 8. Slots 1 to 4 (search field, selected-contacts container, label,
        // add button) are found through their layout tags, which the constructor clears.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {5},
            new int[] {R.layout.header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 6);
        sViewsWithIds.put(R.id.recyclerViewContacts, 7);
        sViewsWithIds.put(R.id.recyclerViewSelectedContacts, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public FragmentAddEmergencyContactsScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAddEmergencyContactsScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives slot 0 to the header, slot 1 to searchText and slot 2 to
        // selectedContacts, matching the cases in onFieldChange and the ids passed to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that only served to locate these views during mapBindings.
        this.buttonAddContacts.setTag(null);
        this.editTextContact.setTag(null);
        setContainedBinding(this.header);
        this.layoutSelectedContacts.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewSelectedContacts.setTag(null);
        setRootTag(root);
        // Source id 1 stands for the add button's click; _internalCallbackOnClick does not branch
        // on it.
        mCallback35 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 marks the expressions with no variable behind them and lies inside the
                // 0x1a, 0x1c and 0x18 masks, so a full invalidation recomputes every expression.
                mDirtyFlags = 0x10L;
        }
        header.invalidateAll();
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the only id accepted, the same one setViewModel reports; any other id returns
        // false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in all three masks, so swapping the view model re-reads searchText, both
            // contact lists and onBack, and moves both LiveData observers to the new instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData changes only reach onFieldChange once a LifecycleOwner is set; the same owner
        // is passed to the header binding.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The case numbers mirror the slots given to updateLiveDataRegistration in
            // executeBindings; renumbering one side without the other routes changes to the wrong
            // handler.
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedContacts((androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        // Sets 0x2, which the 0x1a mask tests, so a change in the search text re-sets only the
        // EditText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedContacts(androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> ViewModelSelectedContacts, int fieldId) {
        // Sets 0x4, which the 0x1c mask tests, so a change in the selection recomputes the label
        // text, description and container visibility. emergencyContacts is a plain list, so it is
        // re-read only on this path, on a view-model change or on invalidateAll.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // The bits are copied and cleared under the lock, so changes made during this pass set
            // fresh bits and schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearchTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
        com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel viewModel = mViewModel;
        int emergencyContactsSize = 0;
        androidx.lifecycle.LiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> viewModelSelectedContacts = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBack = null;
        java.lang.String textViewSelectedContactsText = null;
        java.util.List<com.pelderix.juno.model.PhoneContact> viewModelSelectedContactsGetValue = null;
        int viewModelSelectedContactsGetValueSize = 0;
        java.util.List<com.pelderix.sdk.sos.model.Contact> viewModelEmergencyContacts = null;
        int emergencyContactsSizeRightHandSide5 = 0;
        int layoutSelectedContactsVisibility = 0;
        java.lang.String textViewSelectedContactsContentDescription = null;

        // 0x1f is the union of every input bit; when none is set, all reads are skipped, but the
        // header's bindings still run at the end.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchText
                        viewModelSearchText = viewModel.getSearchText();
                    }
                    // Runs even when searchText is null, which drops the slot-1 observer instead
                    // of leaving one attached to an old LiveData.
                    updateLiveDataRegistration(1, viewModelSearchText);


                    if (viewModelSearchText != null) {
                        // read viewModel.searchText.getValue()
                        viewModelSearchTextGetValue = viewModelSearchText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emergencyContacts
                        viewModelEmergencyContacts = viewModel.getEmergencyContacts();
                        // read viewModel.selectedContacts
                        viewModelSelectedContacts = viewModel.getSelectedContacts();
                    }
                    // Registers selectedContacts only; emergencyContacts is read directly and is
                    // not observed.
                    updateLiveDataRegistration(2, viewModelSelectedContacts);


                    // With a null view model or list the count stays 0, so the remaining count
                    // becomes 5.
                    if (viewModelEmergencyContacts != null) {
                        // read viewModel.emergencyContacts.size()
                        emergencyContactsSize = viewModelEmergencyContacts.size();
                    }
                if (viewModelSelectedContacts != null) {
                    // read viewModel.selectedContacts.getValue()
                    viewModelSelectedContactsGetValue = viewModelSelectedContacts.getValue();
                }
                // Worked example: 2 existing emergency contacts and 1 selected gives 5 - 2 = 3, so
                // both strings are formatted with (1, 3) and the container is VISIBLE. A null or
                // empty selection gives size 0 and GONE.
                if (viewModelSelectedContactsGetValue != null) {
                    // read viewModel.selectedContacts.getValue().size()
                    viewModelSelectedContactsGetValueSize = viewModelSelectedContactsGetValue.size();
                }
                // read 5 - (viewModel.emergencyContacts.size())
                emergencyContactsSizeRightHandSide5 = (5) - (emergencyContactsSize);
                // read @string/content_description_contacts_selected
                textViewSelectedContactsContentDescription = textViewSelectedContacts.getResources().getString(R.string.content_description_contacts_selected, viewModelSelectedContactsGetValueSize, emergencyContactsSizeRightHandSide5);
                // read @string/description_contacts_selected
                textViewSelectedContactsText = textViewSelectedContacts.getResources().getString(R.string.description_contacts_selected, viewModelSelectedContactsGetValueSize, emergencyContactsSizeRightHandSide5);
                // read viewModel.selectedContacts.getValue().size() == 0 ? View.GONE : View.VISIBLE
                layoutSelectedContactsVisibility = ((viewModelSelectedContactsGetValueSize) == (0)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // Records in the local copy which branch the size test took: 0x40 for an empty
                // selection, 0x20 otherwise.
                dirtyFlags |= ((viewModelSelectedContactsGetValueSize) == (0)) ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    // A null view model leaves onBack null, so the header's left button loses its
                    // listener.
                    if (viewModel != null) {
                        // read viewModel.onBack
                        viewModelOnBack = viewModel.getOnBack();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.header.setLeftClickListener(viewModelOnBack);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full invalidation. The add button gets the shared callback and the
            // EditText gets the watcher that feeds searchText. The header gets its fixed icon and
            // title, and an INVISIBLE right button that still keeps its layout space.
            this.buttonAddContacts.setOnClickListener(mCallback35);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextContact, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextContactandroidTextAttrChanged);
            this.header.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.group_icon_white));
            this.header.setRightButtonVisibility(android.view.View.INVISIBLE);
            this.header.setTextTitle(getRoot().getResources().getString(R.string.title_guardian_contacts));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // This often echoes text the watcher has just written into searchText;
            // TextViewBindingAdapter.setText leaves the view unchanged when the text matches,
            // which keeps the two-way binding from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextContact, viewModelSearchTextGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.layoutSelectedContacts.setVisibility(layoutSelectedContactsVisibility);
            // The content description is applied only when getBuildSdkInt() reports at least 4;
            // the visible text is set either way.
            if (getBuildSdkInt() >= 4) {
                this.textViewSelectedContacts.setContentDescription(textViewSelectedContactsContentDescription);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSelectedContacts, textViewSelectedContactsText);
        }
        // Runs the header's pending bindings after its setters above, so the icon, title and
        // listener take effect in this pass.
        executeBindingsOn(header);
    }
    /**
     * Fires on each text change in editTextContact and copies the current text into
     * viewModel.searchText. With no view model or no searchText the edit is dropped; otherwise the
     * LiveData update returns through onFieldChange as bit 0x2 and schedules a rebind.
     */
    private InverseBindingListener editTextContactandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.getValue()
            //         is viewModel.searchText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextContact);
            // viewModel
            com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchText = viewModel.getSearchText();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {




                    // MutableLiveData.setValue must be called on the main thread, where the
                    // EditText's watcher runs.
                    viewModelSearchText.setValue(((java.lang.String) (callbackArg)));
                }
            }
        }
    };
    /**
     * Reached through mCallback35 when the add button is clicked; with no view model bound the
     * click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onAddClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.searchText
        flag 2 (0x4L): viewModel.selectedContacts
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.selectedContacts.getValue().size() == 0 ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.selectedContacts.getValue().size() == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
