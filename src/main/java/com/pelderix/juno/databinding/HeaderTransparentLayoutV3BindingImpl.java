/*
 * Keeps the views of the v3 transparent header in step with the values stored through the setters.
 * Each setter stores its value, sets one bit in mDirtyFlags, notifies observers and requests a
 * rebind. executeBindings then takes and clears the bits, and refreshes only the views whose guard
 * mask shares a bit with them. invalidateAll sets the extra bit 0x400, which every guard includes,
 * so the first pass refreshes every view and attaches the two click wrappers. Clicks come back
 * through _internalCallbackOnClick, which picks the left or right listener by source id and reads
 * it at that moment.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the Listener interface lets the two OnClickListener wrappers hand clicks back to
 * this object.
 */
public class HeaderTransparentLayoutV3BindingImpl extends HeaderTransparentLayoutV3Binding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback245;
    /**
     * mCallback245 (source id 1) and mCallback246 (source id 2) are created once and attached to
     * the left and right buttons on a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback246;

    /**
     * mapBindings finds the five bound views in the inflated tree and returns them in an array by
     * index.
     */
    public HeaderTransparentLayoutV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderTransparentLayoutV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the container, 1 the title, 2 the subtitle, 3 the left button and 4 the right
        // button; the local field count is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // mapBindings has already located each view by index, so the tags the views carried from
        // the layout are cleared here.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.transparentHeaderContainer.setTag(null);
        // Lets the root view be traced back to this binding object.
        setRootTag(root);
        // listeners
        mCallback245 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback246 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Runs last so that the full pass it schedules finds both callback wrappers already
        // created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, replacing any earlier bits with 0x400 alone; this is enough
        // because every guard mask in executeBindings contains 0x400.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter or from invalidateAll, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id maps to exactly one setter; an unknown id stores nothing and returns false. A
        // value of the wrong type throws ClassCastException, while null passes the cast.
        boolean variableSet = true;
        if (54 == variableId) {
            setRightButtonVisibility((java.lang.Integer) variable);
        }
        else if (46 == variableId) {
            setLeftButtonVisibility((java.lang.Integer) variable);
        }
        else if (35 == variableId) {
            setHeaderIconsTint((java.lang.Integer) variable);
        }
        else if (71 == variableId) {
            setTextTitle((java.lang.String) variable);
        }
        else if (70 == variableId) {
            setTextSubtitle((java.lang.String) variable);
        }
        else if (55 == variableId) {
            setRightClickListener((com.pelderix.juno.util.components.ButtonListener) variable);
        }
        else if (76 == variableId) {
            setTitleVisibility((java.lang.Integer) variable);
        }
        else if (67 == variableId) {
            setSubtitleVisibility((java.lang.Integer) variable);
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
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // The id passed here is the same one that setVariable maps to this setter, and the same
        // holds for each setter below.
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setLeftButtonVisibility(@Nullable java.lang.Integer LeftButtonVisibility) {
        this.mLeftButtonVisibility = LeftButtonVisibility;
        synchronized(this) {
            // Bit 0x2 is caught by the 0x402 guards, which unbox the value and apply it to the
            // left button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setHeaderIconsTint(@Nullable java.lang.Integer HeaderIconsTint) {
        this.mHeaderIconsTint = HeaderIconsTint;
        synchronized(this) {
            // Bit 0x4 drives only the tint step in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setTextTitle(@Nullable java.lang.String TextTitle) {
        this.mTextTitle = TextTitle;
        synchronized(this) {
            // Bit 0x8 drives only the title text step, through the 0x408 guard.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setTextSubtitle(@Nullable java.lang.String TextSubtitle) {
        this.mTextSubtitle = TextSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setRightClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener RightClickListener) {
        this.mRightClickListener = RightClickListener;
        synchronized(this) {
            // Bit 0x20 matches no guard in executeBindings; the new listener still takes effect,
            // because the click callback reads mRightClickListener when a click arrives.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setTitleVisibility(@Nullable java.lang.Integer TitleVisibility) {
        this.mTitleVisibility = TitleVisibility;
        synchronized(this) {
            // Bit 0x40 reaches both the unboxing step and the title visibility step through the
            // 0x440 guard.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setSubtitleVisibility(@Nullable java.lang.Integer SubtitleVisibility) {
        this.mSubtitleVisibility = SubtitleVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setLeftClickListener(@Nullable com.pelderix.juno.util.components.ButtonListener LeftClickListener) {
        this.mLeftClickListener = LeftClickListener;
        synchronized(this) {
            // Like 0x20, bit 0x100 is in no guard; the left click callback reads the field
            // directly.
            mDirtyFlags |= 0x100L;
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
            // Taking a copy and clearing under the lock means a setter that runs during this pass
            // sets its bit again and is handled by the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every step of this pass uses the same value
        // even if a setter runs meanwhile.
        java.lang.Integer rightButtonVisibility = mRightButtonVisibility;
        java.lang.Integer leftButtonVisibility = mLeftButtonVisibility;
        java.lang.Integer headerIconsTint = mHeaderIconsTint;
        java.lang.String textTitle = mTextTitle;
        java.lang.String textSubtitle = mTextSubtitle;
        java.lang.Integer titleVisibility = mTitleVisibility;
        java.lang.Integer subtitleVisibility = mSubtitleVisibility;

        // These stay 0 when the boxed value is null, and 0 is View.VISIBLE, so a null visibility
        // shows the view.
        int androidXDatabindingViewDataBindingSafeUnboxRightButtonVisibility = 0;
        int androidXDatabindingViewDataBindingSafeUnboxLeftButtonVisibility = 0;
        int titleVisibilityAndroidXDatabindingViewDataBindingSafeUnboxTitleVisibility = 0;
        int subtitleVisibilityAndroidXDatabindingViewDataBindingSafeUnboxSubtitleVisibility = 0;

        // Example: after setRightButtonVisibility(View.GONE) only bit 0x1 is set, so 0x1 & 0x401
        // is non-zero and 8 is unboxed, while the title steps are skipped because 0x1 & 0x408 and
        // 0x1 & 0x440 are both 0.
        if ((dirtyFlags & 0x401L) != 0) {
                if (rightButtonVisibility != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(rightButtonVisibility)
                    androidXDatabindingViewDataBindingSafeUnboxRightButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(rightButtonVisibility);
                }
        }
        if ((dirtyFlags & 0x402L) != 0) {
                if (leftButtonVisibility != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(leftButtonVisibility)
                    androidXDatabindingViewDataBindingSafeUnboxLeftButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(leftButtonVisibility);
                }
        }
        if ((dirtyFlags & 0x440L) != 0) {
                if (titleVisibility != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(titleVisibility)
                    titleVisibilityAndroidXDatabindingViewDataBindingSafeUnboxTitleVisibility = androidx.databinding.ViewDataBinding.safeUnbox(titleVisibility);
                }
        }
        if ((dirtyFlags & 0x480L) != 0) {
                if (subtitleVisibility != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(subtitleVisibility)
                    subtitleVisibilityAndroidXDatabindingViewDataBindingSafeUnboxSubtitleVisibility = androidx.databinding.ViewDataBinding.safeUnbox(subtitleVisibility);
                }
        }
        // Only a full invalidation attaches the click wrappers; listener changes need no new
        // attachment because the wrappers look up the listener on each click.
        if ((dirtyFlags & 0x400L) != 0) {
            this.leftButton.setOnClickListener(mCallback245);
            this.rightButton.setOnClickListener(mCallback246);
        }
        if ((dirtyFlags & 0x404L) != 0) {
                // Image tint lists exist only from API 21, so older builds get no tint; safeUnbox
                // turns a null tint into 0, and the same colour goes to both buttons.
                if(getBuildSdkInt() >= 21) {
                    this.leftButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidx.databinding.ViewDataBinding.safeUnbox(headerIconsTint)));
                    this.rightButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidx.databinding.ViewDataBinding.safeUnbox(headerIconsTint)));
                }
        }
        if ((dirtyFlags & 0x402L) != 0) {

            this.leftButton.setVisibility(androidXDatabindingViewDataBindingSafeUnboxLeftButtonVisibility);
        }
        // Uses the value unboxed under the same 0x401 mask above, so the two steps always run
        // together.
        if ((dirtyFlags & 0x401L) != 0) {

            this.rightButton.setVisibility(androidXDatabindingViewDataBindingSafeUnboxRightButtonVisibility);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, textSubtitle);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            this.subtitle.setVisibility(subtitleVisibilityAndroidXDatabindingViewDataBindingSafeUnboxSubtitleVisibility);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, textTitle);
        }
        if ((dirtyFlags & 0x440L) != 0) {

            this.title.setVisibility(titleVisibilityAndroidXDatabindingViewDataBindingSafeUnboxTitleVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the ones given to the wrappers in the constructor: 1 is the left button
        // and 2 the right.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // leftClickListener
                com.pelderix.juno.util.components.ButtonListener leftClickListener = mLeftClickListener;
                // leftClickListener != null
                boolean leftClickListenerJavaLangObjectNull = false;



                // With no listener set the click is simply dropped.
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



                // As on the left, a null right listener makes the click do nothing.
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
        flag 3 (0x8L): textTitle
        flag 4 (0x10L): textSubtitle
        flag 5 (0x20L): rightClickListener
        flag 6 (0x40L): titleVisibility
        flag 7 (0x80L): subtitleVisibility
        flag 8 (0x100L): leftClickListener
        flag 10 (0x400L): null
    flag mapping end*/
}
