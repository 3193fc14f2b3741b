/*
 * Connects a PersonalInfoFragment to the views of its inflated layout through ButterKnife's
 * ViewBinder contract. bind looks up each view by resource id through the supplied Finder and
 * stores it in the matching package-visible field of the fragment. It also installs listeners that
 * call back into the fragment's onPageSelected and onClick methods. unbind undoes only the field
 * part, setting each stored reference back to null. bind must run once the layout exists, since
 * every lookup is required, and the fields it writes are the ones the fragment's own handlers read
 * later.
 */
package com.solrorel.beauty.modules.user.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

/**
 * The anonymous listeners below capture target, which is why bind declares it final.
 */
public class PersonalInfoFragment$$ViewBinder<T extends PersonalInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_personal_info_img_bg, "field 'mImgHeaderBg'");
    // castView converts the found View to the declared field type, here ImageView, so a layout
    // element of another type fails at bind time rather than at first use.
    target.mImgHeaderBg = finder.castView(view, R.id.frag_personal_info_img_bg, "field 'mImgHeaderBg'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_img_header, "field 'mImgHeader'");
    target.mImgHeader = finder.castView(view, R.id.frag_personal_info_img_header, "field 'mImgHeader'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_tv_fans_count, "field 'mTvFansCount'");
    target.mTvFansCount = finder.castView(view, R.id.frag_personal_info_tv_fans_count, "field 'mTvFansCount'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_tv_focus_count, "field 'mTvFocusCount'");
    target.mTvFocusCount = finder.castView(view, R.id.frag_personal_info_tv_focus_count, "field 'mTvFocusCount'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_tv_prise_count, "field 'mTvPriseCount'");
    target.mTvPriseCount = finder.castView(view, R.id.frag_personal_info_tv_prise_count, "field 'mTvPriseCount'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_tv_nick, "field 'mTvNick'");
    target.mTvNick = finder.castView(view, R.id.frag_personal_info_tv_nick, "field 'mTvNick'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_talent_tag, "field 'mTalentTag'");
    // Fields declared as plain View take the found view directly with no cast; the same holds
    // later for the two lines, the header title, the nick block, the count block and the header
    // tag.
    target.mTalentTag = view;
    // The pager id serves both a field and a page listener, so the description names both, and the
    // listener is set on the same view object after the field is stored.
    view = finder.findRequiredView(source, R.id.frag_personal_info_pager, "field 'mPager' and method 'onPageSelected'");
    target.mPager = finder.castView(view, R.id.frag_personal_info_pager, "field 'mPager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }

      @Override
      public void onPageSelected(int p1) {
        target.onPageSelected(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_personal_info_tv_collection, "field 'mTvCollection'");
    target.mTvCollection = finder.castView(view, R.id.frag_personal_info_tv_collection, "field 'mTvCollection'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_tv_video, "field 'mTvVideo'");
    target.mTvVideo = finder.castView(view, R.id.frag_personal_info_tv_video, "field 'mTvVideo'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_tv_collection_count, "field 'mTvCollectionCount'");
    target.mTvCollectionCount = finder.castView(view, R.id.frag_personal_info_tv_collection_count, "field 'mTvCollectionCount'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_tv_video_count, "field 'mTvVideoCount'");
    target.mTvVideoCount = finder.castView(view, R.id.frag_personal_info_tv_video_count, "field 'mTvVideoCount'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_collection_line, "field 'mCollectionLine'");
    target.mCollectionLine = view;
    view = finder.findRequiredView(source, R.id.frag_personal_info_video_line, "field 'mVideoLine'");
    target.mVideoLine = view;
    view = finder.findRequiredView(source, R.id.frag_personal_info_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = view;
    view = finder.findRequiredView(source, R.id.frag_personal_info_nick, "field 'mNickContent'");
    target.mNickContent = view;
    view = finder.findRequiredView(source, R.id.frag_personal_info_appbar, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.frag_personal_info_appbar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_ptr, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.frag_personal_info_ptr, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_count, "field 'mCountView'");
    target.mCountView = view;
    view = finder.findRequiredView(source, R.id.frag_personal_info_tv_header_nick, "field 'mTvHeaderNick'");
    target.mTvHeaderNick = finder.castView(view, R.id.frag_personal_info_tv_header_nick, "field 'mTvHeaderNick'");
    view = finder.findRequiredView(source, R.id.frag_personal_info_header_talent_tag, "field 'mHeaderTalentTag'");
    target.mHeaderTalentTag = view;
    // The following, follower, setting, collection and video views get click listeners but no
    // fields, so the fragment reacts to them without holding references.
    view = finder.findRequiredView(source, R.id.frag_personal_info_following, "method 'onClick'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, and all
    // five listeners route to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_personal_info_follower, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_personal_info_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_personal_info_collection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_personal_info_video, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the 21 fields that bind filled so the fragment stops referring to the old view tree;
   * the listeners installed in bind stay on those views.
   */
  @Override
  public void unbind(T target) {
    target.mImgHeaderBg = null;
    target.mImgHeader = null;
    target.mTvFansCount = null;
    target.mTvFocusCount = null;
    target.mTvPriseCount = null;
    target.mTvNick = null;
    target.mTalentTag = null;
    target.mPager = null;
    target.mTvCollection = null;
    target.mTvVideo = null;
    target.mTvCollectionCount = null;
    target.mTvVideoCount = null;
    target.mCollectionLine = null;
    target.mVideoLine = null;
    target.mHeaderTitle = null;
    target.mNickContent = null;
    target.mAppBar = null;
    target.mPtrRefresh = null;
    target.mCountView = null;
    target.mTvHeaderNick = null;
    target.mHeaderTalentTag = null;
  }
}
