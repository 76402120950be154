/*
 * Binds the leaving-reasons screen to a WhyAreYouLeavingViewModel through the androidx data
 * binding library. setViewModel and the observed LiveData mark bits in mDirtyFlags and request a
 * rebind; executeBindings takes and clears those bits under a lock, enables the primary button
 * from isThereAReason, and attaches listeners. Primary and secondary button clicks reach
 * _internalCallbackOnClick through two OnClickListener callbacks with source ids 1 and 2, which
 * forward to onContinueClicked or onStayClicked. The included header's left and right clicks go to
 * onBackClicked and onSkipClicked through two small listener holders. The header binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WhyAreYouLeavingFragmentBindingImpl extends WhyAreYouLeavingFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the count later passed to mapBindings: slot 0 is the root
        // ConstraintLayout, the included header goes into slot 3, and the id-mapped views fill
        // slots 4 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v4"},
            new int[] {3},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v4});
        // Maps view ids to bindings slots so mapBindings can place views that have ids but no
        // binding expressions of their own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.delete_account_reason_title, 4);
        sViewsWithIds.put(com.pelderix.juno.R.id.delete_account_reason_description, 5);
        sViewsWithIds.put(com.pelderix.juno.R.id.rv_leaving_reasons, 6);
        sViewsWithIds.put(com.pelderix.juno.R.id.buttons_container, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private ButtonListenerImpl mViewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Cached across rebinds, so executeBindings reuses one holder per view model method and only
     * swaps the view model inside it.
     */
    private ButtonListenerImpl1 mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;

    /**
     * mapBindings walks the root view and fills an 8-slot array that the private constructor
     * unpacks by slot.
     */
    public WhyAreYouLeavingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WhyAreYouLeavingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: header (id 0) and the isThereAReason
        // LiveData (id 1), matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV4Binding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        // Registering the header as a contained binding makes its changes arrive here as local
        // field 0.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback151 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id handed back to _internalCallbackOnClick: 1 for the
        // primary button callback created above, 2 for the secondary one.
        mCallback152 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Sets flag 3 so the first executeBindings pass evaluates every block, including the
        // one-time click listener setup.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x8 (flag 3); because the masks 0xe and 0xc both contain bit 3, every
     * guarded block in executeBindings then runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if any own dirty bit is set or if the included header still has bindings
     * to run.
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
     * Only variable id 78 is accepted and routed to setViewModel; any other id returns false to
     * show the variable was not consumed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.WhyAreYouLeavingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 2 (0x4), which lies in both masks 0xe and 0xc, so the enabled state and the header
     * listeners are recomputed on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.WhyAreYouLeavingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Forwarding the owner lets LiveData bound inside the header observe the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true only when a dirty bit was set, which tells the library a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV4Binding) object, fieldId);
            case 1 :
                return onChangeViewModelIsThereAReason((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets flag 0 (0x1), which no guarded block tests; the header's own bindings run through
     * executeBindingsOn at the end of every pass.
     */
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV4Binding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 1 (0x2), which lies in 0xe but not 0xc, so only the primary button's enabled state
     * is recomputed.
     */
    private boolean onChangeViewModelIsThereAReason(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsThereAReason, int fieldId) {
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxLifecycleMutableLiveDataGetValueViewModelIsThereAReason = false;
        java.lang.Boolean androidxLifecycleMutableLiveDataGetValueViewModelIsThereAReason1 = null;
        com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.WhyAreYouLeavingViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsThereAReason = null;

        com.pelderix.juno.util.components.ButtonListener viewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;

        // 0xe covers flags 1, 2 and 3. Example: only the LiveData value changed, dirty is 0x2; 0x2
        // & 0xe = 2 so this block runs, while 0x2 & 0xc = 0 leaves the header listeners alone.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isThereAReason
                    viewModelIsThereAReason = viewModel.isThereAReason();
                }
                // Observes the current LiveData under local id 1, replacing any earlier
                // registration; with no view model the argument is null.
                updateLiveDataRegistration(1, viewModelIsThereAReason);


                // A null LiveData or null value stays null and safeUnbox turns it into false, so
                // the primary button is disabled.
                if (viewModelIsThereAReason != null) {
                    // read viewModel.isThereAReason.getValue()
                    androidxLifecycleMutableLiveDataGetValueViewModelIsThereAReason1 = viewModelIsThereAReason.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isThereAReason.getValue())
                androidxLifecycleMutableLiveDataGetValueViewModelIsThereAReason = androidx.databinding.ViewDataBinding.safeUnbox(androidxLifecycleMutableLiveDataGetValueViewModelIsThereAReason1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.buttonPrimary.setEnabled(androidxLifecycleMutableLiveDataGetValueViewModelIsThereAReason);
        }
        // 0xc covers flags 2 and 3, so listeners are rebuilt only when the view model is replaced
        // or everything is invalidated; with a null view model both stay null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel::onSkipClicked
                    viewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                    // read viewModel::onBackClicked
                    viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
        }
        // Only flag 3 reaches here; the two click callbacks are final and fixed at construction,
        // so attaching them once is enough.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonPrimary.setOnClickListener(mCallback151);
            this.buttonSecondary.setOnClickListener(mCallback152);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Left header click goes to onBackClicked and right to onSkipClicked; null listeners
            // are passed when there is no view model.
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
            this.header.setRightClickListener(viewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener);
        }
        // Runs the header's pending bindings after its listeners have been set in this pass.
        executeBindingsOn(header);
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback151;
    private final android.view.View.OnClickListener mCallback152;
    // callback implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // Source id 1 is the primary button (enabled only while isThereAReason is true) and calls
        // onContinueClicked; 2 is the secondary button and calls onStayClicked; with no view model
        // a click does nothing.
        switch(sourceId) {
            case 1 :
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (mViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    mViewModel.onContinueClicked();
                }
                break;
            }
            case 2 :
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (mViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    mViewModel.onStayClicked();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * setValue returns null for a null view model, so callers get no listener rather than a
         * holder with no target.
         */
        private com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.WhyAreYouLeavingViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.WhyAreYouLeavingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick(){
            this.value.onSkipClicked();


        }
    }
    /**
     * Same holder pattern as ButtonListenerImpl, forwarding to onBackClicked.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.WhyAreYouLeavingViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.WhyAreYouLeavingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick(){
            this.value.onBackClicked();


        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.isThereAReason
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
