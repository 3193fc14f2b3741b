/*
 * Wires TalentCommitActivity's views to its fields and handlers. bind looks up each view by id in
 * source and stores it in the matching field. It then attaches listeners that forward text changes
 * to onNumberTextChanged or onAddressTextChanged, and clicks to onClick. unbind clears the stored
 * fields so the target no longer holds the views.
 */
package com.solrorel.beauty.modules.release.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class TalentCommitActivity$$ViewBinder<T extends com.solrorel.beauty.modules.release.activity.TalentCommitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the description text in its message, if source has no view
    // with this id, so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.account, "field 'mEditNumber' and method 'onNumberTextChanged'");
    target.mEditNumber = finder.castView(view, R.id.account, "field 'mEditNumber'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNumberTextChanged(finder.<Editable>castParam(p0, "onTextChanged", 0, "onNumberTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.item_address, "field 'mEditAddress' and method 'onAddressTextChanged'");
    target.mEditAddress = finder.castView(view, R.id.item_address, "field 'mEditAddress'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAddressTextChanged(finder.<Editable>castParam(p0, "onTextChanged", 0, "onAddressTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.commit_apply, "field 'mCommit' and method 'onClick'");
    target.mCommit = finder.castView(view, R.id.commit_apply, "field 'mCommit'");
    // The debouncing listener drops a click that arrives too soon after another, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
    view = finder.findRequiredView(source, R.id.clear_number, "field 'mClearNumber' and method 'onClick'");
    target.mClearNumber = finder.castView(view, R.id.clear_number, "field 'mClearNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
    view = finder.findRequiredView(source, R.id.clear_adderss, "field 'mClearAddress' and method 'onClick'");
    target.mClearAddress = finder.castView(view, R.id.clear_adderss, "field 'mClearAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
    view = finder.findRequiredView(source, R.id.aty_talent_commit_commited_hint, "field 'mTvCommitHint'");
    target.mTvCommitHint = finder.castView(view, R.id.aty_talent_commit_commited_hint, "field 'mTvCommitHint'");
    // The back button is looked up only to attach the click handler. It has no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_apply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners attached in bind stay on the views.
    target.mEditNumber = null;
    target.mEditAddress = null;
    target.mCommit = null;
    target.mClearNumber = null;
    target.mClearAddress = null;
    target.mTvCommitHint = null;
  }
}
