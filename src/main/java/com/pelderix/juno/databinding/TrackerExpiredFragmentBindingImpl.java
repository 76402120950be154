/*
 * Binds the tracker-expired screen's views to a TrackerExpiredViewModel, tracking pending work in
 * the mDirtyFlags bitmask. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, and both
 * request a rebind. executeBindings then takes and clears the flags under the lock, reads
 * trackerParameters.notifyADT and the size of guardianToDisplay, and sets the visibility of the
 * main-screen button, the guardian group and the second description. Clicks on the button go
 * through mCallback221 to _internalCallbackOnClick, which calls onMainScreenClicked on the view
 * model held at that moment.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class TrackerExpiredFragmentBindingImpl extends TrackerExpiredFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their slots in the bindings
        // array; slots 0 to 3 are filled by the root and by tagged views instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewAlert, 4);
        sViewsWithIds.put(R.id.textViewTitle, 5);
        sViewsWithIds.put(R.id.containerDescription, 6);
        sViewsWithIds.put(R.id.textViewDescription_1, 7);
        sViewsWithIds.put(R.id.imageViewDashes_1, 8);
        sViewsWithIds.put(R.id.imageViewBubble, 9);
        sViewsWithIds.put(R.id.imageViewDashes_2, 10);
        sViewsWithIds.put(R.id.textViewSelectedGuardians, 11);
        sViewsWithIds.put(R.id.recyclerViewGuardiansPictures, 12);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback221;

    public TrackerExpiredFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 13-slot array (indexes 0 to 12), which the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TrackerExpiredFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes must line up with the id map above and the layout's tags: 0 is the
        // container root, 1 textViewDescription2, 2 groupShowGuardians and 3 buttonMainScreen. A
        // local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, so the tags are free for
        // other uses.
        this.buttonMainScreen.setTag(null);
        this.container.setTag(null);
        this.groupShowGuardians.setTag(null);
        this.textViewDescription2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback221 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2, so the first executeBindings both installs the click listener and computes
        // every visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x2 already triggers all work: the 0x3 mask
                // covers the visibility updates and the 0x2 check covers the listener, so any
                // pending 0x1 is redundant.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due; this binding has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the id this binding uses for the viewModel variable. Any other id returns false,
        // so the caller can tell that the variable was not accepted here.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.tracker.ui.viewModel.TrackerExpiredViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.tracker.ui.viewModel.TrackerExpiredViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 re-runs the visibility computations but not the click-listener install,
            // which only bit 0x2 triggers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // No observable fields are registered, so a field change never marks this binding
                // dirty.
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.pelderix.sdk.sos.model.Contact> guardianToDisplayJavaUtilListComAdtSdkSosModelContactViewModelGetGuardianToDisplayComputeIntValue = null;
        int viewModelGetGuardianToDisplayComputeIntValue = 0;
        boolean trackerParametersNotifyADT = false;
        int viewModelTrackerParametersNotifyADTViewVISIBLEViewGONE = 0;
        com.pelderix.juno.model.TrackerParameters viewModelTrackerParameters = null;
        com.pelderix.juno.features.tracker.ui.viewModel.TrackerExpiredViewModel viewModel = mViewModel;
        boolean viewModelGetGuardianToDisplayComputeRightInt0 = false;
        int viewModelTrackerParametersNotifyADTViewINVISIBLE4VISIBLE0 = 0;
        int viewModelTrackerParametersNotifyADTViewINVISIBLEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, notifyADT stays false, which leads to the same
                // visibilities as an explicit false.
                if (viewModel != null) {
                    // read viewModel.trackerParameters
                    viewModelTrackerParameters = viewModel.getTrackerParameters();
                }


                if (viewModelTrackerParameters != null) {
                    // read viewModel.trackerParameters.notifyADT
                    trackerParametersNotifyADT = viewModelTrackerParameters.getNotifyADT();
                }
            // Of the branch bits set here, only 0x8 is read later: it allows the guardian list to
            // be read at all.
            if((dirtyFlags & 0x3L) != 0) {
                if(trackerParametersNotifyADT) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.trackerParameters.notifyADT ? View.INVISIBLE : View.VISIBLE
                viewModelTrackerParametersNotifyADTViewINVISIBLEViewVISIBLE = ((trackerParametersNotifyADT) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read viewModel.trackerParameters.notifyADT ? View.VISIBLE : View.GONE
                viewModelTrackerParametersNotifyADTViewVISIBLEViewGONE = ((trackerParametersNotifyADT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The guardian list is read only when notifyADT is true; a null model or a null list
        // leaves the size at 0.
        if ((dirtyFlags & 0x8L) != 0) {



                if (viewModel != null) {
                    // read viewModel.guardianToDisplay
                    guardianToDisplayJavaUtilListComAdtSdkSosModelContactViewModelGetGuardianToDisplayComputeIntValue = viewModel.getGuardianToDisplay();
                }


                if (guardianToDisplayJavaUtilListComAdtSdkSosModelContactViewModelGetGuardianToDisplayComputeIntValue != null) {
                    // read viewModel.guardianToDisplay.size()
                    viewModelGetGuardianToDisplayComputeIntValue = guardianToDisplayJavaUtilListComAdtSdkSosModelContactViewModelGetGuardianToDisplayComputeIntValue.size();
                }


                // read viewModel.guardianToDisplay.size() > 0
                viewModelGetGuardianToDisplayComputeRightInt0 = viewModelGetGuardianToDisplayComputeIntValue > 0;
        }

        // For example, notifyADT true with 2 guardians gives true and so VISIBLE, while notifyADT
        // false gives false and so INVISIBLE, whatever the list holds.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read viewModel.trackerParameters.notifyADT ? viewModel.guardianToDisplay.size() > 0 :  false

                    viewModelGetGuardianToDisplayComputeRightInt0 = ((trackerParametersNotifyADT) ? (viewModelGetGuardianToDisplayComputeRightInt0) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelGetGuardianToDisplayComputeRightInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read viewModel.trackerParameters.notifyADT ? viewModel.guardianToDisplay.size() > 0 ? View.VISIBLE :  View.INVISIBLE : View.INVISIBLE
                viewModelTrackerParametersNotifyADTViewINVISIBLE4VISIBLE0 = ((viewModelGetGuardianToDisplayComputeRightInt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The listener is attached only on a full invalidation (the first bind or invalidateAll),
        // not when only the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonMainScreen.setOnClickListener(mCallback221);
        }
        // For example, notifyADT true with an empty list makes the button INVISIBLE, the group
        // INVISIBLE and description 2 VISIBLE. notifyADT false or a null model makes the button
        // VISIBLE, the group INVISIBLE and description 2 GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonMainScreen.setVisibility(viewModelTrackerParametersNotifyADTViewINVISIBLEViewVISIBLE);
            this.groupShowGuardians.setVisibility(viewModelTrackerParametersNotifyADTViewINVISIBLE4VISIBLE0);
            this.textViewDescription2.setVisibility(viewModelTrackerParametersNotifyADTViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.tracker.ui.viewModel.TrackerExpiredViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // With no view model set, the click is dropped without any effect.
            viewModel.onMainScreenClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
