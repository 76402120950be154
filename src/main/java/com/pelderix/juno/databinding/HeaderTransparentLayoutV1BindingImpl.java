/*
 * Keeps a transparent header's icon, title and two image buttons in step with seven bindable
 * values. Each setter stores its value, sets one bit in mDirtyFlags under the object lock and asks
 * for a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * bits are set, while bit 0x80 forces every view to update. Clicks on the two buttons come back
 * through _internalCallbackOnClick, which calls whichever ButtonListener is stored at that moment.
 * setVariable routes values by numeric id to the same setters.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderTransparentLayoutV1BindingImpl extends HeaderTransparentLayoutV1Binding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback124;
    @Nullable
    private final android.view.View.OnClickListener mCallback123;

    /**
     * Maps the root's layout into five slots, bindings[0] to bindings[4], which the private
     * constructor casts to the views.
     */
    public HeaderTransparentLayoutV1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderTransparentLayoutV1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag on each mapped view now that the view is held in a field.
        this.icon.setTag(null);
        this.leftButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback124 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback123 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones field initializer with 0x80, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x80 alone is enough, because every mask tested in executeBindings
                // includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter,
            // since each setter leaves its bit set.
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
        // An unknown id changes nothing and returns false; a value of the wrong type throws
        // ClassCastException at the cast, while null passes through to the setter.
        if (54 == variableId) {
            setRightButtonVisibility((Integer) variable);
        }
        else if (46 == variableId) {
            setLeftButtonVisibility((Integer) variable);
        }
        else if (71 == variableId) {
            setTextTitle((String) variable);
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
     * Every setter keeps this order: store the field, mark its bit under the lock, notify
     * observers of the id, then request a rebind, so the next pass sees both value and bit.
     * Example: setTextTitle marks 0x4, and the next pass runs only the 0x84 title-text step.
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
    public void setTextTitle(@Nullable String TextTitle) {
        this.mTextTitle = TextTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Listener bits 0x8 and 0x20 match no view step in executeBindings; the click callbacks read
     * the field at click time, so a new listener works without any view update.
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
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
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
        // Copies and zeroes the flags inside the lock, so a setter running during the pass marks
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer rightButtonVisibility = mRightButtonVisibility;
        java.lang.Integer leftButtonVisibility = mLeftButtonVisibility;
        java.lang.String textTitle = mTextTitle;
        java.lang.Integer titleVisibility = mTitleVisibility;
        android.graphics.drawable.Drawable headerIcon = mHeaderIcon;
        int rightButtonVisibilityInt = 0;
        int leftButtonVisibilityInt = 0;
        int titleVisibilityInt = 0;

        // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so an unset visibility
        // shows the view.
        if ((dirtyFlags & 0x81L) != 0) {
            // read rightButtonVisibility
            rightButtonVisibilityInt = safeUnbox(rightButtonVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // read leftButtonVisibility
            leftButtonVisibilityInt = safeUnbox(leftButtonVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // read titleVisibility
            titleVisibilityInt = safeUnbox(titleVisibility);
        }

        // 0xc0 is the icon bit 0x40 plus 0x80; the Drawable, null included, is handed to the
        // adapter as it is.
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, headerIcon);
        }
        // Click listeners are attached only on a full 0x80 pass and stay attached afterwards.
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1
            this.leftButton.setOnClickListener(mCallback123);
            this.rightButton.setOnClickListener(mCallback124);
        }
        // Example: after setLeftButtonVisibility(View.GONE) the flags hold 0x2, so only the 0x82
        // read and this step run and all other views are left as they are.
        if ((dirtyFlags & 0x82L) != 0) {
            // api target 1
            this.leftButton.setVisibility(leftButtonVisibilityInt);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // api target 1
            this.rightButton.setVisibility(rightButtonVisibilityInt);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, textTitle);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // api target 1
            this.title.setVisibility(titleVisibilityInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the listener into a local before the null check, so a setter running
        // meanwhile cannot null it between check and call; with no listener the click does
        // nothing.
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
                // rightClickListener != null
                boolean rightClickListenerJavaLangObjectNull = false;
                // rightClickListener
                com.pelderix.juno.util.components.ButtonListener rightClickListener = mRightClickListener;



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
        flag 2 (0x4L): textTitle
        flag 3 (0x8L): rightClickListener
        flag 4 (0x10L): titleVisibility
        flag 5 (0x20L): leftClickListener
        flag 6 (0x40L): headerIcon
        flag 7 (0x80L): null
    flag mapping end*/
}
