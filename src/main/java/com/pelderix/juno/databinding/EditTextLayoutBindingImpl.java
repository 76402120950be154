/*
 * Implements the edit_text_layout binding with a dirty-bit scheme: bits 0x1 through 0x4000 stand
 * for the fifteen bindable values, one each, and 0x8000 marks a full rebind. Setters store a
 * value, set its bit under the object lock, notify observers with the same property id that
 * setVariable dispatches on, and request a rebind; executeBindings later takes and clears the bits
 * and pushes only the flagged values onto the EditText, title and validation views. Text typed
 * into the EditText flows back through an inverse listener into setInputText, which drops values
 * equal to the current one. The constructor ends with invalidateAll, so the first pass applies
 * every value.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EditTextLayoutBindingImpl extends EditTextLayoutBinding {

    /**
     * Both stay null: mapBindings receives no included layouts and no id-only views for this
     * layout.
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
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private InverseBindingListener editTextInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Fired by the text watcher that executeBindings installs; it reads the EditText's
            // current text as a String and pushes it into setInputText, so mInputText and
            // observers of property 40 follow what the user types.
            String editTextInputandroidText = TextViewBindingAdapter.getTextString(editTextInput);
            EditTextLayoutBindingImpl impl_EditTextLayoutBindingImpl = EditTextLayoutBindingImpl.this;
            if (impl_EditTextLayoutBindingImpl != null) {
                // When the typed text already equals mInputText, setInputText returns at once, so
                // text this binding itself just wrote does not come back as a change.
                EditTextLayoutBindingImpl.this.setInputText(editTextInputandroidText);

            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * mapBindings collects four views from the inflated hierarchy: index 0 is the root
     * LinearLayout, 1 the title, 2 the EditText and 3 the validation text.
     */
    public EditTextLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EditTextLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable objects are tracked; the casts must follow
        // the indices mapBindings filled.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the view tags once each view has been mapped.
        this.editTextInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewTitle.setTag(null);
        this.textViewValidation.setTag(null);
        // Stores this binding on the root view, which is how a later bind or
        // DataBindingUtil.getBinding on that view finds it.
        setRootTag(root);
        // Until this call mDirtyFlags holds -1L, every bit set; invalidateAll narrows it to 0x8000
        // so the first executeBindings takes the full-rebind path for every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 alone is enough: every check in executeBindings ORs 0x8000 into its mask,
                // so this one bit refreshes all views and also installs the text watcher.
                mDirtyFlags = 0x8000L;
        }
        // Schedules a later executeBindings pass instead of updating views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1L start value, counts as pending; only executeBindings
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setInputType((Integer) variable);
        }
        else if (38 == variableId) {
            setIconEnd((android.graphics.drawable.Drawable) variable);
        }
        else if (36 == variableId) {
            setHint((String) variable);
        }
        else if (40 == variableId) {
            setInputText((String) variable);
        }
        else if (21 == variableId) {
            setEnableEditText((Boolean) variable);
        }
        else if (19 == variableId) {
            setContentTextSize((Float) variable);
        }
        else if (10 == variableId) {
            setCaption((String) variable);
        }
        else if (13 == variableId) {
            setCaptionTextSize((Float) variable);
        }
        else if (49 == variableId) {
            setMaxLength((Integer) variable);
        }
        else if (1 == variableId) {
            setBackground((android.graphics.drawable.Drawable) variable);
        }
        else if (11 == variableId) {
            setCaptionColor((Integer) variable);
        }
        else if (66 == variableId) {
            setState((com.pelderix.juno.util.InputEditTextState) variable);
        }
        else if (14 == variableId) {
            setCaptionVisibility((Integer) variable);
        }
        else if (76 == variableId) {
            setTitleVisibility((Integer) variable);
        }
        else if (75 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputType(@Nullable Integer InputType) {
        // Each setter follows these steps: store, OR in its own bit under the lock, notify its
        // property id, request a rebind. setInputType owns bit 0x1, and executeBindings applies it
        // only when 0x1 or 0x8000 is set.
        this.mInputType = InputType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setIconEnd(@Nullable android.graphics.drawable.Drawable IconEnd) {
        this.mIconEnd = IconEnd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setInputText(@Nullable String InputText) {
        // An unchanged text is not echoed: the parent's inverse listener would set its LiveData
        // again, which rebinds this text on every frame.
        if (java.util.Objects.equals(this.mInputText, InputText)) return;
        // A changed value sets bit 0x8, which makes the next pass write the text back to the
        // EditText.
        this.mInputText = InputText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setEnableEditText(@Nullable Boolean EnableEditText) {
        this.mEnableEditText = EnableEditText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setContentTextSize(@Nullable Float ContentTextSize) {
        this.mContentTextSize = ContentTextSize;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setCaption(@Nullable String Caption) {
        this.mCaption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setCaptionTextSize(@Nullable Float CaptionTextSize) {
        this.mCaptionTextSize = CaptionTextSize;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setMaxLength(@Nullable Integer MaxLength) {
        this.mMaxLength = MaxLength;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setBackground(@Nullable android.graphics.drawable.Drawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setCaptionColor(@Nullable Integer CaptionColor) {
        this.mCaptionColor = CaptionColor;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable com.pelderix.juno.util.InputEditTextState State) {
        // The state object is not read here; executeBindings hands it to formatInputText whenever
        // bit 0x800 or the full-rebind bit is set.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setCaptionVisibility(@Nullable Integer CaptionVisibility) {
        // Bit 0x1000 drives the validation text's visibility; a null value later unboxes to 0,
        // which is View.VISIBLE.
        this.mCaptionVisibility = CaptionVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setTitleVisibility(@Nullable Integer TitleVisibility) {
        // Bit 0x2000 drives the title's visibility, with the same null-to-VISIBLE result.
        this.mTitleVisibility = TitleVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        // Bit 0x4000; executeBindings tests it with mask 0xc000, meaning this bit or a full
        // rebind.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock before any view work, so a setter called
        // while views are being updated sets a fresh bit and schedules another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, and every view update in this pass uses these copies
        // even if a setter changes a field meanwhile.
        java.lang.Integer inputType = mInputType;
        android.graphics.drawable.Drawable iconEnd = mIconEnd;
        java.lang.String hint = mHint;
        java.lang.String inputText = mInputText;
        java.lang.Boolean enableEditText = mEnableEditText;
        java.lang.Float contentTextSize = mContentTextSize;
        java.lang.String caption = mCaption;
        java.lang.Float captionTextSize = mCaptionTextSize;
        java.lang.Integer maxLength = mMaxLength;
        android.graphics.drawable.Drawable background = mBackground;
        java.lang.Integer captionColor = mCaptionColor;
        com.pelderix.juno.util.InputEditTextState state = mState;
        java.lang.Integer captionVisibility = mCaptionVisibility;
        java.lang.Integer titleVisibility = mTitleVisibility;
        java.lang.String title = mTitle;
        int androidxDatabindingViewDataBindingSafeUnboxInputType = 0;
        // Each value is unboxed only when its bit or the full-rebind bit is set, and safeUnbox
        // turns null into 0, 0f or false so no null reaches a primitive view setter. With only
        // setHint called, dirtyFlags is 0x4, every mask here gives 0 and none of these unboxes
        // run.
        if ((dirtyFlags & 0x8001L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(inputType)
            androidxDatabindingViewDataBindingSafeUnboxInputType = androidx.databinding.ViewDataBinding.safeUnbox(inputType);
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableEditText = false;
        // A null enableEditText unboxes to false, which disables the EditText in this pass.
        if ((dirtyFlags & 0x8010L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(enableEditText)
            androidxDatabindingViewDataBindingSafeUnboxEnableEditText = androidx.databinding.ViewDataBinding.safeUnbox(enableEditText);
        }
        float androidxDatabindingViewDataBindingSafeUnboxContentTextSize = 0f;
        if ((dirtyFlags & 0x8020L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(contentTextSize)
            androidxDatabindingViewDataBindingSafeUnboxContentTextSize = androidx.databinding.ViewDataBinding.safeUnbox(contentTextSize);
        }
        float androidxDatabindingViewDataBindingSafeUnboxCaptionTextSize = 0f;
        if ((dirtyFlags & 0x8080L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(captionTextSize)
            androidxDatabindingViewDataBindingSafeUnboxCaptionTextSize = androidx.databinding.ViewDataBinding.safeUnbox(captionTextSize);
        }
        int androidxDatabindingViewDataBindingSafeUnboxMaxLength = 0;
        if ((dirtyFlags & 0x8100L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(maxLength)
            androidxDatabindingViewDataBindingSafeUnboxMaxLength = androidx.databinding.ViewDataBinding.safeUnbox(maxLength);
        }
        int androidxDatabindingViewDataBindingSafeUnboxCaptionColor = 0;
        if ((dirtyFlags & 0x8400L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(captionColor)
            androidxDatabindingViewDataBindingSafeUnboxCaptionColor = androidx.databinding.ViewDataBinding.safeUnbox(captionColor);
        }
        int androidxDatabindingViewDataBindingSafeUnboxCaptionVisibility = 0;
        // Visibility ints go to setVisibility as they are, so they should be View.VISIBLE,
        // INVISIBLE or GONE.
        if ((dirtyFlags & 0x9000L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(captionVisibility)
            androidxDatabindingViewDataBindingSafeUnboxCaptionVisibility = androidx.databinding.ViewDataBinding.safeUnbox(captionVisibility);
        }
        int androidxDatabindingViewDataBindingSafeUnboxTitleVisibility = 0;
        if ((dirtyFlags & 0xa000L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(titleVisibility)
            androidxDatabindingViewDataBindingSafeUnboxTitleVisibility = androidx.databinding.ViewDataBinding.safeUnbox(titleVisibility);
        }

        // From here each view update runs only under its mask. After setHint, dirtyFlags is 0x4,
        // so only the 0x8004 check passes and just the hint is rewritten; after invalidateAll,
        // 0x8000 passes every check.
        if ((dirtyFlags & 0x8200L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editTextInput, background);
        }
        if ((dirtyFlags & 0x8002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.editTextInput, iconEnd);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            this.editTextInput.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEnableEditText);
        }
        if ((dirtyFlags & 0x8004L) != 0) {
            this.editTextInput.setHint(hint);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
            // api target 3
            if (getBuildSdkInt() >= 3) {
                this.editTextInput.setInputType(androidxDatabindingViewDataBindingSafeUnboxInputType);
            }
        }
        if ((dirtyFlags & 0x8100L) != 0) {
            // A null maxLength reaches the adapter as 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.editTextInput, androidxDatabindingViewDataBindingSafeUnboxMaxLength);
        }
        // Runs on bit 0x8 or a full rebind. On the very first pass the text watcher below is not
        // yet installed, so this first write does not go through the inverse listener.
        if ((dirtyFlags & 0x8008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextInput, inputText);
        }
        if ((dirtyFlags & 0x8020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.editTextInput, androidxDatabindingViewDataBindingSafeUnboxContentTextSize);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            // Comes after text, input type and max length are applied in this pass, so
            // formatInputText sees the updated EditText; on a first pass with no state set it
            // receives null.
            com.pelderix.juno.util.InputTextUtilsKt.formatInputText(this.editTextInput, state);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // Only a full rebind installs the watcher, with no before, on or after callbacks and
            // just the inverse listener; later per-value passes leave it in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // Mask 0xc000 is the title bit 0x4000 plus the full-rebind bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, title);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            this.textViewTitle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxTitleVisibility);
        }
        if ((dirtyFlags & 0x8040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewValidation, caption);
        }
        if ((dirtyFlags & 0x8400L) != 0) {
            // A null captionColor becomes 0, a fully transparent color int, so the caption text
            // would not show.
            this.textViewValidation.setTextColor(androidxDatabindingViewDataBindingSafeUnboxCaptionColor);
        }
        if ((dirtyFlags & 0x8080L) != 0) {
            // Caption size has its own bit 0x80, separate from the EditText's content size bit
            // 0x20; a null size becomes 0f.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.textViewValidation, androidxDatabindingViewDataBindingSafeUnboxCaptionTextSize);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
            this.textViewValidation.setVisibility(androidxDatabindingViewDataBindingSafeUnboxCaptionVisibility);
        }
    }
}
