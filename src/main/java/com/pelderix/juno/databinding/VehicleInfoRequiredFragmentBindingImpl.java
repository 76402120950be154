/*
 * Implements the vehicle-info-required binding. The constructor maps the inflated layout into view
 * slots, wires two click listeners and marks everything dirty; after that, setters and LiveData
 * observers OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the object lock. It then re-reads only the titleText or actionButtonText LiveData
 * whose bits are set, turns the Integer value into a string resource and writes it to the title or
 * the action button. Clicks come back through _internalCallbackOnClick and go to the current view
 * model's close or action handler, and the included card gets the same invalidation, lifecycle
 * owner and execution pass.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class VehicleInfoRequiredFragmentBindingImpl extends VehicleInfoRequiredFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Describes the includes in the layout: slot 0, the root, contains the information_red_card
     * layout, whose binding is placed in slot 4.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to fixed slots so mapBindings can
     * place them in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 to 3 hold the close button, title and action button, 4 the
        // included card, and 5 and 6 the id-only views, matching the indexes the private
        // constructor reads.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"information_red_card"},
            new int[] {4},
            new int[] {com.pelderix.juno.R.layout.information_red_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewDescription, 5);
        sViewsWithIds.put(R.id.recyclerViewRequirements, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener set on the close button in executeBindings; it reports source id 1 to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback133;
    /**
     * Listener set on the action button; it reports source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback134;

    public VehicleInfoRequiredFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of seven views or nested bindings,
        // indexed as set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VehicleInfoRequiredFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 is the titleText LiveData, 1 the warning-card binding and 2 the
        // actionButtonText LiveData, the same ids onFieldChange switches on.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (com.pelderix.juno.databinding.InformationRedCardBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The tags used to find these views in the layout are cleared once the array holds the
        // views.
        this.buttonAction.setTag(null);
        this.buttonClose.setTag(null);
        // Registers the included card as a child binding of this one.
        setContainedBinding(this.containerWarningNote);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewTitle.setTag(null);
        // Tags the root with this binding so the static bind method can find it again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback133 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback134 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Invalidate the unbound bindings for variable values which happened
        // to be set before creating the listener objects
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the all bit 0x10. Every mask in executeBindings includes that bit, so
                // the next pass recomputes both texts and also reattaches the listeners and the
                // card text, which no other bit triggers.
                mDirtyFlags = 0x10L;
        }
        // The included card is invalidated too, so the same pass refreshes it.
        containerWarningNote.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either this binding's own dirty bits or the card's pending work counts, so a caller
            // waiting for a settled UI also waits for the card.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containerWarningNote.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model's, so the caller can tell the
        // variable was not accepted.
        boolean variableSet = true;
        // 78: id of the viewModel variable
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashRequirementsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashRequirementsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both the title mask 0x19 and the button mask 0x1c, so a new view model
            // makes the next pass re-read and re-observe both LiveData fields.
            mDirtyFlags |= 0x8L;
        }
        // Reports the change under the same id that setVariable accepts, so property observers of
        // this binding learn of the new model.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included card's LiveData follows the same lifecycle as this
        // binding's.
        containerWarningNote.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the base class to schedule a rebind; an unknown local field id
        // returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeContainerWarningNote((com.pelderix.juno.databinding.InformationRedCardBinding) object, fieldId);
            case 2 :
                return onChangeViewModelActionButtonText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTitleText, int fieldId) {
        // fieldId 0 means the whole LiveData value changed; any other id sets no bit and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainerWarningNote(com.pelderix.juno.databinding.InformationRedCardBinding ContainerWarningNote, int fieldId) {
        // Marks bit 0x2 when the included card reports a change of the whole object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionButtonText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelActionButtonText, int fieldId) {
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
        // Taking and clearing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelActionButtonText = null;
        java.lang.Integer viewModelTitleTextGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTitleText = null;
        com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashRequirementsViewModel viewModel = mViewModel;
        java.lang.String viewModelActionButtonTextGetRootContextGetStringViewModelActionButtonTextGetValue3 = null;
        java.lang.String viewModelTitleTextGetRootContextGetStringViewModelTitleTextGetValue = null;
        int viewModelTitleTextGetValue = 0;
        java.lang.Integer viewModelActionButtonTextGetValue1 = null;
        int viewModelActionButtonTextGetValue2 = 0;

        // 0x1d is 0x10 | 0x8 | 0x4 | 0x1, the union of both text masks, so a flags value holding
        // only the card bit 0x2 skips every read below.
        if ((dirtyFlags & 0x1dL) != 0) {

            // For example, a title change alone gives flags 0x1: 0x19 & 0x1 is nonzero, so the
            // title is recomputed, while 0x1c & 0x1 is zero and the button text is left alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // Moves local field 0 onto the LiveData now in use; with no view model this is
                    // null, which drops the previous observation.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    // A missing view model or LiveData, or a null value, leaves the boxed Integer
                    // null, and safeUnbox turns that into 0 before it is used as a string resource
                    // id.
                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue1 = (java.lang.Integer) viewModelTitleText.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.titleText.getValue())
                    viewModelTitleTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleTextGetValue1);


                    // read root.getContext().getString(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.titleText.getValue()))
                    viewModelTitleTextGetRootContextGetStringViewModelTitleTextGetValue = getRoot().getContext().getString(viewModelTitleTextGetValue);
            }
            // Same steps for the action button, under mask 0x1c (0x10 | 0x8 | 0x4), using local
            // field 2.
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.actionButtonText
                        viewModelActionButtonText = viewModel.getActionButtonText();
                    }
                    // Keeps local field 2 observing the action-button LiveData of the current view
                    // model.
                    updateLiveDataRegistration(2, viewModelActionButtonText);


                    if (viewModelActionButtonText != null) {
                        // read viewModel.actionButtonText.getValue()
                        viewModelActionButtonTextGetValue1 = (java.lang.Integer) viewModelActionButtonText.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.actionButtonText.getValue())
                    viewModelActionButtonTextGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelActionButtonTextGetValue1);


                    // read root.getContext().getString(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.actionButtonText.getValue()))
                    viewModelActionButtonTextGetRootContextGetStringViewModelActionButtonTextGetValue3 = getRoot().getContext().getString(viewModelActionButtonTextGetValue2);
            }
        }
        // Only a full invalidation sets 0x10, so the listeners and the fixed warning text are
        // applied on the first pass after construction and after each invalidateAll, not on every
        // text change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonAction.setOnClickListener(mCallback134);
            this.buttonClose.setOnClickListener(mCallback133);
            this.containerWarningNote.setCardText(getRoot().getResources().getString(R.string.roadside_and_crash_warning_text));
        }
        // Views are written only after all reads, using the strings computed above; when a mask is
        // unset, that view keeps its current text.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonAction, viewModelActionButtonTextGetRootContextGetStringViewModelActionButtonTextGetValue3);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, viewModelTitleTextGetRootContextGetStringViewModelTitleTextGetValue);
        }
        // Runs the included card's pending bindings in this same pass, after its card text was set
        // above.
        executeBindingsOn(containerWarningNote);
    }
    // source 1: close button, source 2: action button
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 2 come from the two listeners built in the constructor; any other id does
        // nothing.
        switch (sourceId) {
            case 1: {
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashRequirementsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Reading mViewModel once means the null check and the call use the same object;
                // with no view model set, the click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onActionClicked();
                }
                break;
            }
        }
    }
    /**
     * Handles the close button. It keeps the same null check as the action case but calls
     * onCloseClicked.
     */
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashRequirementsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCloseClicked();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): containerWarningNote
        flag 2 (0x4L): viewModel.actionButtonText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
