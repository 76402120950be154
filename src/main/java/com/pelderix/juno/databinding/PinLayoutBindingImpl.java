/*
 * Keeps four single-digit EditText fields and four string properties in step in both directions,
 * and applies a verification state to how every field is formatted. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings then copies and clears those
 * bits under the lock, and pushes only the affected values into the views. Typing in a field runs
 * that field's inverse listener, which feeds the text back through the matching setter. Text
 * watchers are attached only on a full invalidation, which the constructor triggers.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PinLayoutBindingImpl extends PinLayoutBinding {

    /**
     * Both are null: the layout has no included layouts and no views mapped by id alone, so all
     * five slots that mapBindings fills come from bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener pin1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of firstDigit
            //         is setFirstDigit((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(pin1);
            // Runs when pin1's text changes once its watcher is attached. After executeBindings
            // writes the same text back into pin1, the equality check in setFirstDigit ends the
            // round trip.
            setFirstDigit(((java.lang.String) (callbackArg_0)));
        }
    };
    /**
     * Same pattern as the pin1 listener; pin2 through pin4 each write to their own digit setter.
     */
    private InverseBindingListener pin2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of secondDigit
            //         is setSecondDigit((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(pin2);
            setSecondDigit(((java.lang.String) (callbackArg_0)));
        }
    };
    private InverseBindingListener pin3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of thirdDigit
            //         is setThirdDigit((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(pin3);
            setThirdDigit(((java.lang.String) (callbackArg_0)));
        }
    };
    private InverseBindingListener pin4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fourthDigit
            //         is setFourthDigit((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(pin4);
            setFourthDigit(((java.lang.String) (callbackArg_0)));
        }
    };

    /**
     * mapBindings walks root and fills a five-slot array: index 0 is the ConstraintLayout root and
     * indices 1 to 4 are the pin fields in order.
     */
    public PinLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PinLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because none of the bound values is an observable, and the
        // EditTexts go to the superclass constructor in pin1-to-pin4 order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers from the views now that they are mapped,
        // and setRootTag then links the root back to this binding.
        this.mboundView0.setTag(null);
        this.pin1.setTag(null);
        this.pin2.setTag(null);
        this.pin3.setTag(null);
        this.pin4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the invalidate-all bit, so the
        // first executeBindings sets every text, formats every field and attaches all four
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x20 is flag 5, and every mask tested in executeBindings contains 0x20, so this single
        // bit forces every branch to run.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including invalidate-all, means executeBindings still has work; the read is
        // locked because the setters change the flags under the same monitor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its setter; each id equals the one that setter passes to
        // notifyPropertyChanged. An unknown id returns false, and a value of the wrong type for a
        // known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (61 == variableId) {
            setSecondDigit((String) variable);
        }
        else if (77 == variableId) {
            setVerificationState((com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State) variable);
        }
        else if (73 == variableId) {
            setThirdDigit((String) variable);
        }
        else if (29 == variableId) {
            setFirstDigit((String) variable);
        }
        else if (32 == variableId) {
            setFourthDigit((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondDigit(@Nullable String SecondDigit) {
        if (java.util.Objects.equals(this.mSecondDigit, SecondDigit)) return; // an unchanged value is not echoed back to the parent
        this.mSecondDigit = SecondDigit;
        // Flag 0 (0x1) marks the second digit; the lock keeps this OR from racing with the
        // read-and-clear in executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setVerificationState(@Nullable com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State VerificationState) {
        // Unlike the digit setters, this one stores and flags the state even when it is equal to
        // the current state. Since 0x2 appears in all four formatting masks, every call reformats
        // all four fields.
        this.mVerificationState = VerificationState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setThirdDigit(@Nullable String ThirdDigit) {
        if (java.util.Objects.equals(this.mThirdDigit, ThirdDigit)) return; // an unchanged value is not echoed back to the parent
        this.mThirdDigit = ThirdDigit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setFirstDigit(@Nullable String FirstDigit) {
        if (java.util.Objects.equals(this.mFirstDigit, FirstDigit)) return; // an unchanged value is not echoed back to the parent
        this.mFirstDigit = FirstDigit;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setFourthDigit(@Nullable String FourthDigit) {
        if (java.util.Objects.equals(this.mFourthDigit, FourthDigit)) return; // an unchanged value is not echoed back to the parent
        this.mFourthDigit = FourthDigit;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Always false: no observable field is registered for this binding, so there is no field
     * change to handle.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so every view in this pass sees the same values.
        String secondDigit = mSecondDigit;
        com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State verificationState = mVerificationState;
        String thirdDigit = mThirdDigit;
        String firstDigit = mFirstDigit;
        String fourthDigit = mFourthDigit;

        // 0x28 is firstDigit (0x8) plus invalidate-all (0x20), so a change to the first digit
        // rewrites only pin1's text.
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pin1, firstDigit);
        }
        // 0x2a adds the state bit 0x2. Example: after setVerificationState the flags are 0x2; 0x2
        // & 0x28 is zero but 0x2 & 0x2a is not, so pin1 keeps its text and is only reformatted.
        if ((dirtyFlags & 0x2aL) != 0) {
            com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.pin1, verificationState, firstDigit);
        }
        // The watchers are attached only on a full invalidation, so a rebind caused by a single
        // setter never attaches them again.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pin1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pin1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pin2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pin2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pin3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pin3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pin4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pin4androidTextAttrChanged);
        }
        // The other pins follow the same pairs: their digit bit plus 0x20 for the text, and also
        // 0x2 for the formatting (0x21/0x23, 0x24/0x26, 0x30/0x32).
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pin2, secondDigit);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.pin2, verificationState, secondDigit);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pin3, thirdDigit);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.pin3, verificationState, thirdDigit);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pin4, fourthDigit);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.pin4, verificationState, fourthDigit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secondDigit
        flag 1 (0x2L): verificationState
        flag 2 (0x4L): thirdDigit
        flag 3 (0x8L): firstDigit
        flag 4 (0x10L): fourthDigit
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
