/*
 * Implements the header_layout binding with seven plain variables and no observed fields. Each
 * setter stores its value, ORs one dirty bit, notifies observers and requests a rebind.
 * executeBindings reads all bits at once and updates only the views whose mask matches, and bit
 * 0x80 from invalidateAll forces a full pass. The two buttons get fixed click callbacks that look
 * up the current listener variable at click time, so changing a listener needs no view update.
 */
package com.pelderix.juno.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.pelderix.juno.R;

public class HeaderLayoutBindingImpl extends HeaderLayoutBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts here; only the guideline is found by id, landing in slot 5 of the
        // six-slot array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 5);
    }
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    /**
     * mCallback75, with source id 1, goes on leftButton and mCallback76, with source id 2, goes on
     * rightButton; _internalCallbackOnClick branches on those ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Slots 0 to 4 hold the tagged views (container, icon, left button, right button, title) and
     * slot 5 the guideline, as the cast order in the private constructor shows.
     */
    public HeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange can simply return false.
        super(bindingComponent, root, 0, (Guideline) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageButton) bindings[2]
            , (AppCompatImageButton) bindings[3]
            , (TextView) bindings[4]
        );
        this.headerContainer.setTag(null);
        this.icon.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback76 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback75 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // The flags start as all ones; invalidateAll narrows them to 0x80 so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is inside every mask tested in executeBindings, so this triggers a full pass,
            // including the one-time click listener setup.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids map to setters as follows: 54 and 46 set the right and left button
        // visibility, 71 the title, 55 and 47 the right and left click listener, 76 the title
        // visibility and 34 the icon. Unknown ids return false, and a value of the wrong type
        // makes the cast throw.
        if (54 == variableId) {
            setRightButtonVisibility((Integer) variable);
        } else if (46 == variableId) {
            setLeftButtonVisibility((Integer) variable);
        } else if (71 == variableId) {
            setTextTitle((String) variable);
        } else if (55 == variableId) {
            setRightClickListener((com.pelderix.juno.util.components.ButtonListener) variable);
        } else if (76 == variableId) {
            setTitleVisibility((Integer) variable);
        } else if (47 == variableId) {
            setLeftClickListener((com.pelderix.juno.util.components.ButtonListener) variable);
        } else if (34 == variableId) {
            setHeaderIcon((android.graphics.drawable.Drawable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRightButtonVisibility(@Nullable Integer RightButtonVisibility) {
        this.mRightButtonVisibility = RightButtonVisibility;
        synchronized (this) {
            // The bits are 0x1 right visibility, 0x2 left visibility, 0x4 title text, 0x8 right
            // listener, 0x10 title visibility, 0x20 left listener, 0x40 icon and 0x80 full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setLeftButtonVisibility(@Nullable Integer LeftButtonVisibility) {
        this.mLeftButtonVisibility = LeftButtonVisibility;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setTextTitle(@Nullable String TextTitle) {
        this.mTextTitle = TextTitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * Bit 0x8 appears in no executeBindings mask, because the listener is read when the right
     * button is clicked rather than copied into a view.
     */
    @Override
    public void setRightClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener RightClickListener) {
        this.mRightClickListener = RightClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setTitleVisibility(@Nullable Integer TitleVisibility) {
        this.mTitleVisibility = TitleVisibility;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    /**
     * As with the right listener, bit 0x20 triggers no view update; the value is read at click
     * time.
     */
    @Override
    public void setLeftClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener LeftClickListener) {
        this.mLeftClickListener = LeftClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setHeaderIcon(@Nullable android.graphics.drawable.Drawable HeaderIcon) {
        this.mHeaderIcon = HeaderIcon;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to handle.
        return false;
    }

    /**
     * Copies all variables into locals after taking and clearing the flags under the lock, then
     * applies only the matching updates. Example: calling setTextTitle alone leaves 0x4, so only
     * the 0x84 block runs and the title text changes while the visibilities and icon stay as they
     * are.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer rightButtonVisibility = mRightButtonVisibility;
        java.lang.Integer leftButtonVisibility = mLeftButtonVisibility;
        int titleVisibilityViewVISIBLEViewGONE = 0;
        java.lang.Integer titleVisibility = mTitleVisibility;
        int leftButtonVisibilityInt0 = 0;
        java.lang.String textTitle = mTextTitle;
        int rightButtonVisibilityInt0 = 0;
        android.graphics.drawable.Drawable headerIcon = mHeaderIcon;

        // safeUnbox turns a null Integer into 0, which setVisibility treats as View.VISIBLE. When
        // the block is skipped the local also stays 0, but then the view is not touched.
        if ((dirtyFlags & 0x81L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(rightButtonVisibility)
                rightButtonVisibilityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(rightButtonVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(leftButtonVisibility)
                leftButtonVisibilityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(leftButtonVisibility);
        }
        // The caller's title visibility goes to setVisibility unchanged after unboxing.
        if ((dirtyFlags & 0x90L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(titleVisibility)
                titleVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(titleVisibility);
        }

        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // A null icon clears the image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, headerIcon);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Set only on full rebinds because the callbacks themselves never change; what they
            // call is looked up later.
            this.leftButton.setOnClickListener(mCallback75);
            this.rightButton.setOnClickListener(mCallback76);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.leftButton.setVisibility(leftButtonVisibilityInt0);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.rightButton.setVisibility(rightButtonVisibilityInt0);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, textTitle);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.title.setVisibility(titleVisibilityViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source id 1 is the left button and 2 the right. Each case reads the listener field at
        // click time and does nothing if it is null, so clicks before a listener is set are
        // ignored.
        switch (sourceId) {
            case 1: {
                com.pelderix.juno.util.components.ButtonListener callbackLeftClickListener = mLeftClickListener;
                boolean callbackLeftClickListenerJavaLangObjectNull = (callbackLeftClickListener) != (null);
                if (callbackLeftClickListenerJavaLangObjectNull) {
                    callbackLeftClickListener.handleClick();
                }
                break;
            }
            case 2: {
                com.pelderix.juno.util.components.ButtonListener callbackRightClickListener = mRightClickListener;
                boolean callbackRightClickListenerJavaLangObjectNull = (callbackRightClickListener) != (null);
                if (callbackRightClickListenerJavaLangObjectNull) {
                    callbackRightClickListener.handleClick();
                }
                break;
            }
        }
    }

}
