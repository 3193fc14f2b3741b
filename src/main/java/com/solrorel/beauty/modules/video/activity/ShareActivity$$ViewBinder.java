/*
 * Looks up the share sheet's views in the source by id and wires them to a ShareActivity target.
 * It stores the cover image, report and delete views in the target's fields and sends clicks on
 * all six ids to the target's single onClick. unbind clears only those three field references.
 */
package com.solrorel.beauty.modules.video.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class ShareActivity$$ViewBinder<T extends com.solrorel.beauty.modules.video.activity.ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the binding in that
    // error. castView then checks that the found view is an ImageView before it is assigned.
    view = finder.findRequiredView(source, R.id.img_cover, "field 'mImageCover'");
    target.mImageCover = finder.<ImageView>castView(view, R.id.img_cover, "field 'mImageCover'");
    view = finder.findRequiredView(source, R.id.report, "field 'mReportView' and method 'onClick'");
    target.mReportView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // shares, reports or deletes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_share_delete, "field 'mDeleteView' and method 'onClick'");
    target.mDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three share buttons and cancel only get a listener and no field, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.share_moments, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_weibo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears just the fields set in bind and leaves the listeners on the views as they are.
   */
  @Override
  public void unbind(T target) {
    target.mImageCover = null;
    target.mReportView = null;
    target.mDeleteView = null;
  }
}
