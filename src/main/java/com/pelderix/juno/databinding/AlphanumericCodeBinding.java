/*
 * Gives typed access to a six-character code entry layout: one EditText per character, a caption
 * TextView, and the bindable values that feed them. The six character strings, the verification
 * state and the caption's visibility, text and color are held in public fields that plain getters
 * return. Their setters are abstract, so updating the views is left to the concrete binding.
 * Instances come from inflate, which builds alphanumeric_code, or from bind, which wraps a view
 * that is already inflated. The shorter overloads pass DataBindingUtil's default component.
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

public abstract class AlphanumericCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView caption;

  @NonNull
  public final EditText character1;

  @NonNull
  public final EditText character2;

  @NonNull
  public final EditText character3;

  @NonNull
  public final EditText character4;

  @NonNull
  public final EditText character5;

  @NonNull
  public final EditText character6;

  /**
   * Each character value is a nullable String and stays null until its setter is called.
   */
  @Bindable
  public String mFirstCharacter;

  @Bindable
  public String mSecondCharacter;

  @Bindable
  public String mThirdCharacter;

  @Bindable
  public String mFourthCharacter;

  @Bindable
  public String mFifthCharacter;

  @Bindable
  public String mSixthCharacter;

  /**
   * Typed with the State of the verification screen's view model, so this binding depends on that
   * class.
   */
  @Bindable
  public FragmentVerificationScreenViewModel.State mVerificationState;

  /**
   * A boxed Integer rather than an int, so the value can be null before it is first set; the same
   * holds for mCaptionColor.
   */
  @Bindable
  public Integer mCaptionVisibility;

  @Bindable
  public String mCaptionText;

  @Bindable
  public Integer mCaptionColor;

  /**
   * Receives the views already resolved from the layout and stores each one; the fields are final,
   * so these references cannot change afterwards.
   */
  public AlphanumericCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView caption, EditText character1, EditText character2, EditText character3,
      EditText character4, EditText character5, EditText character6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.character1 = character1;
    this.character2 = character2;
    this.character3 = character3;
    this.character4 = character4;
    this.character5 = character5;
    this.character6 = character6;
  }

  /**
   * Each setter is abstract so the concrete binding can both store the value and schedule the
   * views it affects; the matching getter only returns the stored field.
   */
  public abstract void setFirstCharacter(@Nullable String firstCharacter);

  @Nullable
  public String getFirstCharacter() {
    return mFirstCharacter;
  }

  public abstract void setSecondCharacter(@Nullable String secondCharacter);

  @Nullable
  public String getSecondCharacter() {
    return mSecondCharacter;
  }

  public abstract void setThirdCharacter(@Nullable String thirdCharacter);

  @Nullable
  public String getThirdCharacter() {
    return mThirdCharacter;
  }

  public abstract void setFourthCharacter(@Nullable String fourthCharacter);

  @Nullable
  public String getFourthCharacter() {
    return mFourthCharacter;
  }

  public abstract void setFifthCharacter(@Nullable String fifthCharacter);

  @Nullable
  public String getFifthCharacter() {
    return mFifthCharacter;
  }

  public abstract void setSixthCharacter(@Nullable String sixthCharacter);

  @Nullable
  public String getSixthCharacter() {
    return mSixthCharacter;
  }

  public abstract void setVerificationState(@Nullable FragmentVerificationScreenViewModel.State verificationState);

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

  @NonNull
  public static AlphanumericCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads that take no component come here, passing DataBindingUtil's default component
    // to the deprecated overload that does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlphanumericCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view still has to be added to a parent.
    return ViewDataBinding.<AlphanumericCodeBinding>inflateInternal(inflater, R.layout.alphanumeric_code, root, attachToRoot, component);
  }

  @NonNull
  public static AlphanumericCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlphanumericCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and gets no parent layout parameters.
    return ViewDataBinding.<AlphanumericCodeBinding>inflateInternal(inflater, R.layout.alphanumeric_code, null, false, component);
  }

  public static AlphanumericCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlphanumericCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for alphanumeric_code, wraps view in it and casts the result
    // to this type.
    return (AlphanumericCodeBinding)bind(component, view, R.layout.alphanumeric_code);
  }
}
