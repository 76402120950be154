/*
 * Declares the bindings for the six-box verification code layout. It holds the caption view and
 * six EditText boxes, and it exposes eleven bindable values through getters backed by public
 * fields: six digit strings, a verification state, caption visibility, caption text, caption color
 * and a label target id. Every setter is left abstract for a subclass to implement. All the static
 * inflate and bind methods target R.layout.verification_code, and the shorter overloads pass
 * DataBindingUtil's default component to the longer ones.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel;

public abstract class VerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView caption;

  @NonNull
  public final EditText verificationCode1;

  @NonNull
  public final EditText verificationCode2;

  @NonNull
  public final EditText verificationCode3;

  @NonNull
  public final EditText verificationCode4;

  @NonNull
  public final EditText verificationCode5;

  @NonNull
  public final EditText verificationCode6;

  /**
   * Backing field for getFirstDigit. Assigning this public field alone marks nothing dirty, so the
   * views only change when a setter such as setFirstDigit is called.
   */
  @Bindable
  public String mFirstDigit;

  @Bindable
  public String mSecondDigit;

  @Bindable
  public String mThirdDigit;

  @Bindable
  public String mFourthDigit;

  @Bindable
  public String mFifthDigit;

  @Bindable
  public String mSixthDigit;

  /**
   * One state shared by all six boxes. In VerificationCodeBindingImpl a change to it reformats
   * every box but leaves each box's text alone.
   */
  @Bindable
  public FragmentVerificationScreenViewModel.State mVerificationState;

  @Bindable
  public Integer mCaptionVisibility;

  @Bindable
  public String mCaptionText;

  @Bindable
  public Integer mCaptionColor;

  /**
   * Used as the labelFor target of all six boxes. A null value reaches the views as 0 through
   * safeUnbox in the subclass.
   */
  @Bindable
  public Integer mLabelForViewId;

  /**
   * Stores the views the caller has already resolved from the inflated layout. The superclass gets
   * the component, the root and the count of observable local fields, which
   * VerificationCodeBindingImpl passes as zero.
   */
  public VerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView caption, EditText verificationCode1, EditText verificationCode2,
      EditText verificationCode3, EditText verificationCode4, EditText verificationCode5,
      EditText verificationCode6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.verificationCode1 = verificationCode1;
    this.verificationCode2 = verificationCode2;
    this.verificationCode3 = verificationCode3;
    this.verificationCode4 = verificationCode4;
    this.verificationCode5 = verificationCode5;
    this.verificationCode6 = verificationCode6;
  }

  /**
   * Implementations store the value and schedule a rebind. In VerificationCodeBindingImpl each of
   * the six digit setters returns early when the value equals the current one.
   */
  public abstract void setFirstDigit(@Nullable String firstDigit);

  @Nullable
  public String getFirstDigit() {
    return mFirstDigit;
  }

  public abstract void setSecondDigit(@Nullable String secondDigit);

  @Nullable
  public String getSecondDigit() {
    return mSecondDigit;
  }

  public abstract void setThirdDigit(@Nullable String thirdDigit);

  @Nullable
  public String getThirdDigit() {
    return mThirdDigit;
  }

  public abstract void setFourthDigit(@Nullable String fourthDigit);

  @Nullable
  public String getFourthDigit() {
    return mFourthDigit;
  }

  public abstract void setFifthDigit(@Nullable String fifthDigit);

  @Nullable
  public String getFifthDigit() {
    return mFifthDigit;
  }

  public abstract void setSixthDigit(@Nullable String sixthDigit);

  @Nullable
  public String getSixthDigit() {
    return mSixthDigit;
  }

  public abstract void setVerificationState(
      @Nullable FragmentVerificationScreenViewModel.State verificationState);

  @Nullable
  public FragmentVerificationScreenViewModel.State getVerificationState() {
    return mVerificationState;
  }

  public abstract void setCaptionVisibility(@Nullable Integer captionVisibility);

  @Nullable
  public Integer getCaptionVisibility() {
    return mCaptionVisibility;
  }

  public abstract void setCaptionText(@Nullable String captionText);

  @Nullable
  public String getCaptionText() {
    return mCaptionText;
  }

  public abstract void setCaptionColor(@Nullable Integer captionColor);

  @Nullable
  public Integer getCaptionColor() {
    return mCaptionColor;
  }

  public abstract void setLabelForViewId(@Nullable Integer labelForViewId);

  @Nullable
  public Integer getLabelForViewId() {
    return mLabelForViewId;
  }

  /**
   * Inflates R.layout.verification_code. With attachToRoot true the new view is added to root;
   * with false, root only supplies layout parameters.
   */
  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VerificationCodeBinding>inflateInternal(inflater, R.layout.verification_code, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no parent layout
   * parameters.
   */
  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VerificationCodeBinding>inflateInternal(inflater, R.layout.verification_code, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The cast in the deprecated overload assumes
   * the view came from R.layout.verification_code.
   */
  public static VerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerificationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (VerificationCodeBinding)bind(component, view, R.layout.verification_code);
  }
}
