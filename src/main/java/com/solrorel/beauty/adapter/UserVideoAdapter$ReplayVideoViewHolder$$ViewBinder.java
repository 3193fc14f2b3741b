/*
 * Wires a ReplayVideoViewHolder to the views of its inflated row. bind looks up each required id
 * under source, casts the view to the holder field's type and stores it. It then attaches a click
 * handler to the replay button that forwards to the holder's onClick. unbind nulls the same eleven
 * fields so the holder stops referencing the row. The description strings passed with each lookup
 * only name the field or method in the error raised when an id is missing or has the wrong type.
 */
package com.solrorel.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class UserVideoAdapter$ReplayVideoViewHolder$$ViewBinder<T extends UserVideoAdapter.ReplayVideoViewHolder> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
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
		// userInfoView is declared as a plain View, so the found view is stored without castView.
		target.userInfoView = view;
		view = finder.findRequiredView(source, R.id.item_video_replay_tv_praise_count, "field 'tvPraiseCount'");
		target.tvPraiseCount = finder.castView(view, R.id.item_video_replay_tv_praise_count, "field 'tvPraiseCount'");
		view = finder.findRequiredView(source, R.id.item_video_replay_tv_viewer_count, "field 'tvViewerCount'");
		target.tvViewerCount = finder.castView(view, R.id.item_video_replay_tv_viewer_count, "field 'tvViewerCount'");
		view = finder.findRequiredView(source, R.id.item_video_replay_tv_video_time, "field 'tvVideoTime'");
		target.tvVideoTime = finder.castView(view, R.id.item_video_replay_tv_video_time, "field 'tvVideoTime'");
		// The button is not kept in a field; it is looked up only to receive the listener, which
		// captures target.
		view = finder.findRequiredView(source, R.id.item_video_replay_btn_replay, "method 'onClick'");
		// DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
		// handled, so a fast double tap reaches target.onClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onClick(view);
			}
		});
	}

	@Override
	public void unbind(T target)
	{
		// Each field assigned in bind is reset to null, so a holder kept after its row is gone
		// holds no views.
		target.imgHeader = null;
		target.imgVideo = null;
		target.tvNick = null;
		target.tvTitle = null;
		target.tvWatchCount = null;
		target.imgTalentSign = null;
		target.tvLikeCount = null;
		target.userInfoView = null;
		target.tvPraiseCount = null;
		target.tvViewerCount = null;
		target.tvVideoTime = null;
	}

}
