/*
 * Binds the contacts-permission screen's layout to its view model. It shows or hides the
 * access-denied and US-numbers notes and swaps the action button's label depending on whether the
 * permission state is NEVER_ASK_AGAIN. It also wires the included header's icon, title,
 * right-button visibility and back click. Setters and change callbacks only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under the
 * lock and recomputes just the values whose masks match. Bit 0x8 is the full refresh that
 * invalidateAll sets, so the first pass applies everything.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class FragmentContactsPermissionScreenBindingImpl extends FragmentContactsPermissionScreenBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all. Slot 0 is the root, which includes header_layout as slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {4},
            new int[] {com.pelderix.juno.R.layout.header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 8 are views that carry an id but no binding expression, so they are only
        // looked up, never updated.
        sViewsWithIds.put(R.id.mainContainer, 5);
        sViewsWithIds.put(R.id.imageViewContacts, 6);
        sViewsWithIds.put(R.id.textViewTitle, 7);
        sViewsWithIds.put(R.id.textViewDescription, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private ButtonListenerImpl onBackClickedListener;

    /**
     * mapBindings walks the root view and fills a nine-slot array, indexed as laid out in
     * sIncludes and sViewsWithIds, which the private constructor then unpacks.
     */
    public FragmentContactsPermissionScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentContactsPermissionScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: field 0 is the header binding and field 1
        // is the permission-state LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these views, so they are not mistaken
        // for binding markers later.
        this.buttonAction.setTag(null);
        // Marks headerGuardians as contained in this binding, so it is driven from here, as in
        // invalidateAll and executeBindingsOn.
        setContainedBinding(this.headerGuardians);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewAccessDenied.setTag(null);
        this.textViewOnlyUSNumbers.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x8 so the first executeBindings applies the static header values and the click
        // listener as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because every mask checked in
                // executeBindings (0x8, 0xc, 0xe) contains 0x8.
                mDirtyFlags = 0x8L;
        }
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
        // The included header counts too: this returns true while either this binding or the
        // header still has work queued.
        if (headerGuardians.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 78 is accepted and routed to setViewModel. Any other id leaves state
        // untouched and returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches both the 0xc mask (back listener) and the 0xe mask (permission
            // state), so swapping the view model refreshes both but not the static header values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the header binding can observe its own LiveData with the same
        // lifecycle.
        headerGuardians.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderGuardians((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPermissionState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderGuardians(com.pelderix.juno.databinding.HeaderLayoutBinding HeaderGuardians, int fieldId) {
        // Only fieldId 0 dirties the binding. Any other field change is reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelPermissionState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState> ViewModelPermissionState, int fieldId) {
        // As with the header, only fieldId 0 counts. A new LiveData value then sets 0x2, which
        // falls inside the 0xe mask and reruns the permission-dependent views.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock lets setters on other threads queue new
            // bits while this pass works from a stable snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets applied when viewModel is null. The state stays null, null
        // == NEVER_ASK_AGAIN is false, so access-denied is VISIBLE, the US-numbers note is GONE
        // and the button reads the import-contacts string.
        java.lang.String viewModelPermissionStateGetValueButtonActionAndroidStringButtonImportContactsButtonActionAndroidStringButtonOpenSettings = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedAndroidxDatabindingObservableFieldsObservableBooleanViewModelOnBackClickedGet = null;
        android.graphics.drawable.Drawable headerGuardiansHeaderIconAndroidAppCompatResourcesGetDrawableHeaderGuardiansGetRootGetContextHeaderGuardiansCompatGroupIconWhite = null;
        int viewModelPermissionStateGetValueButtonNeverAskAgainViewGONEViewVISIBLE = 0;
        int viewModelPermissionStateGetValueButtonNeverAskAgainViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState> viewModelPermissionState = null;
        java.lang.String headerGuardiansTextTitleAndroidStringTitleGuardianContacts = null;
        com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel viewModel = mViewModel;
        com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState viewModelPermissionStateGetValueComAdtJunoFeaturesPermissionUiViewModelFragmentContactsPermissionScreenViewModelReadContactsPermissionStateNEVERASKAGAIN = null;
        boolean viewModelPermissionStateGetValueButtonNeverAskAgain = false;

        if ((dirtyFlags & 0xcL) != 0) {

                // The listener instance is created once and reused. setValue only points it at the
                // current view model, and yields null when that model is null, so the header gets
                // no back listener.
                if (viewModel != null) {
                    // read viewModel::onBackClicked
                    if (onBackClickedListener == null) {
                        onBackClickedListener = new ButtonListenerImpl();
                    }
                    viewModelOnBackClickedAndroidxDatabindingObservableFieldsObservableBooleanViewModelOnBackClickedGet = onBackClickedListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.permissionState
                    viewModelPermissionState = viewModel.getPermissionState();
                }
                // Called even when viewModelPermissionState is null. That replaces any LiveData
                // watched as field 1, so an old model's state stops triggering rebinds.
                updateLiveDataRegistration(1, viewModelPermissionState);


                if (viewModelPermissionState != null) {
                    // read viewModel.permissionState.getValue()
                    viewModelPermissionStateGetValueComAdtJunoFeaturesPermissionUiViewModelFragmentContactsPermissionScreenViewModelReadContactsPermissionStateNEVERASKAGAIN = viewModelPermissionState.getValue();
                }


                // read viewModel.permissionState.getValue() == ReadContactsPermissionState.NEVER_ASK_AGAIN
                viewModelPermissionStateGetValueButtonNeverAskAgain = (viewModelPermissionStateGetValueComAdtJunoFeaturesPermissionUiViewModelFragmentContactsPermissionScreenViewModelReadContactsPermissionStateNEVERASKAGAIN) == (com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState.NEVER_ASK_AGAIN);
            // These higher bits only mark, in the local copy, which branch was chosen. They are
            // never written back to mDirtyFlags.
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelPermissionStateGetValueButtonNeverAskAgain) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.permissionState.getValue() == ReadContactsPermissionState.NEVER_ASK_AGAIN ? View.GONE : View.VISIBLE
                viewModelPermissionStateGetValueButtonNeverAskAgainViewGONEViewVISIBLE = ((viewModelPermissionStateGetValueButtonNeverAskAgain) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.permissionState.getValue() == ReadContactsPermissionState.NEVER_ASK_AGAIN ? View.VISIBLE : View.GONE
                viewModelPermissionStateGetValueButtonNeverAskAgainViewVISIBLEViewGONE = ((viewModelPermissionStateGetValueButtonNeverAskAgain) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read viewModel.permissionState.getValue() == ReadContactsPermissionState.NEVER_ASK_AGAIN ? buttonAction.context.res.getString(R.string.button_open_settings) : buttonAction.context.res.getString(R.string.button_import_contacts)
                viewModelPermissionStateGetValueButtonActionAndroidStringButtonImportContactsButtonActionAndroidStringButtonOpenSettings = ((viewModelPermissionStateGetValueButtonNeverAskAgain) ? (buttonAction.getResources().getString(R.string.button_open_settings)) : (buttonAction.getResources().getString(R.string.button_import_contacts)));
        }
        // Header icon and title are constants, loaded only on a full refresh (0x8), never when
        // just the view model or its state changes.
        if ((dirtyFlags & 0x8L) != 0) {

                // read headerGuardians.headerIcon
                headerGuardiansHeaderIconAndroidAppCompatResourcesGetDrawableHeaderGuardiansGetRootGetContextHeaderGuardiansCompatGroupIconWhite = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.group_icon_white);

                // read headerGuardians.textTitle
                headerGuardiansTextTitleAndroidStringTitleGuardianContacts = getRoot().getResources().getString(R.string.title_guardian_contacts);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The click listener is fixed to mCallback1 and reads mViewModel when clicked, so it
            // needs setting only once.
            this.buttonAction.setOnClickListener(mCallback1);
            this.headerGuardians.setHeaderIcon(headerGuardiansHeaderIconAndroidAppCompatResourcesGetDrawableHeaderGuardiansGetRootGetContextHeaderGuardiansCompatGroupIconWhite);
            // INVISIBLE rather than GONE hides the header's right button while still taking its
            // space.
            this.headerGuardians.setRightButtonVisibility(android.view.View.INVISIBLE);
            this.headerGuardians.setTextTitle(headerGuardiansTextTitleAndroidStringTitleGuardianContacts);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonAction, viewModelPermissionStateGetValueButtonActionAndroidStringButtonImportContactsButtonActionAndroidStringButtonOpenSettings);
            this.textViewAccessDenied.setVisibility(viewModelPermissionStateGetValueButtonNeverAskAgainViewGONEViewVISIBLE);
            this.textViewOnlyUSNumbers.setVisibility(viewModelPermissionStateGetValueButtonNeverAskAgainViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.headerGuardians.setLeftClickListener(viewModelOnBackClickedAndroidxDatabindingObservableFieldsObservableBooleanViewModelOnBackClickedGet);
        }
        // Runs the header's own pending bindings after the setters above, so the icon, title and
        // listener show up in this same pass.
        executeBindingsOn(headerGuardians);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so a concurrent setViewModel cannot make it null
        // between the check and the call. With no view model the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onButtonClicked();
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * Holds the view model whose onBackClicked runs when the header's left button is clicked.
         */
        private com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel value) {
            this.value = value;
            // Returning null for a null value makes the caller pass null to setLeftClickListener
            // instead of a listener with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {

            value.onBackClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerGuardians
        flag 1 (0x2L): viewModel.permissionState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.permissionState.getValue() == ReadContactsPermissionState.NEVER_ASK_AGAIN ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.permissionState.getValue() == ReadContactsPermissionState.NEVER_ASK_AGAIN ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.permissionState.getValue() == ReadContactsPermissionState.NEVER_ASK_AGAIN ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.permissionState.getValue() == ReadContactsPermissionState.NEVER_ASK_AGAIN ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.permissionState.getValue() == ReadContactsPermissionState.NEVER_ASK_AGAIN ? buttonAction.context.res.getString(R.string.button_open_settings) : buttonAction.context.res.getString(R.string.button_import_contacts)
        flag 9 (0x200L): viewModel.permissionState.getValue() == ReadContactsPermissionState.NEVER_ASK_AGAIN ? buttonAction.context.res.getString(R.string.button_open_settings) : buttonAction.context.res.getString(R.string.button_import_contacts)
    flag mapping end*/
}
