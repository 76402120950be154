/*
 * Copies the seven bindable values of HeaderLayoutDoneBinding onto the header views. Each setter
 * stores its value, ORs one bit into mDirtyFlags, fires notifyPropertyChanged and requests a
 * rebind. executeBindings later takes and clears the flags under the same lock and updates only
 * the views whose bits are set. Button clicks go through two OnClickListener callbacks, created
 * once in the constructor and routed by source id to _internalCallbackOnClick, which reads the
 * current listener field at click time. setVariable assigns the same values by numeric variable
 * id.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class HeaderLayoutDoneBindingImpl extends HeaderLayoutDoneBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the guideline is found by view id. Its slot 5 matches bindings[5] in the
        // constructor, and the other views fill slots 0 to 4, as the constructor's casts show.
        sViewsWithIds.put(R.id.guideline, 5);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    /**
     * mCallback66 serves the left button with source id 1; mCallback67 above serves the right
     * button with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    // dirty flag bits: one per variable, 0x80 marks a full rebind
    private long mDirtyFlags = -1L;

    /**
     * The 6 given to mapBindings is the number of view slots, which matches the highest index 5
     * used below.
     */
    public HeaderLayoutDoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HeaderLayoutDoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that marked these views in the layout; setRootTag then stores this
        // binding on the root view.
        this.headerContainerDone.setTag(null);
        this.icon.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback66 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Makes the first executeBindings apply every value, including the click listeners, which
        // are attached only on a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because every mask in executeBindings includes
                // 0x80, so that bit alone already selects every branch.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while a setter or invalidateAll has marked work that executeBindings has
            // not yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids as assigned in the generated BR class
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a value of the wrong type makes the cast throw
        // ClassCastException.
        if (54 == variableId) {
            setRightButtonVisibility((java.lang.Integer) variable);
        }
        else if (46 == variableId) {
            setLeftButtonVisibility((java.lang.Integer) variable);
        }
        else if (71 == variableId) {
            setTextTitle((java.lang.String) variable);
        }
        else if (55 == variableId) {
            setRightClickListener((com.pelderix.juno.util.components.ButtonListener) variable);
        }
        else if (76 == variableId) {
            setTitleVisibility((java.lang.Integer) variable);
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
        // The flag bit is set under the lock, so it cannot be lost while executeBindings copies
        // and zeroes the flags.
        this.mRightButtonVisibility = RightButtonVisibility;
        synchronized(this) {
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
    public void setTextTitle(@Nullable java.lang.String TextTitle) {
        this.mTextTitle = TextTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is tested by no mask in executeBindings; a new listener takes effect because the
     * click callback reads mRightClickListener when the button is pressed.
     */
    @Override
    public void setRightClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener RightClickListener) {
        this.mRightClickListener = RightClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setTitleVisibility(@Nullable java.lang.Integer TitleVisibility) {
        this.mTitleVisibility = TitleVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    /**
     * Bit 0x20 likewise triggers no view update; the left button's callback reads this field at
     * click time.
     */
    @Override
    public void setLeftClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener LeftClickListener) {
        this.mLeftClickListener = LeftClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setHeaderIcon(@Nullable android.graphics.drawable.Drawable HeaderIcon) {
        this.mHeaderIcon = HeaderIcon;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during the updates
        // below marks a bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer rightButtonVisibility = mRightButtonVisibility;
        java.lang.Integer leftButtonVisibility = mLeftButtonVisibility;
        java.lang.String textTitle = mTextTitle;
        java.lang.Integer titleVisibility = mTitleVisibility;
        android.graphics.drawable.Drawable headerIcon = mHeaderIcon;
        // The 0 defaults are used only when a branch is skipped, and then the matching
        // setVisibility call is skipped too.
        int androidxDatabindingViewDataBindingSafeUnboxRightButtonVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxLeftButtonVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTitleVisibility = 0;

        if ((dirtyFlags & 0x81L) != 0) {
            // safeUnbox turns a null Integer into 0, which is View.VISIBLE.
            androidxDatabindingViewDataBindingSafeUnboxRightButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(rightButtonVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxLeftButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(leftButtonVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxTitleVisibility = androidx.databinding.ViewDataBinding.safeUnbox(titleVisibility);
        }

        // Each mask is the variable's bit plus 0x80. For example, after setTextTitle and
        // setHeaderIcon, dirtyFlags is 0x44: 0xc0 and 0x84 match, so the icon and title text
        // update, while every visibility branch is skipped.
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, headerIcon);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners are attached only on a full rebind; later listener changes need no
            // reattaching because the callbacks look up the fields at click time.
            this.leftButton.setOnClickListener(mCallback66);
            this.rightButton.setOnClickListener(mCallback67);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.leftButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLeftButtonVisibility);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.rightButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxRightButtonVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, textTitle);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.title.setVisibility(androidxDatabindingViewDataBindingSafeUnboxTitleVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the left button and 2 is the right button, as set in the constructor; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.pelderix.juno.util.components.ButtonListener leftClickListener = mLeftClickListener;
                // When no listener has been set, the click is ignored.
                if ((leftClickListener) != (null)) {
                    (leftClickListener).handleClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.pelderix.juno.util.components.ButtonListener rightClickListener = mRightClickListener;
                if ((rightClickListener) != (null)) {
                    (rightClickListener).handleClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, as the constructor passes a local field count of 0, so
        // no field change ever triggers a rebind.
        return false;
    }
}
