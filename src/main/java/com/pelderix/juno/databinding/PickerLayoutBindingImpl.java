/*
 * Implements the picker binding. Each of the four setters stores its value, ORs a bit into
 * mDirtyFlags (0x1 onClick, 0x2 title, 0x4 action, 0x8 drawable), reports the change and requests
 * a rebind. executeBindings takes and clears the flags under the lock, then updates only the views
 * whose own bit, or the invalidateAll bit 0x10, is set. The button gets a single callback
 * listener, which reads mOnClick at the moment a click arrives.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class PickerLayoutBindingImpl extends PickerLayoutBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider is looked up by id, into slot 3; slots 0 to 2 are filled from the
        // layout's binding markers.
        sViewsWithIds.put(R.id.divider, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback238;

    public PickerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PickerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickerButton.setTag(null);
        this.pickerTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback238 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone makes every block of executeBindings run, since each of its masks
                // includes it.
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
        boolean variableSet = true;
        // Each id is the same one its setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (52 == variableId) {
            setOnClick((com.pelderix.juno.util.components.ButtonListener) variable);
        }
        else if (44 == variableId) {
            setItemPickerTitle((java.lang.String) variable);
        }
        else if (53 == variableId) {
            setPickerAction((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setDrawableStart((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable com.pelderix.juno.util.components.ButtonListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // No mask in executeBindings tests 0x1. The click callback reads mOnClick at click
            // time, so replacing the listener takes effect without touching the button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setItemPickerTitle(@Nullable java.lang.String ItemPickerTitle) {
        this.mItemPickerTitle = ItemPickerTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setPickerAction(@Nullable java.lang.String PickerAction) {
        this.mPickerAction = PickerAction;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setDrawableStart(@Nullable android.graphics.drawable.Drawable DrawableStart) {
        this.mDrawableStart = DrawableStart;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPickerTitle = mItemPickerTitle;
        java.lang.String pickerAction = mPickerAction;
        android.graphics.drawable.Drawable drawableStart = mDrawableStart;
        // Example: after setDrawableStart alone the flags are 0x8, and 0x8 & 0x18 is non-zero, so
        // only the drawable is reapplied. The 0x14 and 0x12 tests fail, so both texts stay as they
        // are.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.pickerButton, drawableStart);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.pickerButton.setOnClickListener(mCallback238);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickerButton, pickerAction);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickerTitle, itemPickerTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick
        com.pelderix.juno.util.components.ButtonListener onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull1 = false;

        // onClick != null
        onClickJavaLangObjectNull1 = (onClick) != (null);
        // When no listener is set, the click is dropped.
        if (onClickJavaLangObjectNull1) {
            onClick.handleClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
