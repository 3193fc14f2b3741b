/*
 * Wires the profile fragment's layout views into its fields and routes their events to the
 * fragment, as a ButterKnife view binder. bind looks up each id in the given source and stores the
 * view, cast to the field's type where the field is not a plain View. It also attaches listeners
 * that forward page selection and clicks to the fragment's onPageSelected and onClick. unbind
 * nulls the same fields again. bind must run against a source that holds every listed id before
 * the fragment touches its views, and unbind after those views are gone.
 */
package com.solrorel.beauty.modules.user.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;
import com.solrorel.beauty.widget.NoScrollViewPager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserInfoFragment$$ViewBinder<T extends com.solrorel.beauty.modules.user.fragment.UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order and stops at the first missing or mistyped view, because
   * findRequiredView and castView throw rather than return null. The quoted description names the
   * field or method that needed the view, so the error points at the layout id to check. target is
   * final because the anonymous listeners below capture it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_user_info_img_bg, "field 'mImgHeaderBg'");
    // castView infers the target type from the field, ImageView here, and reports a view of the
    // wrong type using the same description instead of a bare cast error.
    target.mImgHeaderBg = finder.castView(view, R.id.frag_user_info_img_bg, "field 'mImgHeaderBg'");
    view = finder.findRequiredView(source, R.id.frag_user_info_img_header, "field 'mImgHeader'");
    target.mImgHeader = finder.castView(view, R.id.frag_user_info_img_header, "field 'mImgHeader'");
    view = finder.findRequiredView(source, R.id.frag_user_info_tv_fans_count, "field 'mTvFansCount'");
    target.mTvFansCount = finder.castView(view, R.id.frag_user_info_tv_fans_count, "field 'mTvFansCount'");
    view = finder.findRequiredView(source, R.id.frag_user_info_tv_focus_count, "field 'mTvFocusCount'");
    target.mTvFocusCount = finder.castView(view, R.id.frag_user_info_tv_focus_count, "field 'mTvFocusCount'");
    view = finder.findRequiredView(source, R.id.frag_user_info_tv_prise_count, "field 'mTvPriseCount'");
    target.mTvPriseCount = finder.castView(view, R.id.frag_user_info_tv_prise_count, "field 'mTvPriseCount'");
    view = finder.findRequiredView(source, R.id.frag_user_info_tv_nick, "field 'mTvNick'");
    target.mTvNick = finder.castView(view, R.id.frag_user_info_tv_nick, "field 'mTvNick'");
    view = finder.findRequiredView(source, R.id.frag_user_info_talent_tag, "field 'mTalentTag'");
    // Fields declared as plain View take the found view as it is, so no cast step is needed.
    target.mTalentTag = view;
    // One lookup serves both the mPager field and the page listener, which is why the description
    // mentions both.
    view = finder.findRequiredView(source, R.id.frag_user_info_pager, "field 'mPager' and method 'onPageSelected'");
    target.mPager = finder.castView(view, R.id.frag_user_info_pager, "field 'mPager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }
      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.frag_user_info_tv_collection, "field 'mTvCollection'");
    target.mTvCollection = finder.castView(view, R.id.frag_user_info_tv_collection, "field 'mTvCollection'");
    view = finder.findRequiredView(source, R.id.frag_user_info_tv_video, "field 'mTvVideo'");
    target.mTvVideo = finder.castView(view, R.id.frag_user_info_tv_video, "field 'mTvVideo'");
    view = finder.findRequiredView(source, R.id.frag_user_info_tv_collection_count, "field 'mTvCollectionCount'");
    target.mTvCollectionCount = finder.castView(view, R.id.frag_user_info_tv_collection_count, "field 'mTvCollectionCount'");
    view = finder.findRequiredView(source, R.id.frag_user_info_tv_video_count, "field 'mTvVideoCount'");
    target.mTvVideoCount = finder.castView(view, R.id.frag_user_info_tv_video_count, "field 'mTvVideoCount'");
    view = finder.findRequiredView(source, R.id.frag_user_info_collection_line, "field 'mCollectionLine'");
    target.mCollectionLine = view;
    view = finder.findRequiredView(source, R.id.frag_user_info_video_line, "field 'mVideoLine'");
    target.mVideoLine = view;
    view = finder.findRequiredView(source, R.id.frag_user_info_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = view;
    view = finder.findRequiredView(source, R.id.frag_user_info_nick, "field 'mNickContent'");
    target.mNickContent = view;
    view = finder.findRequiredView(source, R.id.frag_user_info_appbar, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.frag_user_info_appbar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.frag_user_info_ptr, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.frag_user_info_ptr, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.frag_user_info_count, "field 'mCountView'");
    target.mCountView = view;
    view = finder.findRequiredView(source, R.id.frag_user_info_tv_header_nick, "field 'mTvHeaderNick'");
    target.mTvHeaderNick = finder.castView(view, R.id.frag_user_info_tv_header_nick, "field 'mTvHeaderNick'");
    view = finder.findRequiredView(source, R.id.frag_user_info_header_talent_tag, "field 'mHeaderTalentTag'");
    target.mHeaderTalentTag = view;
    view = finder.findRequiredView(source, R.id.frag_user_info_follow, "field 'mBtnFollow' and method 'onClick'");
    target.mBtnFollow = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs its posted
    // re-enable, so a fast double tap on follow sends one onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.frag_user_info_follow_state, "field 'mTvFollowState'");
    target.mTvFollowState = finder.castView(view, R.id.frag_user_info_follow_state, "field 'mTvFollowState'");
    view = finder.findRequiredView(source, R.id.frag_user_info_follow_add, "field 'mFollowAdd'");
    target.mFollowAdd = view;
    // The four tab and list views below only need click handling, so they are looked up without
    // being stored, and unbind has no field to clear for them.
    view = finder.findRequiredView(source, R.id.frag_user_info_following, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.frag_user_info_follower, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.frag_user_info_collection, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.frag_user_info_video, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment keeps no references to
   * views of a destroyed layout; the listeners stay on the views themselves.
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
    target.mBtnFollow = null;
    target.mTvFollowState = null;
    target.mFollowAdd = null;
  }
}
