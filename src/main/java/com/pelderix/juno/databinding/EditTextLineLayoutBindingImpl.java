/*
 * Binds one labelled text-entry row: a title text view and an EditText whose text, hint, colour,
 * input type, length limit, icons, background, enabled flag and state styling come from eleven
 * nullable variables. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * view properties whose bits are set. Text typed by the user flows back through an inverse
 * listener into setInputText, so inputText works in both directions. The 0x800 bit, set by
 * invalidateAll, refreshes every view and is the only bit that installs the text watcher.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.pelderix.juno.R;

public class EditTextLineLayoutBindingImpl extends EditTextLineLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no included layouts. sViewsWithIds maps the divider's id to slot 3 of the bindings
     * array, and the constructor passes that slot on as the divider view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
    }
    /**
     * Root layout, read from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Two-way binding: pushes text typed into editTextInput back into inputText
    private InverseBindingListener editTextInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String and hands it to setInputText, whose equality
            // check drops the call when the text has not changed.
            String editTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextInput);
            setInputText(editTextValue);
        }
    };
    /**
     * All bits start set until the constructor's invalidateAll narrows the flags to 0x800.
     */
    private long mDirtyFlags = -1L;

    public EditTextLineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 4 views: slot 0 is the root, 1 the title and 2 the edit text (neither is in
        // sViewsWithIds), and 3 the divider, found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EditTextLineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the view tags once the views have been collected; setRootTag then links root back
        // to this binding.
        this.editTextInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so every view gets its initial value even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed, because 0x800 alone is enough: every mask in
        // executeBindings includes it.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the same variable ids that the setters pass to notifyPropertyChanged. An
        // unknown id leaves all state untouched and returns false, and a value of the wrong type
        // throws ClassCastException from the cast.
        boolean variableSet = true;
        if (21 == variableId) {
            setEnableEditText((java.lang.Boolean) variable);
        }
        else if (42 == variableId) {
            setInputType((java.lang.Integer) variable);
        }
        else if (49 == variableId) {
            setMaxLength((java.lang.Integer) variable);
        }
        else if (39 == variableId) {
            setIconTitle((android.graphics.drawable.Drawable) variable);
        }
        else if (1 == variableId) {
            setBackground((android.graphics.drawable.Drawable) variable);
        }
        else if (66 == variableId) {
            setState((com.pelderix.juno.util.EditTextState) variable);
        }
        else if (41 == variableId) {
            setInputTextColor((java.lang.Integer) variable);
        }
        else if (75 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (38 == variableId) {
            setIconEnd((android.graphics.drawable.Drawable) variable);
        }
        else if (36 == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (40 == variableId) {
            setInputText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnableEditText(@Nullable java.lang.Boolean EnableEditText) {
        this.mEnableEditText = EnableEditText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setInputType(@Nullable java.lang.Integer InputType) {
        this.mInputType = InputType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setMaxLength(@Nullable java.lang.Integer MaxLength) {
        this.mMaxLength = MaxLength;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setIconTitle(@Nullable android.graphics.drawable.Drawable IconTitle) {
        this.mIconTitle = IconTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setBackground(@Nullable android.graphics.drawable.Drawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable com.pelderix.juno.util.EditTextState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setInputTextColor(@Nullable java.lang.Integer InputTextColor) {
        this.mInputTextColor = InputTextColor;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setIconEnd(@Nullable android.graphics.drawable.Drawable IconEnd) {
        this.mIconEnd = IconEnd;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable java.lang.String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setInputText(@Nullable java.lang.String InputText) {
        // An unchanged text is not echoed: the parent's inverse listener would set its LiveData
        // again, which rebinds this text on every frame.
        if (java.util.Objects.equals(this.mInputText, InputText)) return;
        this.mInputText = InputText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter running during this pass
        // sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so all views in this pass see the same values.
        java.lang.Boolean enableEditText = mEnableEditText;
        java.lang.Integer inputType = mInputType;
        java.lang.Integer maxLength = mMaxLength;
        android.graphics.drawable.Drawable iconTitle = mIconTitle;
        android.graphics.drawable.Drawable background = mBackground;
        com.pelderix.juno.util.EditTextState state = mState;
        java.lang.Integer inputTextColor = mInputTextColor;
        java.lang.String title = mTitle;
        android.graphics.drawable.Drawable iconEnd = mIconEnd;
        java.lang.String hint = mHint;
        java.lang.String inputText = mInputText;
        // These defaults are used when the matching bit is clear. safeUnbox also maps null to
        // false or 0, so setEnableEditText(null) ends up as setEnabled(false).
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableEditText = false;
        int androidxDatabindingViewDataBindingSafeUnboxInputType = 0;
        int androidxDatabindingViewDataBindingSafeUnboxMaxLength = 0;
        int androidxDatabindingViewDataBindingSafeUnboxInputTextColor = 0;

        if ((dirtyFlags & 0x801L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(enableEditText)
                androidxDatabindingViewDataBindingSafeUnboxEnableEditText = androidx.databinding.ViewDataBinding.safeUnbox(enableEditText);
        }
        if ((dirtyFlags & 0x802L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(inputType)
                androidxDatabindingViewDataBindingSafeUnboxInputType = androidx.databinding.ViewDataBinding.safeUnbox(inputType);
        }
        if ((dirtyFlags & 0x804L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(maxLength)
                androidxDatabindingViewDataBindingSafeUnboxMaxLength = androidx.databinding.ViewDataBinding.safeUnbox(maxLength);
        }
        if ((dirtyFlags & 0x840L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(inputTextColor)
                androidxDatabindingViewDataBindingSafeUnboxInputTextColor = androidx.databinding.ViewDataBinding.safeUnbox(inputTextColor);
        }
        // Each mask pairs one variable bit with 0x800. For example, after setHint only 0x200 is
        // set: 0xa00 matches and the hint is updated, while the 0x810 check fails and the
        // background is left alone.
        if ((dirtyFlags & 0x810L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editTextInput, background);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.editTextInput, iconEnd);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            this.editTextInput.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEnableEditText);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            this.editTextInput.setHint(hint);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            if (getBuildSdkInt() >= 3) {
                this.editTextInput.setInputType(androidxDatabindingViewDataBindingSafeUnboxInputType);
            }
        }
        if ((dirtyFlags & 0x804L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.editTextInput, androidxDatabindingViewDataBindingSafeUnboxMaxLength);
        }
        // Reached when inputText changed through setInputText, including changes coming from the
        // inverse listener, or on a full rebind.
        if ((dirtyFlags & 0xc00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextInput, inputText);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            this.editTextInput.setTextColor(androidxDatabindingViewDataBindingSafeUnboxInputTextColor);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            com.pelderix.juno.util.InputTextUtilsKt.formatEditText(this.editTextInput, state);
            com.pelderix.juno.util.InputTextUtilsKt.formatEditText(this.textViewTitle, state);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // The watcher is installed only on a full rebind. Its last argument routes every text
            // change to the inverse listener, and the three null callbacks forward no other text
            // events.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.textViewTitle, iconTitle);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, title);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind here.
        return false;
    }
}
