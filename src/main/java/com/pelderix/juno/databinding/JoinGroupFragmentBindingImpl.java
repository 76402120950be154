/*
 * Binds a join-group screen to a JoinGroupViewModel. A six-slot character entry (the included
 * inviteCode binding) mirrors six per-character LiveData values in both directions. The submit
 * button is enabled only when the view model's invite code has six characters and its state is
 * COMPLETED, and an error caption shows only in the ERROR state. Setters and observer callbacks
 * only OR bits into mDirtyFlags and request a rebind; executeBindings later takes and clears those
 * bits under the lock and refreshes only the views whose inputs changed. Flag 11 (0x800) marks a
 * full refresh, which also wires the click listeners, the static header and caption styling, and
 * the inverse listeners that copy typed characters back into the view model. The included header
 * and inviteCode bindings are invalidated, given the lifecycle owner and executed together with
 * this one.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.JoinGroupViewModel;
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel;
import com.pelderix.juno.util.components.ButtonListener;

/**
 * Implements the callback Listener so both button click wrappers end up in
 * _internalCallbackOnClick, told apart by the source id each was built with.
 */
public class JoinGroupFragmentBindingImpl extends JoinGroupFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Eight binding slots in all. Slot 1, the ConstraintLayout, holds two included layouts that
     * mapBindings places in slots 4 and 5, which the constructor casts to the header and
     * inviteCode bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag: the title lands in slot 6 and the description
     * in slot 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 must match the slot count passed to mapBindings, since the constructor reads
        // indexes 0 through 7 from the resulting array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[] {"header_transparent_layout_v2", "alphanumeric_code"},
            new int[] {4, 5},
            new int[] {R.layout.header_transparent_layout_v2,
                R.layout.alphanumeric_code});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.join_pod_title, 6);
        sViewsWithIds.put(R.id.join_pod_description, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Container for both included layouts (slot 1). Like the ScrollView root in slot 0, it is held
     * so its tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mOldEventFifthCharacter67732628;
    /**
     * Each mOldEvent field holds the inverse listener last registered on inviteCode. A full
     * refresh passes it to setBindingInverseListener as the listener to replace. All start null,
     * so the first pass has nothing to remove.
     */
    private InverseBindingListener mOldEventFirstCharacter1152145658;
    private InverseBindingListener mOldEventFourthCharacter341482917;
    private InverseBindingListener mOldEventSecondCharacter2023837881;
    private InverseBindingListener mOldEventSixthCharacter27249262;
    private InverseBindingListener mOldEventThirdCharacter487639581;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root view and fills an 8-element array using
     * sIncludes and sViewsWithIds, which the private constructor then unpacks.
     */
    public JoinGroupFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private JoinGroupFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of observable local slots, matching the localFieldId values 0 to 9
        // handled in onFieldChange. Slot 3 is the cancel button and slot 2 the submit button.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) bindings[4]
            , (com.pelderix.juno.databinding.AlphanumericCodeBinding) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The tags that located these views during mapping are cleared once the views are captured
        // in fields.
        this.buttonCancel.setTag(null);
        this.buttonSubmitCode.setTag(null);
        // Registering the included bindings as contained children routes their rebind requests
        // through this binding.
        setContainedBinding(this.header);
        setContainedBinding(this.inviteCode);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Ties the root view to this binding so it can be looked up from the root.
        setRootTag(root);
        // listeners
        mCallback136 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Source id 1 is submit and 2 is cancel; _internalCallbackOnClick switches on these ids,
        // so the two must stay in step.
        mCallback135 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass. Flag 11 makes executeBindings wire all listeners and read
        // every view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setters and observer callbacks also update.
        synchronized(this) {
                // Assigns rather than ORs, so the initial -1L (all bits) becomes just flag 11.
                // Every mask in executeBindings includes 0x800, so every view is refreshed and the
                // one-time wiring runs.
                mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated too, so their own views refresh when
        // executeBindingsOn runs at the end of the pass.
        header.invalidateAll();
        inviteCode.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding still has dirty bits; otherwise defers to the two included
        // bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here because the child is executed as part of this
        // binding's pass.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (inviteCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 78, the id setViewModel reports, is accepted. Any other id returns false
     * and changes nothing. A value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.JoinGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable JoinGroupViewModel ViewModel) {
        // The new model is stored before flag 10 (0x400) is set. Every view-model mask includes
        // 0x400, so the next pass re-reads all its LiveData, moves the observers onto them and
        // rebuilds the back-click listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells property observers of this binding that variable 78 changed, then schedules the
        // rebind.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to both included bindings so their LiveData observation follows
        // the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.inviteCode.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed value changes. localFieldId is the slot the value was registered
     * under; slots 2 and 4 are the included bindings, and the rest are view-model LiveData. Each
     * handler ORs in bit 1 << localFieldId. Returning true asks for a rebind, and unknown slots
     * return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSixthCharacter((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFourthCharacter((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInviteCode((com.pelderix.juno.databinding.AlphanumericCodeBinding) object, fieldId);
            case 3 :
                return onChangeViewModelThirdCharacter((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) object, fieldId);
            case 5 :
                return onChangeViewModelInviteCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFirstCharacter((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSecondCharacter((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelFifthCharacter((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelInviteCodeState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, a change of the whole value; other field ids are ignored. Example:
     * a new sixthCharacter value sets 0x1, which the 0xc01 mask in executeBindings picks up to
     * refresh the sixth slot alone.
     */
    private boolean onChangeViewModelSixthCharacter(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSixthCharacter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, read by the 0xc02 mask that refreshes the fourth slot.
     */
    private boolean onChangeViewModelFourthCharacter(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFourthCharacter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the inviteCode child changed (0x4) and returns true so a rebind is requested.
     */
    private boolean onChangeInviteCode(AlphanumericCodeBinding InviteCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, read by the 0xc08 mask that refreshes the third slot.
     */
    private boolean onChangeViewModelThirdCharacter(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThirdCharacter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the header child changed (0x10) and returns true so a rebind is requested.
     */
    private boolean onChangeHeader(HeaderTransparentLayoutV2Binding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, part of mask 0xe20, which recomputes the six-character check and the submit
     * button's enabled state.
     */
    private boolean onChangeViewModelInviteCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInviteCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, read by the 0xc40 mask that refreshes the first slot.
     */
    private boolean onChangeViewModelFirstCharacter(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstCharacter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, read by the 0xc80 mask that refreshes the second slot.
     */
    private boolean onChangeViewModelSecondCharacter(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondCharacter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, read by the 0xd00 mask that refreshes the fifth slot.
     */
    private boolean onChangeViewModelFifthCharacter(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFifthCharacter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, which feeds both mask 0xe00 (caption and verification state) and mask 0xe20
     * (submit button), because the button depends on the state as well as the code length.
     */
    private boolean onChangeViewModelInviteCodeState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State> ViewModelInviteCodeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages. It takes and clears the dirty bits, then reads only the view-model
     * values whose bits are set, moving observers onto the LiveData it reads. Last, it pushes the
     * results to the views and runs the included bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. A change arriving mid-pass sets a
        // fresh bit and gets its own rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local so every step of this pass uses the same model.
        JoinGroupViewModel viewModel = mViewModel;
        // These stay null or false when the view model or its LiveData is null, so the character
        // slots receive null and the submit button ends up disabled.
        java.lang.String viewModelSixthCharacterGetValue = null;
        java.lang.String viewModelFourthCharacterGetValue = null;
        java.lang.String viewModelThirdCharacterGetValue = null;
        java.lang.String viewModelFirstCharacterGetValue = null;
        java.lang.String viewModelSecondCharacterGetValue = null;
        java.lang.String viewModelFifthCharacterGetValue = null;
        ButtonListener viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        boolean viewModelInviteCodeLengthInt6 = false;
        LiveData<FragmentVerificationScreenViewModel.State> viewModelInviteCodeState = null;
        FragmentVerificationScreenViewModel.State viewModelInviteCodeStateGetValue = null;
        int viewModelInviteCodeStateViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelInviteCodeStateCOMPLETED = false;
        boolean buttonSubmitCodeEnabled = false;

        // 0xfeb covers every view-model bit plus flags 10 and 11, but not 0x4 or 0x10. A change in
        // a child binding alone therefore skips all view-model reads.
        if ((dirtyFlags & 0xfebL) != 0) {

            // Mask 0xc01 is 0x800 (full refresh), 0x400 (new view model) or 0x1 (sixthCharacter
            // changed). Each character block repeats this pattern with its own bit.
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData<java.lang.String> viewModelSixthCharacter = null;
                if (viewModel != null) {
                    // read viewModel.sixthCharacter
                    viewModelSixthCharacter = viewModel.getSixthCharacter();
                }
                // Moves slot 0's observer onto the current LiveData, or drops it when that is
                // null. A replaced view model's old LiveData therefore stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelSixthCharacter);
                if (viewModelSixthCharacter != null) {
                    // read viewModel.sixthCharacter.getValue()
                    viewModelSixthCharacterGetValue = viewModelSixthCharacter.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData<java.lang.String> viewModelFourthCharacter = null;
                if (viewModel != null) {
                    // read viewModel.fourthCharacter
                    viewModelFourthCharacter = viewModel.getFourthCharacter();
                }
                // Slot 1 must match the slot whose handler sets 0x2, or changes would dirty the
                // wrong view.
                updateLiveDataRegistration(1, viewModelFourthCharacter);
                if (viewModelFourthCharacter != null) {
                    // read viewModel.fourthCharacter.getValue()
                    viewModelFourthCharacterGetValue = viewModelFourthCharacter.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData<java.lang.String> viewModelThirdCharacter = null;
                if (viewModel != null) {
                    // read viewModel.thirdCharacter
                    viewModelThirdCharacter = viewModel.getThirdCharacter();
                }
                updateLiveDataRegistration(3, viewModelThirdCharacter);
                if (viewModelThirdCharacter != null) {
                    // read viewModel.thirdCharacter.getValue()
                    viewModelThirdCharacterGetValue = viewModelThirdCharacter.getValue();
                }
            }
            // The back listener depends only on the view model itself, hence no LiveData bit in
            // 0xc00.
            if ((dirtyFlags & 0xc00L) != 0) {
                // One ButtonListenerImpl is created lazily and reused; setValue swaps in the
                // current model and returns the same instance.
                if (viewModel != null) {
                    // read (viewModel::onBackClicked)
                    viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
            }
            // Mask 0xe20 adds the state bit 0x200 to the code bit 0x20. A state change alone then
            // also recomputes the length check that the enabled-state step below relies on.
            if ((dirtyFlags & 0xe20L) != 0) {
                LiveData<java.lang.String> viewModelInviteCode = null;
                java.lang.String viewModelInviteCodeGetValue = null;
                if (viewModel != null) {
                    // read viewModel.inviteCode
                    viewModelInviteCode = viewModel.getInviteCode();
                }
                // Slot 5 matches the handler that sets 0x20.
                updateLiveDataRegistration(5, viewModelInviteCode);
                if (viewModelInviteCode != null) {
                    // read viewModel.inviteCode.getValue()
                    viewModelInviteCodeGetValue = viewModelInviteCode.getValue();
                }
                // read viewModel.inviteCode.getValue().length() == 6
                viewModelInviteCodeLengthInt6 = ((viewModelInviteCodeGetValue != null) ? viewModelInviteCodeGetValue.length() : 0) == 6;
                // Example: "AB12CD" has length 6, so 0x8000 is set and the state is consulted
                // next. "AB1", or a null value counted as length 0, sets 0x4000 instead, and the
                // button ends up disabled without reading the state. These bits go on the local
                // copy only and steer the rest of this pass.
                if (viewModelInviteCodeLengthInt6) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // Mask 0xc40: full refresh, new view model, or firstCharacter (0x40) changed.
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<java.lang.String> viewModelFirstCharacter = null;
                if (viewModel != null) {
                    // read viewModel.firstCharacter
                    viewModelFirstCharacter = viewModel.getFirstCharacter();
                }
                updateLiveDataRegistration(6, viewModelFirstCharacter);
                if (viewModelFirstCharacter != null) {
                    // read viewModel.firstCharacter.getValue()
                    viewModelFirstCharacterGetValue = viewModelFirstCharacter.getValue();
                }
            }
            // Mask 0xc80: full refresh, new view model, or secondCharacter (0x80) changed.
            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData<java.lang.String> viewModelSecondCharacter = null;
                if (viewModel != null) {
                    // read viewModel.secondCharacter
                    viewModelSecondCharacter = viewModel.getSecondCharacter();
                }
                updateLiveDataRegistration(7, viewModelSecondCharacter);
                if (viewModelSecondCharacter != null) {
                    // read viewModel.secondCharacter.getValue()
                    viewModelSecondCharacterGetValue = viewModelSecondCharacter.getValue();
                }
            }
            // Mask 0xd00: full refresh, new view model, or fifthCharacter (0x100) changed.
            if ((dirtyFlags & 0xd00L) != 0) {
                LiveData<java.lang.String> viewModelFifthCharacter = null;
                if (viewModel != null) {
                    // read viewModel.fifthCharacter
                    viewModelFifthCharacter = viewModel.getFifthCharacter();
                }
                updateLiveDataRegistration(8, viewModelFifthCharacter);
                if (viewModelFifthCharacter != null) {
                    // read viewModel.fifthCharacter.getValue()
                    viewModelFifthCharacterGetValue = viewModelFifthCharacter.getValue();
                }
            }
            // Mask 0xe00: full refresh, new view model, or state changed. A null state compares
            // unequal to ERROR, so only ERROR makes the caption VISIBLE and every other value,
            // including null, leaves it INVISIBLE.
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.inviteCodeState
                    viewModelInviteCodeState = viewModel.getInviteCodeState();
                }
                // Slot 9 matches the handler that sets 0x200.
                updateLiveDataRegistration(9, viewModelInviteCodeState);
                if (viewModelInviteCodeState != null) {
                    // read viewModel.inviteCodeState.getValue()
                    viewModelInviteCodeStateGetValue = viewModelInviteCodeState.getValue();
                }
                // read viewModel.inviteCodeState.getValue() == FragmentVerificationScreenViewModel.State.ERROR
                boolean viewModelInviteCodeStateERROR = viewModelInviteCodeStateGetValue == FragmentVerificationScreenViewModel.State.ERROR;
                // Records the ERROR outcome on the local copy, like the length bits above.
                if (viewModelInviteCodeStateERROR) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }

                // read viewModel.inviteCodeState.getValue() == FragmentVerificationScreenViewModel.State.ERROR ? View.VISIBLE : View.INVISIBLE
                viewModelInviteCodeStateViewINVISIBLEViewVISIBLE = ((viewModelInviteCodeStateERROR) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // the state only matters for the submit button once the code has six characters
        if ((dirtyFlags & 0x8000L) != 0) {
            // The state is fetched again here because when only the invite code changed (0x20),
            // the 0xe00 block does not run and the state has not been read yet.
            if (viewModel != null) {
                // read viewModel.inviteCodeState
                viewModelInviteCodeState = viewModel.getInviteCodeState();
            }
            updateLiveDataRegistration(9, viewModelInviteCodeState);
            // A null state LiveData leaves the value null, which never equals COMPLETED.
            if (viewModelInviteCodeState != null) {
                // read viewModel.inviteCodeState.getValue()
                viewModelInviteCodeStateGetValue = viewModelInviteCodeState.getValue();
            }

            // read viewModel.inviteCodeState.getValue() == FragmentVerificationScreenViewModel.State.COMPLETED
            viewModelInviteCodeStateCOMPLETED = viewModelInviteCodeStateGetValue == FragmentVerificationScreenViewModel.State.COMPLETED;
        }

        // Worked example: code "AB12CD" with state COMPLETED gives true. The same code with state
        // ERROR or null gives false, and any length other than 6 gives false without looking at
        // the state.
        if ((dirtyFlags & 0xe20L) != 0) {
                // read viewModel.inviteCode.getValue().length() == 6 ? viewModel.inviteCodeState.getValue() == FragmentVerificationScreenViewModel.State.COMPLETED : false
                buttonSubmitCodeEnabled = (viewModelInviteCodeLengthInt6) ? (viewModelInviteCodeStateCOMPLETED) : (false);
        }
        // One-time wiring. None of these values depend on the view model, so they are applied only
        // when flag 11 is present.
        if ((dirtyFlags & 0x800L) != 0) {
            // mCallback136 (source id 2) goes on cancel and mCallback135 (source id 1) on submit,
            // matching the cases in _internalCallbackOnClick.
            this.buttonCancel.setOnClickListener(mCallback136);
            this.buttonSubmitCode.setOnClickListener(mCallback135);
            // Header icons take the grey tint, and its right button is hidden.
            this.header.setHeaderIconsTint(getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setRightButtonVisibility((int) android.view.View.INVISIBLE);
            // The caption is styled with the error color and the alphanumeric-only text; its
            // visibility is decided per state further down.
            this.inviteCode.setCaptionColor(getColorFromResource(getRoot(), R.color.adtError));
            this.inviteCode.setCaptionText(getRoot().getResources().getString(R.string.only_alphanumeric_characters_allowed));
            // Each call replaces the previously registered listener (the mOldEvent field, null on
            // the first pass) with the current one on the inviteCode child. This is how typed
            // characters flow back into the view model.
            setBindingInverseListener(this.inviteCode, mOldEventFifthCharacter67732628, inviteCodefifthCharacter);
            setBindingInverseListener(this.inviteCode, mOldEventFirstCharacter1152145658, inviteCodefirstCharacter);
            setBindingInverseListener(this.inviteCode, mOldEventFourthCharacter341482917, inviteCodefourthCharacter);
            setBindingInverseListener(this.inviteCode, mOldEventSecondCharacter2023837881, inviteCodesecondCharacter);
            setBindingInverseListener(this.inviteCode, mOldEventSixthCharacter27249262, inviteCodesixthCharacter);
            setBindingInverseListener(this.inviteCode, mOldEventThirdCharacter487639581, inviteCodethirdCharacter);
        }
        // Applied whenever the code, the state or the view model changed, or on a full refresh.
        if ((dirtyFlags & 0xe20L) != 0) {
            this.buttonSubmitCode.setEnabled(buttonSubmitCodeEnabled);
        }
        // The header receives the reused ButtonListenerImpl, or null when no view model is set,
        // since setValue(null) returns null.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
        }
        // Visibility and verification state come from the same state read, so the two never
        // disagree within a pass.
        if ((dirtyFlags & 0xe00L) != 0) {
            this.inviteCode.setCaptionVisibility(viewModelInviteCodeStateViewINVISIBLEViewVISIBLE);
            this.inviteCode.setVerificationState(viewModelInviteCodeStateGetValue);
        }
        // Each character setter runs only when its own mask matches, so a change to one character
        // does not rewrite the other five slots.
        if ((dirtyFlags & 0xd00L) != 0) {
            this.inviteCode.setFifthCharacter(viewModelFifthCharacterGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.inviteCode.setFirstCharacter(viewModelFirstCharacterGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.inviteCode.setFourthCharacter(viewModelFourthCharacterGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.inviteCode.setSecondCharacter(viewModelSecondCharacterGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.inviteCode.setSixthCharacter(viewModelSixthCharacterGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.inviteCode.setThirdCharacter(viewModelThirdCharacterGetValue);
        }
        // Stored after registration so the next full refresh hands these to
        // setBindingInverseListener as the listeners to replace.
        if ((dirtyFlags & 0x800L) != 0) {
                mOldEventFifthCharacter67732628 = inviteCodefifthCharacter;
                mOldEventFirstCharacter1152145658 = inviteCodefirstCharacter;
                mOldEventFourthCharacter341482917 = inviteCodefourthCharacter;
                mOldEventSecondCharacter2023837881 = inviteCodesecondCharacter;
                mOldEventSixthCharacter27249262 = inviteCodesixthCharacter;
                mOldEventThirdCharacter487639581 = inviteCodethirdCharacter;
        }
        // The included bindings run last, after their properties were set in this pass, so they
        // render the fresh values.
        executeBindingsOn(header);
        executeBindingsOn(inviteCode);
    }
    // Listener Stub Implementations
    private ViewDataBinding.PropertyChangedInverseListener inviteCodefifthCharacter = new ViewDataBinding.PropertyChangedInverseListener(26) {
        // Runs when the inviteCode child reports that its fifth character changed. The child's
        // value is written into viewModel.fifthCharacter through setValue, which must run on the
        // main thread. The slot-8 observer then marks 0x100, and the rebind pushes the value back
        // to the child.
        @Override
        public void onChange() {
            // InverseBinding Implementation of inviteCode.fifthCharacter value
            java.lang.String inviteCodeFifthCharacterValue = inviteCode.getFifthCharacter();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.fifthCharacter
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFifthCharacter = null;
            // viewModel
            JoinGroupViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // mViewModel is read at change time, so edits go to whichever model is current. With
            // no model, the edit is not stored anywhere.
            if (viewModelJavaLangObjectNull) {
                // viewModel.fifthCharacter
                viewModelFifthCharacter = viewModel.getFifthCharacter();
                // viewModel.fifthCharacter != null
                boolean viewModelFifthCharacterJavaLangObjectNull = (viewModelFifthCharacter) != (null);

                // A null LiveData gives the value nowhere to go, so it is dropped.
                if (viewModelFifthCharacterJavaLangObjectNull) {
                    // viewModel.fifthCharacter.setValue(inviteCode.fifthCharacter)
                    viewModelFifthCharacter.setValue(inviteCodeFifthCharacterValue);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener inviteCodefirstCharacter = new ViewDataBinding.PropertyChangedInverseListener(28) {
        // Same pattern for the first character: the value goes into viewModel.firstCharacter,
        // observed in slot 6 and marked by 0x40.
        @Override
        public void onChange() {
            // InverseBinding Implementation of inviteCode.firstCharacter value
            java.lang.String inviteCodeFirstCharacterValue = inviteCode.getFirstCharacter();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.firstCharacter
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstCharacter = null;
            // viewModel
            JoinGroupViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.firstCharacter
                viewModelFirstCharacter = viewModel.getFirstCharacter();
                // viewModel.firstCharacter != null
                boolean viewModelFirstCharacterJavaLangObjectNull = (viewModelFirstCharacter) != (null);

                if (viewModelFirstCharacterJavaLangObjectNull) {
                    // viewModel.firstCharacter.setValue(inviteCode.firstCharacter)
                    viewModelFirstCharacter.setValue(inviteCodeFirstCharacterValue);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener inviteCodefourthCharacter = new ViewDataBinding.PropertyChangedInverseListener(31) {
        // Same pattern for the fourth character: the value goes into viewModel.fourthCharacter,
        // observed in slot 1 and marked by 0x2.
        @Override
        public void onChange() {
            // InverseBinding Implementation of inviteCode.fourthCharacter value
            java.lang.String inviteCodeFourthCharacterValue = inviteCode.getFourthCharacter();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.fourthCharacter
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthCharacter = null;
            // viewModel
            JoinGroupViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.fourthCharacter
                viewModelFourthCharacter = viewModel.getFourthCharacter();
                // viewModel.fourthCharacter != null
                boolean viewModelFourthCharacterJavaLangObjectNull = (viewModelFourthCharacter) != (null);

                if (viewModelFourthCharacterJavaLangObjectNull) {
                    // viewModel.fourthCharacter.setValue(inviteCode.fourthCharacter)
                    viewModelFourthCharacter.setValue(inviteCodeFourthCharacterValue);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener inviteCodesecondCharacter = new ViewDataBinding.PropertyChangedInverseListener(60) {
        // Same pattern for the second character: the value goes into viewModel.secondCharacter,
        // observed in slot 7 and marked by 0x80.
        @Override
        public void onChange() {
            // InverseBinding Implementation of inviteCode.secondCharacter value
            java.lang.String inviteCodeSecondCharacterValue = inviteCode.getSecondCharacter();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.secondCharacter
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondCharacter = null;
            // viewModel
            JoinGroupViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.secondCharacter
                viewModelSecondCharacter = viewModel.getSecondCharacter();
                // viewModel.secondCharacter != null
                boolean viewModelSecondCharacterJavaLangObjectNull = (viewModelSecondCharacter) != (null);

                if (viewModelSecondCharacterJavaLangObjectNull) {
                    // viewModel.secondCharacter.setValue(inviteCode.secondCharacter)
                    viewModelSecondCharacter.setValue(inviteCodeSecondCharacterValue);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener inviteCodesixthCharacter = new ViewDataBinding.PropertyChangedInverseListener(64) {
        // Same pattern for the sixth character: the value goes into viewModel.sixthCharacter,
        // observed in slot 0 and marked by 0x1.
        @Override
        public void onChange() {
            // InverseBinding Implementation of inviteCode.sixthCharacter value
            java.lang.String inviteCodeSixthCharacterValue = inviteCode.getSixthCharacter();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sixthCharacter
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSixthCharacter = null;
            // viewModel
            JoinGroupViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.sixthCharacter
                viewModelSixthCharacter = viewModel.getSixthCharacter();
                // viewModel.sixthCharacter != null
                boolean viewModelSixthCharacterJavaLangObjectNull = (viewModelSixthCharacter) != (null);

                if (viewModelSixthCharacterJavaLangObjectNull) {
                    // viewModel.sixthCharacter.setValue(inviteCode.sixthCharacter)
                    viewModelSixthCharacter.setValue(inviteCodeSixthCharacterValue);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener inviteCodethirdCharacter = new ViewDataBinding.PropertyChangedInverseListener(72) {
        // Same pattern for the third character: the value goes into viewModel.thirdCharacter,
        // observed in slot 3 and marked by 0x8.
        @Override
        public void onChange() {
            // InverseBinding Implementation of inviteCode.thirdCharacter value
            java.lang.String inviteCodeThirdCharacterValue = inviteCode.getThirdCharacter();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.thirdCharacter
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdCharacter = null;
            // viewModel
            JoinGroupViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.thirdCharacter
                viewModelThirdCharacter = viewModel.getThirdCharacter();
                // viewModel.thirdCharacter != null
                boolean viewModelThirdCharacterJavaLangObjectNull = (viewModelThirdCharacter) != (null);

                if (viewModelThirdCharacterJavaLangObjectNull) {
                    // viewModel.thirdCharacter.setValue(inviteCode.thirdCharacter)
                    viewModelThirdCharacter.setValue(inviteCodeThirdCharacterValue);
                }
            }
        }
    };
    // 1 listeners
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * The model that clicks are forwarded to, replaced on each setValue so one instance serves
         * successive models.
         */
        private JoinGroupViewModel value;
        /**
         * Returns this when given a model and null otherwise, so the header gets no listener at
         * all rather than one bound to a null model.
         */
        public ButtonListenerImpl setValue(JoinGroupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the header's left-button click to onBackClicked on the model set last.
         */
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
    // callbacks
    @Nullable
    private final View.OnClickListener mCallback136;
    /**
     * Click wrappers built in the constructor; each reports its source id to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback135;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        JoinGroupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModeljavaLangObjectNull = false;
        // Dispatches on the source id given at construction: 2 is the cancel button and 1 the
        // submit button. mViewModel is read at click time, and any other id does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModeljavaLangObjectNull = (viewModel) != (null);
                // A click while no view model is set is ignored.
                if (viewModeljavaLangObjectNull) {
                    viewModel.onCancelClicked();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModeljavaLangObjectNull = (viewModel) != (null);
                // Submit clicks reach the model whether or not the button was enabled by the last
                // pass; setEnabled decides whether the view delivers the click.
                if (viewModeljavaLangObjectNull) {
                    viewModel.onSubmitClicked();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.sixthCharacter
        flag 1 (0x2L): viewModel.fourthCharacter
        flag 2 (0x4L): inviteCode
        flag 3 (0x8L): viewModel.thirdCharacter
        flag 4 (0x10L): header
        flag 5 (0x20L): viewModel.inviteCode
        flag 6 (0x40L): viewModel.firstCharacter
        flag 7 (0x80L): viewModel.secondCharacter
        flag 8 (0x100L): viewModel.fifthCharacter
        flag 9 (0x200L): viewModel.inviteCodeState
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.inviteCodeState.getValue() != FragmentVerificationScreenViewModel.State.ERROR
        flag 13 (0x2000L): viewModel.inviteCodeState.getValue() == FragmentVerificationScreenViewModel.State.ERROR
        flag 14 (0x4000L): viewModel.inviteCode.getValue().length() != 6
        flag 15 (0x8000L): viewModel.inviteCode.getValue().length() == 6
    flag mapping end*/
}
