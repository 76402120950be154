/*
 * Drives the second transparent header: an icon and two image buttons whose drawable, tint,
 * visibilities and clicks follow bindable values. Setters store a value and mark a bit in
 * mDirtyFlags under the object lock. executeBindings snapshots and clears those bits, then updates
 * only the matching views, with bit 0x80 forcing a full pass. One tint value colours all three
 * views, but only on API 21 and above. Button clicks arrive through _internalCallbackOnClick,
 * which calls the listener stored at click time.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderTransparentLayoutV2BindingImpl extends HeaderTransparentLayoutV2Binding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback170;
    @Nullable
    private final android.view.View.OnClickListener mCallback169;

    /**
     * Maps the root's layout into four slots, bindings[0] to bindings[3], which the private
     * constructor casts to the views.
     */
    public HeaderTransparentLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderTransparentLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            );
        // Clears the tag on each mapped view now that the view is held in a field.
        this.icon.setTag(null);
        this.leftButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback170 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback169 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones field initializer with 0x80, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough, because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x80L;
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
        // variable ids are the generated BR ids
        boolean variableSet = true;
        // An unknown id changes nothing and returns false; a wrong-typed value throws
        // ClassCastException at the cast, while null reaches the setter.
        if (54 == variableId) {
            setRightButtonVisibility((Integer) variable);
        }
        else if (46 == variableId) {
            setLeftButtonVisibility((Integer) variable);
        }
        else if (35 == variableId) {
            setHeaderIconsTint((Integer) variable);
        }
        else if (55 == variableId) {
            setRightClickListener((com.pelderix.juno.util.components.ButtonListener) variable);
        }
        else if (76 == variableId) {
            setTitleVisibility((Integer) variable);
        }
        else if (47 == variableId) {
            setLeftClickListener((com.pelderix.juno.util.components.ButtonListener) variable);
        }
        else if (34 == variableId) {
            setHeaderIcon((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setters store the field, mark their bit under the lock, notify the id, then request a
     * rebind. Example: setRightButtonVisibility marks 0x1, so the next pass runs only the 0x81
     * steps.
     */
    public void setRightButtonVisibility(@Nullable Integer RightButtonVisibility) {
        this.mRightButtonVisibility = RightButtonVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setLeftButtonVisibility(@Nullable Integer LeftButtonVisibility) {
        this.mLeftButtonVisibility = LeftButtonVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Tint bit 0x4 drives the 0x84 step, which tints all three views at once.
     */
    public void setHeaderIconsTint(@Nullable Integer HeaderIconsTint) {
        this.mHeaderIconsTint = HeaderIconsTint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Listener bits 0x8 and 0x20 match no view step; clicks read the field directly, so a new
     * listener needs no view update.
     */
    public void setRightClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener RightClickListener) {
        this.mRightClickListener = RightClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    public void setTitleVisibility(@Nullable Integer TitleVisibility) {
        this.mTitleVisibility = TitleVisibility;
    }
    public void setLeftClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener LeftClickListener) {
        this.mLeftClickListener = LeftClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setHeaderIcon(@Nullable Drawable HeaderIcon) {
        this.mHeaderIcon = HeaderIcon;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags inside the lock, so bits set by a setter during this pass
        // stay for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer rightButtonVisibility = mRightButtonVisibility;
        java.lang.Integer leftButtonVisibility = mLeftButtonVisibility;
        java.lang.Integer headerIconsTint = mHeaderIconsTint;
        android.graphics.drawable.Drawable headerIcon = mHeaderIcon;
        int rightButtonVisibilityInt = 0;
        int leftButtonVisibilityInt = 0;

        // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so an unset visibility
        // shows the button.
        if ((dirtyFlags & 0x81L) != 0) {
            // read rightButtonVisibility
            rightButtonVisibilityInt = safeUnbox(rightButtonVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // read leftButtonVisibility
            leftButtonVisibilityInt = safeUnbox(leftButtonVisibility);
        }

        // 0xc0 is the icon bit 0x40 plus 0x80; the Drawable, null included, goes to the adapter as
        // it is.
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, headerIcon);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(safeUnbox(headerIconsTint)));
                this.leftButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(safeUnbox(headerIconsTint)));
                this.rightButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(safeUnbox(headerIconsTint)));
            }
        }
        // Click listeners are attached only on a full 0x80 pass.
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1
            this.leftButton.setOnClickListener(mCallback169);
            this.rightButton.setOnClickListener(mCallback170);
        }
        // Example: after setLeftButtonVisibility(View.GONE) the flags hold 0x2, so only the 0x82
        // read and this step run.
        if ((dirtyFlags & 0x82L) != 0) {
            // api target 1
            this.leftButton.setVisibility(leftButtonVisibilityInt);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // api target 1
            this.rightButton.setVisibility(rightButtonVisibilityInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the listener into a local before the null check, so a concurrent setter
        // cannot null it between check and call; with no listener the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // leftClickListener
                com.pelderix.juno.util.components.ButtonListener leftClickListener = mLeftClickListener;
                // leftClickListener != null
                boolean leftClickListenerJavaLangObjectNull = false;



                leftClickListenerJavaLangObjectNull = (leftClickListener) != (null);
                if (leftClickListenerJavaLangObjectNull) {


                    leftClickListener.handleClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // rightClickListener
                com.pelderix.juno.util.components.ButtonListener rightClickListener = mRightClickListener;
                // rightClickListener != null
                boolean rightClickListenerJavaLangObjectNull = false;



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
        flag 2 (0x4L): headerIconsTint
        flag 3 (0x8L): rightClickListener
        flag 4 (0x10L): titleVisibility
        flag 5 (0x20L): leftClickListener
        flag 6 (0x40L): headerIcon
        flag 7 (0x80L): null
    flag mapping end*/
}
