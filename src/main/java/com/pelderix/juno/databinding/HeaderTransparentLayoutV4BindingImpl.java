/*
 * Keeps the views of the v4 transparent header in step with the stored values, by the same
 * dirty-bit scheme as the v3 header but with fewer bits. Setters store a value, set a bit and
 * request a rebind; executeBindings takes and clears the bits and refreshes the views whose masks
 * match. invalidateAll sets 0x20, which every guard includes, so the first pass sets both
 * visibilities and attaches the click wrappers to the left and skip buttons. Clicks return through
 * _internalCallbackOnClick, which picks the listener by source id.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderTransparentLayoutV4BindingImpl extends HeaderTransparentLayoutV4Binding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Both statics are null, so mapBindings looks for no included layouts and no views found by id
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * mCallback49 (source id 1) goes on the left button and mCallback50 (source id 2) on the skip
     * button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback50;

    /**
     * mapBindings finds the three bound views and returns them in an array by index.
     */
    public HeaderTransparentLayoutV4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HeaderTransparentLayoutV4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the container, 1 the left button and 2 the skip button; the local field count
        // is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.leftButton.setTag(null);
        this.skipButton.setTag(null);
        this.transparentHeaderContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback50 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Runs after both wrappers exist, so the full pass it schedules can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x20 alone, which is enough because every guard in
                // executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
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
        // Each id maps to one setter; an unknown id returns false and stores nothing, and a value
        // of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (54 == variableId) {
            setRightButtonVisibility((java.lang.Integer) variable);
        }
        else if (46 == variableId) {
            setLeftButtonVisibility((java.lang.Integer) variable);
        }
        else if (55 == variableId) {
            setRightClickListener((com.pelderix.juno.util.components.ButtonListener) variable);
        }
        else if (47 == variableId) {
            setLeftClickListener((com.pelderix.juno.util.components.ButtonListener) variable);
        }
        else if (34 == variableId) {
            setHeaderIcon((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightButtonVisibility(@Nullable java.lang.Integer RightButtonVisibility) {
        this.mRightButtonVisibility = RightButtonVisibility;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags,
            // so no change is lost between passes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setLeftButtonVisibility(@Nullable java.lang.Integer LeftButtonVisibility) {
        this.mLeftButtonVisibility = LeftButtonVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setRightClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener RightClickListener) {
        this.mRightClickListener = RightClickListener;
        synchronized(this) {
            // Bit 0x4 is in no guard; the new listener works anyway because the callback reads the
            // field on each click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setLeftClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener LeftClickListener) {
        this.mLeftClickListener = LeftClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setHeaderIcon(@Nullable android.graphics.drawable.Drawable HeaderIcon) {
        this.mHeaderIcon = HeaderIcon;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter that runs during the pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer rightButtonVisibility = mRightButtonVisibility;
        java.lang.Integer leftButtonVisibility = mLeftButtonVisibility;

        // Left at 0, which is View.VISIBLE, when the boxed value is null.
        int androidXDatabindingViewDataBindingSafeUnboxRightButtonVisibility = 0;
        int androidXDatabindingViewDataBindingSafeUnboxLeftButtonVisibility = 0;

        // Example: setRightButtonVisibility(View.INVISIBLE) sets only 0x1; 0x1 & 0x21 is non-zero,
        // so 4 is unboxed here and later applied to the skip button, while the left steps are
        // skipped since 0x1 & 0x22 is 0.
        if ((dirtyFlags & 0x21L) != 0) {
                if (rightButtonVisibility != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(rightButtonVisibility)
                    androidXDatabindingViewDataBindingSafeUnboxRightButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(rightButtonVisibility);
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
                if (leftButtonVisibility != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(leftButtonVisibility)
                    androidXDatabindingViewDataBindingSafeUnboxLeftButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(leftButtonVisibility);
                }
        }
        // Only a full invalidation attaches the wrappers, since listener changes are picked up on
        // each click.
        if ((dirtyFlags & 0x20L) != 0) {
            this.leftButton.setOnClickListener(mCallback49);
            this.skipButton.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.leftButton.setVisibility(androidXDatabindingViewDataBindingSafeUnboxLeftButtonVisibility);
        }
        // The right-hand visibility is applied to skipButton, the only right-side view in this
        // layout.
        if ((dirtyFlags & 0x21L) != 0) {

            this.skipButton.setVisibility(androidXDatabindingViewDataBindingSafeUnboxRightButtonVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the left button and 2 the skip button, matching the ids given in the
        // constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // leftClickListener != null
                boolean leftClickListenerJavaLangObjectNull = false;
                // leftClickListener
                com.pelderix.juno.util.components.ButtonListener leftClickListener = mLeftClickListener;



                leftClickListenerJavaLangObjectNull = (leftClickListener) != (null);
                if (leftClickListenerJavaLangObjectNull) {






                    leftClickListener.handleClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // rightClickListener != null
                boolean rightClickListenerJavaLangObjectNull = false;
                // rightClickListener
                com.pelderix.juno.util.components.ButtonListener rightClickListener = mRightClickListener;



                // A null right listener makes the skip button's click do nothing.
                rightClickListenerJavaLangObjectNull = (rightClickListener) != (null);
                if (rightClickListenerJavaLangObjectNull) {






                    rightClickListener.handleClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rightButtonVisibility
        flag 1 (0x2L): leftButtonVisibility
        flag 2 (0x4L): rightClickListener
        flag 3 (0x8L): leftClickListener
        flag 5 (0x20L): null
    flag mapping end*/
}
