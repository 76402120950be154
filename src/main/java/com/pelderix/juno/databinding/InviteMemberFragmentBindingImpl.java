/*
 * Keeps the invite-member screen's views in step with an InviteMemberViewModel: it shows the
 * invite code, builds two descriptions from the code's expiration date, and sets the skip button's
 * text and visibility from two Boolean LiveData values. Changes arrive through setViewModel or,
 * for the four observed LiveData values and the included header, through onFieldChange. Each of
 * these sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits, reads only the affected values, writes only the affected views and then finishes the
 * header. Clicks on the share and skip buttons come back through _internalCallbackOnClick, and the
 * header's right button calls onCloseClicked.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.BR;
import com.pelderix.juno.R;

/**
 * Implements the click Listener so that both button callbacks built in the constructor route back
 * into this binding's _internalCallbackOnClick.
 */
public class InviteMemberFragmentBindingImpl extends InviteMemberFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: 0 is the root ConstraintLayout, 1 to 5 are the bound texts and
        // buttons, 6 is the included header and 7 is the title found by id. setIncludes records
        // that the header layout sits inside slot 0 and fills slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v2"},
            new int[] {6},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        // The title has an id but no bound value, so it is located into slot 7 and never written
        // in executeBindings.
        sViewsWithIds.put(com.pelderix.juno.R.id.invite_member_title, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private InviteMemberFragmentBindingImpl.ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Click callback built with source id 2 for buttonSkipInvite; it is created once in the
     * constructor and reused on every rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Click callback built with source id 1 for buttonShareCode, attached during full refreshes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;

    public InviteMemberFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the eight-slot array that the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InviteMemberFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching ids 0 to 4 in onFieldChange; each
        // view argument is taken from its slot in the order the base class expects.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // The tags used to find these views are cleared now that each view is held in a field.
        this.buttonShareCode.setTag(null);
        this.buttonSkipInvite.setTag(null);
        // Links the header as a contained binding so it rebinds together with this one.
        setContainedBinding(this.header);
        this.inviteCode.setTag(null);
        this.inviteCodeDescription.setTag(null);
        this.inviteMemberDescription.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Each listener's id is the sourceId switched on in _internalCallbackOnClick.
        mCallback3 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings pass to set every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 header, 0x2 inviteCode, 0x4 didUserSharedCodeAtLeastOnce, 0x8
                // codeExpirationDate, 0x10 isNavigationFlow, 0x20 the view model itself, and 0x40
                // a full refresh. Every mask in executeBindings includes 0x40, so this value
                // rereads all values and writes all views.
                mDirtyFlags = 0x40L;
        }
        // The header keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in the included header also counts as pending for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only one variable id is accepted, the same id notified in setViewModel. Any other id
        // leaves the binding unchanged and returns false, so the caller can tell the variable was
        // not applied.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.InviteMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.InviteMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every read mask in executeBindings, so a new view model makes each
            // LiveData be fetched and registered again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observed object is registered under: 0 is handled as the
        // header, and 1 to 4 are the view model's LiveData values as passed to
        // updateLiveDataRegistration. Unknown slots return false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) object, fieldId);
            case 1 :
                return onChangeViewModelInviteCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDidUserSharedCodeAtLeastOnce((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCodeExpirationDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsNavigationFlow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding Header, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInviteCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInviteCode, int fieldId) {
        // Marks only the invite-code bit; the next pass rereads the code and resets inviteCode's
        // text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDidUserSharedCodeAtLeastOnce(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDidUserSharedCodeAtLeastOnce, int fieldId) {
        // Marks only the shared-code bit, which later drives the skip button's text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeExpirationDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeExpirationDate, int fieldId) {
        // Marks the expiration bit, which rebuilds both description strings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNavigationFlow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNavigationFlow, int fieldId) {
        // Marks the navigation-flow bit, which later drives the skip button's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInviteCodeGetValue = null;
        java.lang.String invitecodeDescriptionResourcesGetStringInviteCodeDescriptionViewModelCodeExpirationDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDidUserSharedCodeAtLeastOnce = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInviteCode = null;
        boolean viewModelIsNavigationFlowGetValue = false;
        java.lang.String invitememberDescriptionResourcesGetStringInvitemembersDescriptionViewModelCodeExpirationDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNavigationFlow = null;
        java.lang.String viewModelCodeExpirationDateGetValue = null;
        boolean viewModelDidUserSharedCodeAtLeastOnceGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeExpirationDate = null;
        java.lang.CharSequence buttonSkipInviteTextGetterAndTernaryViewModelDidUserSharedCodeAtLeastOnceGetValueAnd = null;
        InviteMemberFragmentBindingImpl.ButtonListenerImpl viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        // The view model is read once into a local, and all reads below use this copy.
        com.pelderix.juno.features.groups.viewModel.InviteMemberViewModel viewModel = mViewModel;
        int buttonSkipInviteViewModelIsNavigationFlowGetValueIntegerInt412 = 0;

        // 0x7e covers every bit except the header's, so any view model or LiveData change enters
        // the read phase. Example: only inviteCode changes, so flags are 0x2. 0x2 & 0x62 is
        // nonzero and the code is read, while 0x64, 0x60, 0x68 and 0x70 all miss, so those values
        // keep their defaults and their views are not written.
        if ((dirtyFlags & 0x7eL) != 0) {



                    // read viewModel.inviteCode
                    viewModelInviteCode = null;
                    if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getInviteCode()
                            viewModelInviteCode = viewModel.getInviteCode();
                        }
                        // Registers this LiveData as local field 1, replacing whatever was
                        // registered there before, so its later changes return through
                        // onFieldChange.
                        updateLiveDataRegistration(1, viewModelInviteCode);


                        // A null view model or null LiveData leaves the text value null.
                        if (viewModelInviteCode != null) {
                            // read viewModel.inviteCode.getValue()
                            viewModelInviteCodeGetValue = viewModelInviteCode.getValue();
                        }
                    }
                    // read viewModel.didUserSharedCodeAtLeastOnce
                    viewModelDidUserSharedCodeAtLeastOnce = null;
                    if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getDidUserSharedCodeAtLeastOnce()
                            viewModelDidUserSharedCodeAtLeastOnce = viewModel.getDidUserSharedCodeAtLeastOnce();
                        }
                        // Registers the shared-code LiveData as local field 2.
                        updateLiveDataRegistration(2, viewModelDidUserSharedCodeAtLeastOnce);


                        // safeUnbox turns a null Boolean into false, so an unset value shows the
                        // skip-underline text rather than the done text.
                        if (viewModelDidUserSharedCodeAtLeastOnce != null) {
                            // read viewModel.didUserSharedCodeAtLeastOnce.getValue()
                            viewModelDidUserSharedCodeAtLeastOnceGetValue = ViewDataBinding.safeUnbox(viewModelDidUserSharedCodeAtLeastOnce.getValue());
                        }
                    if((dirtyFlags & 0x64L) != 0) {
                        if(viewModelDidUserSharedCodeAtLeastOnceGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read viewModel.didUserSharedCodeAtLeastOnce.getValue() ? @string/button_done_underline : @string/button_skip_underline
                        buttonSkipInviteTextGetterAndTernaryViewModelDidUserSharedCodeAtLeastOnceGetValueAnd = ((viewModelDidUserSharedCodeAtLeastOnceGetValue) ? (getRoot().getContext().getText(R.string.button_done_underline))
                            : (getRoot().getContext().getText(R.string.button_skip_underline)));
                    }
                    // The close listener object is created on first use and then reused. setValue
                    // swaps in the current view model and returns null when that view model is
                    // null, so the header then receives a null listener.
                    if ((dirtyFlags & 0x60L) != 0) {
                        if (viewModel != null) {
                            // read viewModel::onCloseClicked
                            viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                        }
                    }
                    // read viewModel.codeExpirationDate
                    viewModelCodeExpirationDate = null;
                    if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getCodeExpirationDate()
                            viewModelCodeExpirationDate = viewModel.getCodeExpirationDate();
                        }
                        // Registers the expiration LiveData as local field 3.
                        updateLiveDataRegistration(3, viewModelCodeExpirationDate);


                        // Both description strings are built from this same expiration value, so
                        // one change to codeExpirationDate updates both texts.
                        if (viewModelCodeExpirationDate != null) {
                            // read viewModel.codeExpirationDate.getValue()
                            viewModelCodeExpirationDateGetValue = viewModelCodeExpirationDate.getValue();
                        }


                        // read inviteCodeDescription.getResources().getString(R.string.invite_code_description, viewModel.codeExpirationDate.getValue())
                        invitecodeDescriptionResourcesGetStringInviteCodeDescriptionViewModelCodeExpirationDateGetValue = inviteCodeDescription.getResources().getString(R.string.invite_code_description, viewModelCodeExpirationDateGetValue);
                        // read inviteMemberDescription.getResources().getString(R.string.invite_members_description, viewModel.codeExpirationDate.getValue())
                        invitememberDescriptionResourcesGetStringInvitemembersDescriptionViewModelCodeExpirationDateGetValue = inviteMemberDescription.getResources().getString(R.string.invite_members_description, viewModelCodeExpirationDateGetValue);
                    }
                    // read viewModel.isNavigationFlow
                    viewModelIsNavigationFlow = null;
                    if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isNavigationFlow()
                            viewModelIsNavigationFlow = viewModel.isNavigationFlow();
                        }
                        // Registers the navigation-flow LiveData as local field 4.
                        updateLiveDataRegistration(4, viewModelIsNavigationFlow);


                        // A null or unset value unboxes to false, so the skip button becomes
                        // INVISIBLE, which keeps its layout space instead of collapsing it.
                        if (viewModelIsNavigationFlow != null) {
                            // read viewModel.isNavigationFlow.getValue()
                            viewModelIsNavigationFlowGetValue = ViewDataBinding.safeUnbox(viewModelIsNavigationFlow.getValue());
                        }
                    if((dirtyFlags & 0x70L) != 0) {
                        if(viewModelIsNavigationFlowGetValue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read viewModel.isNavigationFlow.getValue() ? View.VISIBLE : View.INVISIBLE
                        buttonSkipInviteViewModelIsNavigationFlowGetValueIntegerInt412 = ((viewModelIsNavigationFlowGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
        }


        // Write phase: each block reuses its read mask, so a view is touched only when one of its
        // inputs changed or a full refresh is due.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteCode, viewModelInviteCodeGetValue);
        }
        // Setup that depends on no variable runs only on a full refresh: the two click callbacks,
        // the header icon tint and the hidden left button.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonShareCode.setOnClickListener(mCallback3);
            this.buttonSkipInvite.setOnClickListener(mCallback5);
            this.header.setHeaderIconsTint(getColorFromResource(getRoot(), R.color.adtGrey_900));

            this.header.setLeftButtonVisibility(android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Receives null when the view model is null, through setValue.
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteCodeDescription, invitecodeDescriptionResourcesGetStringInviteCodeDescriptionViewModelCodeExpirationDateGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteMemberDescription, invitememberDescriptionResourcesGetStringInvitemembersDescriptionViewModelCodeExpirationDateGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSkipInvite, buttonSkipInviteTextGetterAndTernaryViewModelDidUserSharedCodeAtLeastOnceGetValueAnd);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.buttonSkipInvite.setVisibility(buttonSkipInviteViewModelIsNavigationFlowGetValueIntegerInt412);
        }
        // Flushes the header's own pending bindings inside this same pass.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * View model that header right-button clicks go to; it is replaced on each rebind that
         * touches the view model.
         */
        private com.pelderix.juno.features.groups.viewModel.InviteMemberViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.groups.viewModel.InviteMemberViewModel value) {
            this.value = value;
            // A null view model gives the caller null, so no listener is set instead of one with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Forwards the click to onCloseClicked of the view model set last.
            this.value.onCloseClicked();
        }
    }
    // callback 1: buttonShareCode click, callback 2: buttonSkipInvite click
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.groups.viewModel.InviteMemberViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);


        // sourceId is the id given to each OnClickListener in the constructor. When the view model
        // is null, the click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onShareClicked()
                    viewModel.onShareClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onSkipClicked()
                    viewModel.onSkipClicked();
                }
                break;
            }
        }
        return;
    }
}
