/*
 * Keeps the title and subtitle text views of the multiple-titles header in step with two string
 * properties. Each setter stores its string, sets its bit in mDirtyFlags under the lock, notifies
 * observers and requests a rebind. executeBindings takes and clears the bits, then writes only the
 * text views whose own bit, or the full-refresh bit 0x4 from invalidateAll, is set.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderMultipleTitlesLayoutBindingImpl extends HeaderMultipleTitlesLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id: all three come from tags, hence the three-slot array passed to
        // mapBindings.
        sViewsWithIds = null;
    }

    public HeaderMultipleTitlesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HeaderMultipleTitlesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the subtitle and slot 1 the title. Swapping these casts would put each string
        // into the other view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.multipleTitlesHeaderContainer.setTag(null);
        this.textViewHeaderSubtitle.setTag(null);
        this.textViewHeaderTitle.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x4, so the first pass writes both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 71 and 69 match those the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (71 == variableId) {
            setTextTitle((java.lang.String) variable);
        }
        else if (69 == variableId) {
            setTextSubTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextTitle(@Nullable java.lang.String TextTitle) {
        this.mTextTitle = TextTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setTextSubTitle(@Nullable java.lang.String TextSubTitle) {
        this.mTextSubTitle = TextSubTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textTitle = mTextTitle;
        java.lang.String textSubTitle = mTextSubTitle;

        // For example, setTextSubTitle("x") sets 0x2. Then 0x2 & 0x6 is nonzero, so the subtitle
        // is written, and 0x2 & 0x5 is zero, so the title is not.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewHeaderSubtitle, textSubTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewHeaderTitle, textTitle);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textTitle
        flag 1 (0x2L): textSubTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
