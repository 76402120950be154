/*
 * Binds the emergency incident layout to a TrackMeIncidentEmergencyViewModel. Setting the view
 * model, or a change in its emergencyContacts LiveData, raises bits in mDirtyFlags and requests a
 * rebind. executeBindings later reads and clears those bits under the lock and then updates the
 * views. The only value it shows is whether textViewDescription1 is visible, which follows the
 * size of the contact list. The main-screen button gets one fixed listener that forwards clicks to
 * the view model. The constructor ends with invalidateAll so that the first pass attaches the
 * listener and computes visibility.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;
import com.pelderix.juno.generated.callback.OnClickListener;

public class TrackMeIncidentEmergencyFragmentBindingImpl extends TrackMeIncidentEmergencyFragmentBinding implements OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no expressions to fixed slots 3 to 6 of the bindings
        // array. Slots 0 to 2 hold the root and the views with expressions, which mapBindings
        // finds by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitleEmergency, 3);
        sViewsWithIds.put(R.id.imageViewEmergencyService, 4);
        sViewsWithIds.put(R.id.guideline_60, 5);
        sViewsWithIds.put(R.id.recyclerViewEmergencyContactsPictures, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * One listener, created once in the constructor with source id 1, that routes button clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback86;

    public TrackMeIncidentEmergencyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must equal the slot count, which is the highest index used (6) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TrackMeIncidentEmergencyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, id 0, for the emergencyContacts LiveData. The array
        // slots are passed in the base constructor's order, not in index order, so each cast must
        // match the slot its view was placed in.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The tags served only to find these views in mapBindings, so they are cleared once each
        // view is held in a field.
        this.buttonMainScreen.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDescription1.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback86 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the click listener and sets
        // the description's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone is enough because every branch in
                // executeBindings tests for it, through the 0x7 or the 0x4 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the all-ones starting value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 78 is rejected with false and leaves the binding unchanged.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentEmergencyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentEmergencyViewModel ViewModel) {
        // Only bit 0x2 is raised. executeBindings then reads the new model's emergencyContacts and
        // registers that LiveData in slot 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding with the same id 78 that setVariable matches.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot where executeBindings registers the emergencyContacts
        // LiveData. No other slot exists here, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmergencyContacts((androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmergencyContacts(androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> ViewModelEmergencyContacts, int fieldId) {
        // LiveData updates arrive with the _all id. Returning true makes the base class request a
        // rebind, which recomputes visibility because bit 0x1 is inside the 0x7 mask.
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentEmergencyViewModel viewModel = mViewModel;
        java.util.List<com.pelderix.juno.model.PhoneContact> viewModelEmergencyContactsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> viewModelEmergencyContacts = null;
        int viewModelEmergencyContactsGetValueSize = 0;
        int viewModelEmergencyContactsViewModelIsEmptyViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelEmergencyContactsViewModelIsEmpty = false;

        // Any of the three bits recomputes visibility, since a new view model, a new list value
        // and a full invalidation can each change it.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.emergencyContacts
                    viewModelEmergencyContacts = viewModel.getEmergencyContacts();
                }
                // Called even when the LiveData is null, so slot 0 always follows the current view
                // model rather than an earlier one.
                updateLiveDataRegistration(0, viewModelEmergencyContacts);


                if (viewModelEmergencyContacts != null) {
                    // read viewModel.emergencyContacts.getValue()
                    viewModelEmergencyContactsGetValue = viewModelEmergencyContacts.getValue();
                }


                // A null view model, LiveData or list leaves the size at 0 and so counts as empty.
                // For example, a list of two contacts gives size 2 and VISIBLE, while no view
                // model gives INVISIBLE.
                if (viewModelEmergencyContactsGetValue != null) {
                    // read viewModel.emergencyContacts.getValue().size()
                    viewModelEmergencyContactsGetValueSize = viewModelEmergencyContactsGetValue.size();
                }


                // read viewModel.emergencyContacts.getValue().size() == 0
                viewModelEmergencyContactsViewModelIsEmpty = (viewModelEmergencyContactsGetValueSize) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelEmergencyContactsViewModelIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.emergencyContacts.getValue().size() == 0 ? View.INVISIBLE : View.VISIBLE
                viewModelEmergencyContactsViewModelIsEmptyViewINVISIBLEViewVISIBLE = (viewModelEmergencyContactsViewModelIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
        }
        // The listener object never changes, so it is attached only on a full invalidation, not
        // when the view model or list changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonMainScreen.setOnClickListener(mCallback86);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // INVISIBLE hides the text but keeps its space in the layout, so the surrounding views
            // do not shift.
            this.textViewDescription1.setVisibility(viewModelEmergencyContactsViewModelIsEmptyViewINVISIBLEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentEmergencyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The field is read once into a local, and a click with no view model set is ignored.
        // sourceId is not checked because this binding has a single callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onMainScreenClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emergencyContacts
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.emergencyContacts.getValue().size() == 0 ? View.INVISIBLE : View.VISIBLE
        flag 4 (0x10L): viewModel.emergencyContacts.getValue().size() == 0 ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
