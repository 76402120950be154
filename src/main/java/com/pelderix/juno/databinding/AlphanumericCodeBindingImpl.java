/*
 * Keeps six single-character EditText boxes and a caption TextView in step with ten bound values.
 * Each setter stores its value, sets its own bit in mDirtyFlags under the instance lock, notifies
 * its property id and requests a rebind. executeBindings later snapshots and clears those bits,
 * then updates only the views whose mask shares a bit with the snapshot. Typing flows the other
 * way: each box's InverseBindingListener reads the box's text and calls the matching character
 * setter, so a keystroke enters the same dirty-bit path. Bit 0x400, set by invalidateAll, is in
 * every mask, so a full invalidation refreshes every view and attaches the text watchers again.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel;
import com.pelderix.juno.util.BindingAdaptersKt;

public class AlphanumericCodeBindingImpl extends AlphanumericCodeBinding  {

    /**
     * Both tables stay null, so mapBindings is given no included layouts and no views-with-ids
     * table to resolve.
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
    private InverseBindingListener character1androidTextAttrChanged = new InverseBindingListener() {
        // Runs when character1's text changes: getTextString reads the box's current text as a
        // String, and setFirstCharacter either drops it as equal to the stored value or stores it,
        // marks bit 0x2 and schedules a rebind.
        @Override
        public void onChange() {
            // Inverse of firstCharacter
            //         is setFirstCharacter((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(character1);
            // localize variables for thread safety
            // firstCharacter
            java.lang.String firstCharacter = mFirstCharacter;

            if ((AlphanumericCodeBindingImpl.this) != (null)) {
                setFirstCharacter(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Works like the first box's listener, but reads character2 and feeds setSecondCharacter,
     * which marks bit 0x80.
     */
    private InverseBindingListener character2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of secondCharacter
            //         is setSecondCharacter((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(character2);
            // localize variables for thread safety
            // secondCharacter
            java.lang.String secondCharacter = mSecondCharacter;

            if ((AlphanumericCodeBindingImpl.this) != (null)) {
                setSecondCharacter(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads character3 and feeds setThirdCharacter, which marks bit 0x4; the bits do not follow
     * box order.
     */
    private InverseBindingListener character3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of thirdCharacter
            //         is setThirdCharacter((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(character3);
            // localize variables for thread safety
            // thirdCharacter
            java.lang.String thirdCharacter = mThirdCharacter;

            if ((AlphanumericCodeBindingImpl.this) != (null)) {
                setThirdCharacter(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads character4 and feeds setFourthCharacter, which marks bit 0x20.
     */
    private InverseBindingListener character4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fourthCharacter
            //         is setFourthCharacter((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(character4);
            // localize variables for thread safety
            // fourthCharacter
            java.lang.String fourthCharacter = mFourthCharacter;

            if ((AlphanumericCodeBindingImpl.this) != (null)) {
                setFourthCharacter(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads character5 and feeds setFifthCharacter, which marks bit 0x200.
     */
    private InverseBindingListener character5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fifthCharacter
            //         is setFifthCharacter((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(character5);
            // localize variables for thread safety
            // fifthCharacter
            java.lang.String fifthCharacter = mFifthCharacter;

            if ((AlphanumericCodeBindingImpl.this) != (null)) {
                setFifthCharacter(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads character6 and feeds setSixthCharacter, which marks bit 0x40.
     */
    private InverseBindingListener character6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of sixthCharacter
            //         is setSixthCharacter((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(character6);
            // localize variables for thread safety
            // sixthCharacter
            java.lang.String sixthCharacter = mSixthCharacter;

            if ((AlphanumericCodeBindingImpl.this) != (null)) {
                setSixthCharacter(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings gathers eight views from root into an array. The private constructor reads them
     * by position: index 0 is the root ConstraintLayout, indices 1 to 6 are the character
     * EditTexts and index 7 is the caption TextView.
     */
    public AlphanumericCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AlphanumericCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the count of observed local fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            );
        // The views are now held in fields, so their tags are cleared; setRootTag then marks root
        // so the binding can be found again from that view.
        this.caption.setTag(null);
        this.character1.setTag(null);
        this.character2.setTag(null);
        this.character3.setTag(null);
        this.character4.setTag(null);
        this.character5.setTag(null);
        this.character6.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass is scheduled with bit 0x400, so every view is filled and all six watchers
        // are attached before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed, because 0x400 on its own already selects every
        // branch in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A binding is pending while any bit remains from setters or invalidateAll; the same lock
        // guards the clear in executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by numeric id to the setter for that id. An unknown id returns false so the
     * caller can tell that this layout has no such variable, and a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (77 == variableId) {
            setVerificationState((com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State) variable);
        }
        else if (28 == variableId) {
            setFirstCharacter((java.lang.String) variable);
        }
        else if (72 == variableId) {
            setThirdCharacter((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setCaptionText((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setCaptionColor((java.lang.Integer) variable);
        }
        else if (31 == variableId) {
            setFourthCharacter((java.lang.String) variable);
        }
        else if (64 == variableId) {
            setSixthCharacter((java.lang.String) variable);
        }
        else if (60 == variableId) {
            setSecondCharacter((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setCaptionVisibility((java.lang.Integer) variable);
        }
        else if (26 == variableId) {
            setFifthCharacter((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVerificationState(@Nullable com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State VerificationState) {
        // Unlike the character setters, this one has no equality check: setting the same state
        // again still marks bit 0x1, and all six boxes are formatted again.
        this.mVerificationState = VerificationState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding; requestRebind only schedules
        // executeBindings, so several setter calls in a row are applied in one pass.
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setFirstCharacter(@Nullable String FirstCharacter) {
        if (java.util.Objects.equals(this.mFirstCharacter, FirstCharacter)) return; // an unchanged value is not echoed back to the parent
        this.mFirstCharacter = FirstCharacter;
        // Bit 0x2 selects both character1's setText and its formatting call.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setThirdCharacter(@Nullable String ThirdCharacter) {
        if (java.util.Objects.equals(this.mThirdCharacter, ThirdCharacter)) return; // an unchanged value is not echoed back to the parent
        this.mThirdCharacter = ThirdCharacter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setCaptionText(@Nullable String CaptionText) {
        // The caption setters also store and rebind on every call, even when the value is equal.
        this.mCaptionText = CaptionText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setCaptionColor(@Nullable Integer CaptionColor) {
        // Null is accepted here; executeBindings unboxes it to 0.
        this.mCaptionColor = CaptionColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFourthCharacter(@Nullable String FourthCharacter) {
        if (java.util.Objects.equals(this.mFourthCharacter, FourthCharacter)) return; // an unchanged value is not echoed back to the parent
        this.mFourthCharacter = FourthCharacter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setSixthCharacter(@Nullable String SixthCharacter) {
        if (java.util.Objects.equals(this.mSixthCharacter, SixthCharacter)) return; // an unchanged value is not echoed back to the parent
        this.mSixthCharacter = SixthCharacter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setSecondCharacter(@Nullable String SecondCharacter) {
        if (java.util.Objects.equals(this.mSecondCharacter, SecondCharacter)) return; // an unchanged value is not echoed back to the parent
        this.mSecondCharacter = SecondCharacter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setCaptionVisibility(@Nullable Integer CaptionVisibility) {
        // Null is accepted and unboxes to 0, which is View.VISIBLE.
        this.mCaptionVisibility = CaptionVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setFifthCharacter(@Nullable String FifthCharacter) {
        if (java.util.Objects.equals(this.mFifthCharacter, FifthCharacter)) return; // an unchanged value is not echoed back to the parent
        this.mFifthCharacter = FifthCharacter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets new bits for the next pass instead of having them wiped by the clear.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The 0 defaults matter only when the matching branch is skipped, and then the value goes
        // unused.
        int captionColorJavaLangIntegerUnboxCaptionColor = 0;
        int captionVisibilityJavaLangIntegerUnboxCaptionVisibility = 0;

        // Each field is read once into a local, so every branch below uses one consistent
        // snapshot.
        com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State verificationState = mVerificationState;
        java.lang.String firstCharacter = mFirstCharacter;
        java.lang.String thirdCharacter = mThirdCharacter;
        java.lang.String captionText = mCaptionText;
        java.lang.Integer captionColor = mCaptionColor;
        java.lang.String fourthCharacter = mFourthCharacter;
        java.lang.String sixthCharacter = mSixthCharacter;
        java.lang.String secondCharacter = mSecondCharacter;
        java.lang.Integer captionVisibility = mCaptionVisibility;
        java.lang.String fifthCharacter = mFifthCharacter;

        // Example: setCaptionColor(null) sets 0x10, and 0x10 & 0x410 is nonzero, so
        // safeUnbox(null) gives 0 and the caption's text color becomes 0.
        if ((dirtyFlags & 0x410L) != 0) {


            captionColorJavaLangIntegerUnboxCaptionColor = androidx.databinding.ViewDataBinding.safeUnbox(captionColor);
        }
        // 0x500 is the visibility bit 0x100 plus 0x400.
        if ((dirtyFlags & 0x500L) != 0) {


            captionVisibilityJavaLangIntegerUnboxCaptionVisibility = androidx.databinding.ViewDataBinding.safeUnbox(captionVisibility);
        }

        // 0x408 is the caption-text bit 0x8 plus 0x400.
        if ((dirtyFlags & 0x408L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, captionText);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            this.caption.setTextColor(captionColorJavaLangIntegerUnboxCaptionColor);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            this.caption.setVisibility(captionVisibilityJavaLangIntegerUnboxCaptionVisibility);
        }
        // Each box has two masks. setText uses the box's own bit plus 0x400, and formatting also
        // adds the state bit 0x1, so a change of verification state formats all six boxes again
        // without resetting their text. For box 1 these are 0x402 and 0x403.
        if ((dirtyFlags & 0x402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.character1, firstCharacter);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.character1, verificationState, firstCharacter);
        }
        // The watchers are attached only when bit 0x400 is set, and only invalidateAll sets that
        // bit.
        if ((dirtyFlags & 0x400L) != 0) {
            // first binding only: attach the two-way text watchers

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.character1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, character1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.character2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, character2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.character3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, character3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.character4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, character4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.character5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, character5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.character6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, character6androidTextAttrChanged);
        }
        // Box 2 uses bit 0x80, which gives masks 0x480 and 0x481.
        if ((dirtyFlags & 0x480L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.character2, secondCharacter);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.character2, verificationState, secondCharacter);
        }
        // Box 3 uses bit 0x4, which gives masks 0x404 and 0x405.
        if ((dirtyFlags & 0x404L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.character3, thirdCharacter);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.character3, verificationState, thirdCharacter);
        }
        // Box 4 uses bit 0x20, which gives masks 0x420 and 0x421.
        if ((dirtyFlags & 0x420L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.character4, fourthCharacter);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.character4, verificationState, fourthCharacter);
        }
        // Box 5 uses bit 0x200, which gives masks 0x600 and 0x601.
        if ((dirtyFlags & 0x600L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.character5, fifthCharacter);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.character5, verificationState, fifthCharacter);
        }
        // Box 6 uses bit 0x40, which gives masks 0x440 and 0x441.
        if ((dirtyFlags & 0x440L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.character6, sixthCharacter);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.character6, verificationState, sixthCharacter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
