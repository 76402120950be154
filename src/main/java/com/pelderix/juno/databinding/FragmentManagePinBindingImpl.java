/*
 * Keeps the manage-PIN views in step with a ManagePinViewModel through a dirty-bit scheme. Setters
 * and observer callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits under the lock and redraws just the parts they cover. The pinSaved
 * container follows the newPinSaved LiveData, and the header's left and right listeners call the
 * view model's onBackClicked and onCloseClicked. Clicks on the start-reset button go through
 * _internalCallbackOnClick to requestVerificationCode. The included header binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class FragmentManagePinBindingImpl extends FragmentManagePinBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout maps into 10 binding slots; the header_layout include under the root view
        // (slot 0) is placed in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {3},
            new int[] {com.pelderix.juno.R.layout.header_layout});
        // Views with ids but no expressions get slots 4 to 9; slots 0 to 2 are not listed here,
        // and those are the views whose tags the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewPinSaved, 4);
        sViewsWithIds.put(com.pelderix.juno.R.id.imageViewCheck, 5);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewManagePinDescription, 6);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewResetCode, 7);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewViaSms, 8);
        sViewsWithIds.put(com.pelderix.juno.R.id.imageViewText, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Both listener adapters are created lazily on the first bind that has a view model and are
     * reused afterwards; executeBindings re-points them at the current view model each time it
     * changes.
     */
    private ButtonListenerImpl1 mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback17;

    public FragmentManagePinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 10-slot array using sIncludes and sViewsWithIds; the
        // private constructor then casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentManagePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields: id 0 is the header and id 1 is viewModel.newPinSaved,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.buttonStartPinReset.setTag(null);
        // Registers header as a child binding of this one, so it is tracked together with this
        // binding.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pinSaved.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it instead of
        // mapping again.
        setRootTag(root);
        // listeners
        mCallback17 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Must come after mCallback17 is created, because the first executeBindings installs it on
        // the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone still triggers every section of executeBindings, since it falls inside
                // the 0xe and 0xc masks as well as the 0x8 one.
                mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if either this binding or the included header has dirty
            // bits.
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
        // Only id 78 is accepted and routed to setViewModel; any other id returns false so the
        // caller knows the variable was not applied.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.resetPin.ManagePinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.resetPin.ManagePinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xe and 0xc, so the next pass rereads newPinSaved and rebuilds
            // both header listeners but skips the 0x8-only static setup.
            mDirtyFlags |= 0x4L;
        }
        // Id 78 is the same id setVariable accepts, so observers of this binding learn that the
        // view model changed.
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included header binding uses the same lifecycle owner as this one.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or the header registration;
        // unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelNewPinSaved((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        // Only fieldId 0 is handled and sets bit 0x1; none of the masks tested in executeBindings
        // (0xe, 0xc, 0x8) includes 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPinSaved(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNewPinSaved, int fieldId) {
        // Bit 0x2 lies only in mask 0xe, so a new LiveData value updates just the pinSaved
        // visibility on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means changes arriving during this pass
        // set fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNewPinSavedJavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelNewPinSavedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNewPinSaved = null;
        com.pelderix.juno.features.settings.viewModel.resetPin.ManagePinViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNewPinSavedGetValue = false;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;

        // Mask 0xe covers a newPinSaved change (0x2), a new view model (0x4) or a full invalidate
        // (0x8).
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.newPinSaved
                    viewModelNewPinSaved = viewModel.getNewPinSaved();
                }
                // Runs even when viewModel or its LiveData is null, so the slot-1 observer is
                // moved to the current LiveData or dropped and never keeps watching an old view
                // model's one.
                updateLiveDataRegistration(1, viewModelNewPinSaved);


                // A null view model, a null LiveData or a null value all leave the Boolean null,
                // which safeUnbox turns into false.
                if (viewModelNewPinSaved != null) {
                    // read viewModel.newPinSaved.getValue()
                    viewModelNewPinSavedGetValue = viewModelNewPinSaved.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newPinSaved.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelNewPinSavedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewPinSavedGetValue);
            // Bit 0x20 records the true branch and 0x10 the false branch, set on the local copy
            // only.
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelNewPinSavedGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newPinSaved.getValue()) ? View.VISIBLE : View.INVISIBLE
                viewModelNewPinSavedJavaLangObjectNullViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelNewPinSavedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // With a null viewModel both listener locals stay null, so the header is given null left
        // and right listeners.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel::onBackClicked
                    viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                    // read viewModel::onCloseClicked
                    viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
        }
        // Static setup that depends on no variable, done only when 0x8 is set, as after
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonStartPinReset.setOnClickListener(mCallback17);
            this.header.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.pin_white));
            this.header.setTextTitle(getRoot().getResources().getString(R.string.manage_pin_title));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Done after the 0xc check above, so the header gets listeners tied to the view model
            // of this pass.
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Only a true value shows the container; for example newPinSaved = true gives VISIBLE,
            // while false or null gives INVISIBLE.
            this.pinSaved.setVisibility(viewModelNewPinSavedJavaLangObjectNullViewGONEViewVISIBLE);
        }
        // Runs the header's pending bindings now, after its inputs were set above, so it draws
        // them in the same pass.
        executeBindingsOn(header);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.settings.viewModel.resetPin.ManagePinViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, so a concurrent setViewModel cannot null it
        // between the check and the call; a click with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.requestVerificationCode();
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.resetPin.ManagePinViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.resetPin.ManagePinViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the header gets no listener rather than one
            // whose handleClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // value is non-null here whenever this instance was handed out, because setValue
            // returns null instead of this for a null view model.
            this.value.onBackClicked();
        }
    }
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.resetPin.ManagePinViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.settings.viewModel.resetPin.ManagePinViewModel value) {
            this.value = value;
            // Same null handling as ButtonListenerImpl: a null view model gives the caller null
            // instead of this adapter.
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Calls the view model captured by the last setValue, which executeBindings refreshes
            // whenever the view model changes.
            this.value.onCloseClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.newPinSaved
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.newPinSaved.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.newPinSaved.getValue() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
