/*
 * Keeps an edit-text component's views in step with eleven bindable values: a title TextView, a
 * search EditText and a validation caption TextView, all under one root ConstraintLayout. Each
 * setter stores its value, sets one bit in mDirtyFlags and schedules a rebind. executeBindings
 * later takes and clears those bits under the object lock, then pushes only the changed values to
 * their views. Typing in the EditText flows back through an inverse listener into setSearchText,
 * which makes the search text two-way. Bit 0x800 marks a full refresh, and only that refresh
 * installs the listener as the EditText's text watcher.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ComponentEditTextLayoutBindingImpl extends ComponentEditTextLayoutBinding  {

    /**
     * Null, so mapBindings has no included binding layouts to resolve inside this one.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the EditText's text changes, because executeBindings registers this listener
        // as the text watcher's change callback. It copies the current text into searchText, so
        // user input reaches the bound value.
        @Override
        public void onChange() {
            // Inverse of searchText
            String mSearchTextGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextSearch);
            // Goes through the setter, not the field, so the equality guard, notifyPropertyChanged
            // and the rebind request all apply to user input. An observer of searchText therefore
            // hears about each new text.
            setSearchText(mSearchTextGet);
        }
    };

    public ComponentEditTextLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a four-slot array in the order the private constructor casts it: 0
        // the root ConstraintLayout, 1 the title TextView, 2 the search EditText and 3 the
        // validation TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ComponentEditTextLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, which matches onFieldChange having nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that were used to locate these views, since the views are now held in
        // fields.
        this.editTextSearch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewEditTextTitle.setTag(null);
        this.textViewValidation.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Must run after every view field is assigned. It replaces the all-ones start value of
        // mDirtyFlags with 0x800 and requests the first rebind, which gives every view its initial
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because bit 0x800 alone is enough: every mask in
        // executeBindings includes 0x800. For example, 0x800 & 0x804 = 0x800, so the caption text
        // size is reapplied even though its own bit 0x4 is clear.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit waits for executeBindings. There are no included bindings
        // whose state would also need checking.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by its BR id to the matching typed setter. An id this layout does not use
        // returns false and leaves the binding untouched. A value of the wrong type fails its cast
        // with ClassCastException.
        boolean variableSet = true;
        if (com.pelderix.juno.BR.simpleEditTextState == variableId) {
            setSimpleEditTextState((com.pelderix.juno.util.InputEditTextState) variable);
        }
        else if (com.pelderix.juno.BR.caption == variableId) {
            setCaption((java.lang.String) variable);
        }
        else if (com.pelderix.juno.BR.captionTextSize == variableId) {
            setCaptionTextSize((java.lang.Float) variable);
        }
        else if (com.pelderix.juno.BR.searchHint == variableId) {
            setSearchHint((java.lang.String) variable);
        }
        else if (com.pelderix.juno.BR.searchInputType == variableId) {
            setSearchInputType((java.lang.Integer) variable);
        }
        else if (com.pelderix.juno.BR.searchText == variableId) {
            setSearchText((java.lang.String) variable);
        }
        else if (com.pelderix.juno.BR.background == variableId) {
            setBackground((android.graphics.drawable.Drawable) variable);
        }
        else if (com.pelderix.juno.BR.captionColor == variableId) {
            setCaptionColor((java.lang.Integer) variable);
        }
        else if (com.pelderix.juno.BR.captionVisibility == variableId) {
            setCaptionVisibility((java.lang.Integer) variable);
        }
        else if (com.pelderix.juno.BR.iconEnd == variableId) {
            setIconEnd((android.graphics.drawable.Drawable) variable);
        }
        else if (com.pelderix.juno.BR.searchTitle == variableId) {
            setSearchTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSimpleEditTextState(@Nullable com.pelderix.juno.util.InputEditTextState SimpleEditTextState) {
        // All eleven setters follow this order: store the value, set its bit under the lock,
        // notify property observers, then schedule a rebind. The views themselves change only
        // later, in executeBindings.
        this.mSimpleEditTextState = SimpleEditTextState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.simpleEditTextState);
        super.requestRebind();
    }
    @Override
    public void setCaption(@Nullable java.lang.String Caption) {
        this.mCaption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.caption);
        super.requestRebind();
    }
    @Override
    public void setCaptionTextSize(@Nullable java.lang.Float CaptionTextSize) {
        this.mCaptionTextSize = CaptionTextSize;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.captionTextSize);
        super.requestRebind();
    }
    @Override
    public void setSearchHint(@Nullable java.lang.String SearchHint) {
        this.mSearchHint = SearchHint;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.searchHint);
        super.requestRebind();
    }
    @Override
    public void setSearchInputType(@Nullable java.lang.Integer SearchInputType) {
        this.mSearchInputType = SearchInputType;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.searchInputType);
        super.requestRebind();
    }
    @Override
    public void setSearchText(@Nullable java.lang.String SearchText) {
        if (java.util.Objects.equals(this.mSearchText, SearchText)) return; // an unchanged value is not echoed back to the parent
        this.mSearchText = SearchText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.searchText);
        super.requestRebind();
    }
    @Override
    public void setBackground(@Nullable android.graphics.drawable.Drawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.background);
        super.requestRebind();
    }
    @Override
    public void setCaptionColor(@Nullable java.lang.Integer CaptionColor) {
        this.mCaptionColor = CaptionColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.captionColor);
        super.requestRebind();
    }
    @Override
    public void setCaptionVisibility(@Nullable java.lang.Integer CaptionVisibility) {
        this.mCaptionVisibility = CaptionVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.captionVisibility);
        super.requestRebind();
    }
    @Override
    public void setIconEnd(@Nullable android.graphics.drawable.Drawable IconEnd) {
        this.mIconEnd = IconEnd;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.iconEnd);
        super.requestRebind();
    }
    @Override
    public void setSearchTitle(@Nullable java.lang.String SearchTitle) {
        this.mSearchTitle = SearchTitle;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(com.pelderix.juno.BR.searchTitle);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits in one locked step. A setter that runs during this
            // pass therefore sets its bit for the next pass, and that update is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads every field into a local once, so each view in this pass gets the value that was
        // current when the pass began.
        com.pelderix.juno.util.InputEditTextState simpleEditTextState = mSimpleEditTextState;
        java.lang.String caption = mCaption;
        java.lang.Float captionTextSize = mCaptionTextSize;
        java.lang.String searchHint = mSearchHint;
        java.lang.Integer searchInputType = mSearchInputType;
        java.lang.String searchText = mSearchText;
        android.graphics.drawable.Drawable background = mBackground;
        java.lang.Integer captionColor = mCaptionColor;
        java.lang.Integer captionVisibility = mCaptionVisibility;
        android.graphics.drawable.Drawable iconEnd = mIconEnd;
        java.lang.String searchTitle = mSearchTitle;

        // Each mask pairs one property bit with 0x800, so its block runs when that property
        // changed or on a full refresh. For example, after only setCaption, dirtyFlags is 0x2:
        // only the 0x802 mask is nonzero, and only the caption text is written.
        long dirtyFlagsAndSimpleEdi = dirtyFlags & 0x801L;
        long dirtyFlagsAndCaption = dirtyFlags & 0x802L;
        long dirtyFlagsAndCapt = dirtyFlags & 0x804L;
        long dirtyFlagsAndSearc = dirtyFlags & 0x808L;
        long dirtyFlagsAndSearc_3 = dirtyFlags & 0x810L;
        long dirtyFlagsAndSearc_4 = dirtyFlags & 0x820L;
        long dirtyFlagsAndBackg = dirtyFlags & 0x840L;
        long dirtyFlagsAndCapt_0 = dirtyFlags & 0x880L;
        long dirtyFlagsAndCapt_1 = dirtyFlags & 0x900L;
        long dirtyFlagsAndIconE = dirtyFlags & 0xa00L;
        long dirtyFlagsAndSearc_7 = dirtyFlags & 0xc00L;

        // These defaults stay 0 when their property is not dirty. They are read only inside blocks
        // that test the same masks, so a 0 default is never pushed to a view.
        float captionTextSizeFloat = 0f;
        int searchInputTypeInt = 0;
        int captionColorInt = 0;
        int captionVisibilityInt = 0;
        // safeUnbox turns a null Float into 0f, so clearing the caption size does not throw on
        // unboxing.
        if ((dirtyFlagsAndCapt) != 0) {

                // read safeUnbox(captionTextSize)
                captionTextSizeFloat = androidx.databinding.ViewDataBinding.safeUnbox(captionTextSize);
        }
        if ((dirtyFlagsAndSearc_3) != 0) {

                // read safeUnbox(searchInputType)
                searchInputTypeInt = androidx.databinding.ViewDataBinding.safeUnbox(searchInputType);
        }
        if ((dirtyFlagsAndCapt_0) != 0) {

                // read safeUnbox(captionColor)
                captionColorInt = androidx.databinding.ViewDataBinding.safeUnbox(captionColor);
        }
        // A null captionVisibility unboxes to 0, which is View.VISIBLE, so clearing the value
        // shows the caption.
        if ((dirtyFlagsAndCapt_1) != 0) {

                // read safeUnbox(captionVisibility)
                captionVisibilityInt = androidx.databinding.ViewDataBinding.safeUnbox(captionVisibility);
        }
        if ((dirtyFlagsAndBackg) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editTextSearch, background);
        }
        if ((dirtyFlagsAndIconE) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.editTextSearch, iconEnd);
        }
        if ((dirtyFlagsAndSearc) != 0) {

            this.editTextSearch.setHint(searchHint);
        }
        if ((dirtyFlagsAndSearc_3) != 0) {

            // The input type is applied only when the build SDK level is at least 3. Below that,
            // the flag is still consumed but nothing changes.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 3) {
                this.editTextSearch.setInputType(searchInputTypeInt);
            }
        }
        if ((dirtyFlagsAndSearc_4) != 0) {

            // Writing the text can fire the attached watcher. Its listener then calls
            // setSearchText with the same string, and the equality guard ends the round trip
            // there.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextSearch, searchText);
        }
        if ((dirtyFlagsAndSimpleEdi) != 0) {

            // Called after background, end icon, hint, input type and text have been applied in
            // this pass, so it receives the EditText with those already set.
            com.pelderix.juno.util.InputTextUtilsKt.formatEditText(this.editTextSearch, simpleEditTextState);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // Only a full refresh reaches this call, so the watcher is attached on the first pass
            // and after invalidateAll, not on each property change. The three null callbacks leave
            // the inverse listener as the only one notified.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextSearchandroidTextAttrChanged);
        }
        if ((dirtyFlagsAndSearc_7) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewEditTextTitle, searchTitle);
        }
        if ((dirtyFlagsAndCaption) != 0) {

            // The caption's text, colour, size and visibility all target the validation TextView,
            // each under its own mask, so changing one does not reapply the others.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewValidation, caption);
        }
        if ((dirtyFlagsAndCapt_0) != 0) {

            this.textViewValidation.setTextColor(captionColorInt);
        }
        if ((dirtyFlagsAndCapt) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.textViewValidation, captionTextSizeFloat);
        }
        if ((dirtyFlagsAndCapt_1) != 0) {

            this.textViewValidation.setVisibility(captionVisibilityInt);
        }
    }

    /**
     * No observable fields are registered, because the count passed to super is 0. There is no
     * field change to react to, so it reports that no rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): simpleEditTextState
        flag 1 (0x2L): caption
        flag 2 (0x4L): captionTextSize
        flag 3 (0x8L): searchHint
        flag 4 (0x10L): searchInputType
        flag 5 (0x20L): searchText
        flag 6 (0x40L): background
        flag 7 (0x80L): captionColor
        flag 8 (0x100L): captionVisibility
        flag 9 (0x200L): iconEnd
        flag 10 (0x400L): searchTitle
        flag 11 (0x800L): null
    flag mapping end*/
}
