/*
 * Binds a label, a content description, an icon and a click listener onto the TextView and
 * FloatingActionButton inside a LinearLayout. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose bits are set. Clicks on the button reach
 * _internalCallbackOnClick through mCallback100, which reads the current listener when the click
 * happens. The constructor must end with invalidateAll so that the first pass pushes every value
 * and attaches the click callback.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FabWithTagLayoutBindingImpl extends FabWithTagLayoutBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView2;

    public FabWithTagLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: index 0 is the LinearLayout, 1 the TextView and 2
        // the button. No view is looked up by id alone, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FabWithTagLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.fabMenuItemContainer.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x10, so the first executeBindings runs every
        // block, including the one that attaches mCallback100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 marks a full refresh, and every mask tested in executeBindings includes it,
                // so all views are rewritten.
                mDirtyFlags = 0x10L;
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
        // An unknown id returns false, so a caller can tell the variable does not belong to this
        // layout. A known id given a value of the wrong type throws ClassCastException from the
        // cast.
        boolean variableSet = true;
        if (23 == variableId) {
            setFabContentDescription((String) variable);
        }
        else if (22 == variableId) {
            setFabClickListener((com.pelderix.juno.util.components.ButtonListener) variable);
        }
        else if (25 == variableId) {
            setFabLabelText((String) variable);
        }
        else if (24 == variableId) {
            setFabIcon((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFabContentDescription(@Nullable String FabContentDescription) {
        // The field is written before the flag is set, so a pass that sees the bit also sees the
        // new value.
        this.mFabContentDescription = FabContentDescription;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setFabClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener FabClickListener) {
        // No mask in executeBindings includes 0x2. The listener is read when a click arrives, so a
        // new listener takes effect on the next click without the view being touched.
        this.mFabClickListener = FabClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setFabLabelText(@Nullable String FabLabelText) {
        this.mFabLabelText = FabLabelText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setFabIcon(@Nullable android.graphics.drawable.Drawable FabIcon) {
        this.mFabIcon = FabIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so a setter that runs during the
            // pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fabContentDescription = mFabContentDescription;
        java.lang.String fabLabelText = mFabLabelText;
        android.graphics.drawable.Drawable fabIcon = mFabIcon;
        // Example: after only setFabLabelText, dirtyFlags is 0x4. 0x4 & 0x14 is nonzero, so the
        // text is set, while the other three masks give zero and are skipped.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, fabLabelText);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The content description is applied only when getBuildSdkInt reports 4 or higher.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.mboundView2.setContentDescription(fabContentDescription);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full refresh, because the callback object never changes for the
            // life of the binding.
            this.mboundView2.setOnClickListener(mCallback100);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, fabIcon);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fabClickListener
        com.pelderix.juno.util.components.ButtonListener fabClickListener = mFabClickListener;
        // fabClickListener != null
        boolean fabClickListenerJavaLangObjectNull = false;



        // A null listener turns the click into a no-op; sourceId is not checked because this
        // layout has only one callback.
        fabClickListenerJavaLangObjectNull = (fabClickListener) != (null);
        if (fabClickListenerJavaLangObjectNull) {

            fabClickListener.handleClick();
        }
    }
    // Listeners
    private android.view.View.OnClickListener mCallback100;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fabContentDescription
        flag 1 (0x2L): fabClickListener
        flag 2 (0x4L): fabLabelText
        flag 3 (0x8L): fabIcon
        flag 4 (0x10L): null
    flag mapping end*/
}
