/*
 * Binds a VideoViewHolder to its row the same way the replay holder is bound, but it has no
 * replay-specific text views and no click target. bind resolves eight required ids under source
 * and casts each view to its field's type. unbind sets those eight fields back to null. A missing
 * or mistyped id makes bind fail, with the field named in the description string.
 */
package com.solrorel.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

public class UserVideoAdapter$VideoViewHolder$$ViewBinder<T extends UserVideoAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.item_video_img_header, "field 'imgHeader'");
		target.imgHeader = finder.castView(view, R.id.item_video_img_header, "field 'imgHeader'");
		view = finder.findRequiredView(source, R.id.item_video_img_video, "field 'imgVideo'");
		target.imgVideo = finder.castView(view, R.id.item_video_img_video, "field 'imgVideo'");
		view = finder.findRequiredView(source, R.id.item_video_tv_nick, "field 'tvNick'");
		target.tvNick = finder.castView(view, R.id.item_video_tv_nick, "field 'tvNick'");
		view = finder.findRequiredView(source, R.id.item_video_tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.item_video_tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.item_video_tv_watch_count, "field 'tvWatchCount'");
		target.tvWatchCount = finder.castView(view, R.id.item_video_tv_watch_count, "field 'tvWatchCount'");
		view = finder.findRequiredView(source, R.id.item_video_talent_sign, "field 'imgTalentSign'");
		target.imgTalentSign = finder.castView(view, R.id.item_video_talent_sign, "field 'imgTalentSign'");
		view = finder.findRequiredView(source, R.id.item_video_tv_like_count, "field 'tvLikeCount'");
		target.tvLikeCount = finder.castView(view, R.id.item_video_tv_like_count, "field 'tvLikeCount'");
		view = finder.findRequiredView(source, R.id.item_video_user_info, "field 'userInfoView'");
		// userInfoView is a plain View, so no cast is needed; the adapter attaches its own click
		// listener to it each time a row is filled with data.
		target.userInfoView = view;
	}

	@Override
	public void unbind(T target) 
	{
		// Clears exactly the fields bind set, so the holder keeps no view references after unbind.
		target.imgHeader = null;
		target.imgVideo = null;
		target.tvNick = null;
		target.tvTitle = null;
		target.tvWatchCount = null;
		target.imgTalentSign = null;
		target.tvLikeCount = null;
		target.userInfoView = null;
	}

}
