/*
 * Binds a header layout to seven nullable properties: an icon, a title, two buttons and a
 * guideline. Changes reach the views in batches. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock, notifies observers and requests a rebind. executeBindings
 * later takes and clears all bits at once, then updates only the views whose bits are set. Bit
 * 0x80 is set only by invalidateAll; it forces every view update and the one-time attachment of
 * the two click callbacks. Clicks arrive through _internalCallbackOnClick, which routes by
 * callback id to whichever ButtonListener is stored at that moment.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

/**
 * Implements the callback Listener so the two OnClickListener objects built in the constructor can
 * call back into _internalCallbackOnClick.
 */
public class HeaderLayoutSkipBindingImpl extends HeaderLayoutSkipBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The guideline is the only view listed by id, at slot 5. The other five slots are found
        // through their tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 5);
    }
    /**
     * mCallback102 serves the right button (id 2) and mCallback101 the left (id 1). Both are
     * created once and kept for the binding's lifetime.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    @Nullable
    private final android.view.View.OnClickListener mCallback101;

    public HeaderLayoutSkipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the highest index used, 5, plus one. mapBindings walks root and returns
        // the views that the private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HeaderLayoutSkipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the five tagged views. The guideline at slot 5 is left alone because
        // it was found by id.
        this.headerSkipContainer.setTag(null);
        this.icon.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback102 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback101 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Runs after the callbacks exist, so the first executeBindings can attach them. It
        // replaces the all-ones starting value of mDirtyFlags with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any single-property bits. Nothing is lost,
                // because every mask tested in executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means executeBindings has work
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id leads to one setter. A value of the wrong type throws ClassCastException at the
        // cast, and an unknown id returns false.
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
        // The lock covers only the dirty bit. executeBindings reads the field as it is when the
        // rebind runs, so several quick calls collapse into one view update with the last value.
        this.mRightButtonVisibility = RightButtonVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Passes the same id that setVariable matched. requestRebind then schedules
        // executeBindings instead of touching views here.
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
    @Override
    public void setRightClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener RightClickListener) {
        this.mRightClickListener = RightClickListener;
        synchronized(this) {
            // executeBindings never tests 0x8, because the right-button callback reads
            // mRightClickListener at click time.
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
    @Override
    public void setLeftClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener LeftClickListener) {
        this.mLeftClickListener = LeftClickListener;
        synchronized(this) {
            // Like 0x8, 0x20 needs no view update: the left callback looks up mLeftClickListener
            // when it is clicked.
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
        // Copying and zeroing the bits under the lock means a setter running during this pass sets
        // a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer rightButtonVisibility = mRightButtonVisibility;
        // A null Integer leaves 0, which as a visibility is View.VISIBLE, so an unset visibility
        // shows the view.
        int rightButtonVisibilityInt = 0;
        java.lang.Integer leftButtonVisibility = mLeftButtonVisibility;
        int leftButtonVisibilityInt = 0;
        java.lang.String textTitle = mTextTitle;
        java.lang.Integer titleVisibility = mTitleVisibility;
        int titleVisibilityInt = 0;
        android.graphics.drawable.Drawable headerIcon = mHeaderIcon;

        // Each mask pairs one property bit with 0x80. For example,
        // setLeftButtonVisibility(View.GONE) sets 0x2. Then 0x2 & 0x82 is nonzero, so the left
        // button is hidden, while 0x2 & 0x81 is zero, so the right button is untouched.
        if ((dirtyFlags & 0x81L) != 0) {



                if (rightButtonVisibility != null) {
                    // read rightButtonVisibility.intValue()
                    rightButtonVisibilityInt = rightButtonVisibility.intValue();
                }
        }
        if ((dirtyFlags & 0x82L) != 0) {



                if (leftButtonVisibility != null) {
                    // read leftButtonVisibility.intValue()
                    leftButtonVisibilityInt = leftButtonVisibility.intValue();
                }
        }
        if ((dirtyFlags & 0x90L) != 0) {



                if (titleVisibility != null) {
                    // read titleVisibility.intValue()
                    titleVisibilityInt = titleVisibility.intValue();
                }
        }
        // The drawable, null included, is handed to the adapter unchanged.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, headerIcon);
        }
        // Listeners are attached only on a full invalidation, since the callback objects never
        // change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.leftButton.setOnClickListener(mCallback101);
            this.rightButton.setOnClickListener(mCallback102);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.leftButton.setVisibility(leftButtonVisibilityInt);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.rightButton.setVisibility(rightButtonVisibilityInt);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, textTitle);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.title.setVisibility(titleVisibilityInt);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 2 is the right button and id 1 the left. Any other id does nothing.
        switch(sourceId) {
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
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor passes 0 as the local field count and no fields are
        // observed.
        return false;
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
