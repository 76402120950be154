/*
 * Keeps four EditText boxes in step with a digit string and a background drawable for each box,
 * all under one root ConstraintLayout. Each setter stores its value, sets one bit of mDirtyFlags
 * and schedules a rebind. executeBindings takes the bits out under the lock and pushes only the
 * changed values to their boxes. Four inverse listeners carry typed text back into the digit
 * setters, which skip a value equal to the stored one, so each box's text is two-way. Bit 0x100
 * marks a full refresh, and only that refresh attaches the four listeners as text watchers.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ComponentPinLayoutBindingImpl extends ComponentPinLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextPin1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when box 1's text changes. It reads the text as a String and passes it to
        // setFirstDigitPin. The listeners below do the same for boxes 2 to 4.
        @Override
        public void onChange() {
            // Inverse of firstDigitPin
            String mFirstDigitPinGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPin1);
            setFirstDigitPin(mFirstDigitPinGet);
        }
    };
    private androidx.databinding.InverseBindingListener editTextPin2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of secondDigitPin
            String mSecondDigitPinGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPin2);
            setSecondDigitPin(mSecondDigitPinGet);
        }
    };
    private androidx.databinding.InverseBindingListener editTextPin3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of thirdDigitPin
            String mThirdDigitPinGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPin3);
            setThirdDigitPin(mThirdDigitPinGet);
        }
    };
    private androidx.databinding.InverseBindingListener editTextPin4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fourthDigitPin
            String mFourthDigitPinGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPin4);
            setFourthDigitPin(mFourthDigitPinGet);
        }
    };

    public ComponentPinLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five views: index 0 is the root ConstraintLayout and 1 to 4 are the
        // boxes in order, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ComponentPinLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            );
        // Clears the tags that were used to locate these views, since the views are now held in
        // fields.
        this.editTextPin1.setTag(null);
        this.editTextPin2.setTag(null);
        this.editTextPin3.setTag(null);
        this.editTextPin4.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run after the fields are assigned. It replaces the all-ones start value of
        // mDirtyFlags with 0x100 and requests the first rebind, which fills every box.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x100, so this one bit reapplies all
                // eight values and reattaches the watchers. For example, 0x100 & 0x180 = 0x100, so
                // box 1's text is set even though bit 0x80 is clear.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit waits for executeBindings. There are no included bindings to
        // check as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each BR id matches at most one branch, so the order of the checks does not change the
        // result. An unknown id returns false and changes nothing. A value of the wrong type fails
        // its cast with ClassCastException.
        boolean variableSet = true;
        if (com.pelderix.juno.BR.fourthDigitPin == variableId) {
            setFourthDigitPin((java.lang.String) variable);
        }
        else if (com.pelderix.juno.BR.background4 == variableId) {
            setBackground4((android.graphics.drawable.Drawable) variable);
        }
        else if (com.pelderix.juno.BR.background2 == variableId) {
            setBackground2((android.graphics.drawable.Drawable) variable);
        }
        else if (com.pelderix.juno.BR.background3 == variableId) {
            setBackground3((android.graphics.drawable.Drawable) variable);
        }
        else if (com.pelderix.juno.BR.thirdDigitPin == variableId) {
            setThirdDigitPin((java.lang.String) variable);
        }
        else if (com.pelderix.juno.BR.secondDigitPin == variableId) {
            setSecondDigitPin((java.lang.String) variable);
        }
        else if (com.pelderix.juno.BR.background1 == variableId) {
            setBackground1((android.graphics.drawable.Drawable) variable);
        }
        else if (com.pelderix.juno.BR.firstDigitPin == variableId) {
            setFirstDigitPin((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bit numbers do not follow digit order: the fourth digit owns 0x1 and the first digit
     * owns 0x80, as the flag mapping at the end lists.
     */
    @Override
    public void setFourthDigitPin(@Nullable java.lang.String FourthDigitPin) {
        if (java.util.Objects.equals(this.mFourthDigitPin, FourthDigitPin)) return; // an unchanged value is not echoed back to the parent
        this.mFourthDigitPin = FourthDigitPin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.fourthDigitPin);
        super.requestRebind();
    }
    @Override
    public void setBackground4(@Nullable android.graphics.drawable.Drawable Background4) {
        // Background setters have no equality guard. Setting the same drawable again still marks
        // it dirty and reapplies it on the next pass.
        this.mBackground4 = Background4;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.background4);
        super.requestRebind();
    }
    @Override
    public void setBackground2(@Nullable android.graphics.drawable.Drawable Background2) {
        this.mBackground2 = Background2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.background2);
        super.requestRebind();
    }
    @Override
    public void setBackground3(@Nullable android.graphics.drawable.Drawable Background3) {
        this.mBackground3 = Background3;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.background3);
        super.requestRebind();
    }
    @Override
    public void setThirdDigitPin(@Nullable java.lang.String ThirdDigitPin) {
        if (java.util.Objects.equals(this.mThirdDigitPin, ThirdDigitPin)) return; // an unchanged value is not echoed back to the parent
        this.mThirdDigitPin = ThirdDigitPin;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.thirdDigitPin);
        super.requestRebind();
    }
    @Override
    public void setSecondDigitPin(@Nullable java.lang.String SecondDigitPin) {
        if (java.util.Objects.equals(this.mSecondDigitPin, SecondDigitPin)) return; // an unchanged value is not echoed back to the parent
        this.mSecondDigitPin = SecondDigitPin;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.secondDigitPin);
        super.requestRebind();
    }
    @Override
    public void setBackground1(@Nullable android.graphics.drawable.Drawable Background1) {
        this.mBackground1 = Background1;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.background1);
        super.requestRebind();
    }
    @Override
    public void setFirstDigitPin(@Nullable java.lang.String FirstDigitPin) {
        if (java.util.Objects.equals(this.mFirstDigitPin, FirstDigitPin)) return; // an unchanged value is not echoed back to the parent
        this.mFirstDigitPin = FirstDigitPin;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.firstDigitPin);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits in one locked step, so a setter running during the
            // pass sets its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field into a local once, so every box in this pass uses the value that was
        // current when the pass began.
        java.lang.String fourthDigitPin = mFourthDigitPin;
        android.graphics.drawable.Drawable background4 = mBackground4;
        android.graphics.drawable.Drawable background2 = mBackground2;
        android.graphics.drawable.Drawable background3 = mBackground3;
        java.lang.String thirdDigitPin = mThirdDigitPin;
        java.lang.String secondDigitPin = mSecondDigitPin;
        android.graphics.drawable.Drawable background1 = mBackground1;
        java.lang.String firstDigitPin = mFirstDigitPin;

        // Each mask is one property bit plus 0x100. For example, after only setSecondDigitPin,
        // dirtyFlags is 0x20: 0x20 & 0x120 is nonzero and every other mask gives 0, so only box
        // 2's text is written.
        long dirtyFlagsAndFourthDi = dirtyFlags & 0x101L;
        long dirtyFlagsAndBackgro = dirtyFlags & 0x102L;
        long dirtyFlagsAndBackg_0 = dirtyFlags & 0x104L;
        long dirtyFlagsAndBackg_1 = dirtyFlags & 0x108L;
        long dirtyFlagsAndThirdD = dirtyFlags & 0x110L;
        long dirtyFlagsAndSecond = dirtyFlags & 0x120L;
        long dirtyFlagsAndFirstD = dirtyFlags & 0x180L;
        long dirtyFlagsAndBackg_2 = dirtyFlags & 0x140L;
        // Each box gets its background before its text. Box 1 is handled before the watcher block,
        // and boxes 2 to 4 after it.
        if ((dirtyFlagsAndBackg_2) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editTextPin1, background1);
        }
        if ((dirtyFlagsAndFirstD) != 0) {

            // If this text differs from what box 1 shows, its attached watcher fires. The listener
            // passes the same string to setFirstDigitPin, whose equality guard ends the round
            // trip.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPin1, firstDigitPin);
        }
        // Only a full refresh attaches all four watchers. The null before, on and after callbacks
        // leave each inverse listener as the only one notified.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPin1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPin1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPin2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPin2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPin3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPin3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPin4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPin4androidTextAttrChanged);
        }
        if ((dirtyFlagsAndBackg_0) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editTextPin2, background2);
        }
        if ((dirtyFlagsAndSecond) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPin2, secondDigitPin);
        }
        if ((dirtyFlagsAndBackg_1) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editTextPin3, background3);
        }
        if ((dirtyFlagsAndThirdD) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPin3, thirdDigitPin);
        }
        if ((dirtyFlagsAndBackgro) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editTextPin4, background4);
        }
        if ((dirtyFlagsAndFourthDi) != 0) {

            // Box 4's text comes last in the pass. When its watcher is attached, the resulting
            // setFourthDigitPin call sees an equal value and returns at once.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPin4, fourthDigitPin);
        }
    }

    /**
     * No observable fields are registered, so there is no field change to handle, and it reports
     * that no rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fourthDigitPin
        flag 1 (0x2L): background4
        flag 2 (0x4L): background2
        flag 3 (0x8L): background3
        flag 4 (0x10L): thirdDigitPin
        flag 5 (0x20L): secondDigitPin
        flag 6 (0x40L): background1
        flag 7 (0x80L): firstDigitPin
        flag 8 (0x100L): null
    flag mapping end*/
}
