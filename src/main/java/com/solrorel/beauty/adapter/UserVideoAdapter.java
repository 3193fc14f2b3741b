/*
 * Shows a user's videos in a RecyclerView as two kinds of row chosen per item: plain videos and
 * replays. getItemViewType reads each item's replay flag, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder dispatches on the holder class to fill the cover,
 * avatar, name, title, counts and talent badge. Replay rows also show praise, viewer and duration
 * text, plus a replay button whose handler reads the adapter's list by layout position.
 */
package com.solrorel.beauty.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.dao.UserVideo;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.modules.video.activity.VideoReplyActivity;
import com.solrorel.beauty.utils.NetworkUtil;
import com.solrorel.beauty.utils.StringUtil;
import com.solrorel.beauty.utils.TimeUtil;
import com.solrorel.beauty.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class UserVideoAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder>
{
	/**
	 * Backing data for every position; holders index into it directly, so row positions follow its
	 * order.
	 */
	private List<UserVideo> mVideoList = new ArrayList<>();
	
	/**
	 * View type codes returned by getItemViewType and tested in onCreateViewHolder: REPLY rows use
	 * item_video_reply, and VIDEO rows use item_video.
	 */
	private final static int REPLY = 0;
	private final static int VIDEO = 1;
	
	public void addAll(List<UserVideo> videoList)
	{
		mVideoList.addAll(videoList);
		
	}
	
	public void clear()
	{
		mVideoList.clear();
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View itemView;

		// Stays null only for a type other than REPLY or VIDEO, which getItemViewType never
		// returns.
		ViewHolder viewHolder = null;
		if(viewType == VIDEO)
		{
			itemView = layoutInflater.inflate(R.layout.item_video, parent, false);
			viewHolder = new VideoViewHolder(itemView);
		}else if(viewType == REPLY) {
			itemView = layoutInflater.inflate(R.layout.item_video_reply, parent, false);
			viewHolder = new ReplayVideoViewHolder(itemView);
		}		
		return viewHolder;
	}
	
	@Override
	public void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position)
	{	
		// Dispatches on the holder's class rather than on the view type; this gives the same split
		// because each type code creates exactly one holder class.
		if(holder instanceof VideoViewHolder)
		{
			bindVideoHolder((VideoViewHolder)holder, position);
		}else if(holder instanceof ReplayVideoViewHolder) {
			bindReplayVideoHolder((ReplayVideoViewHolder)holder, position);
		}
	}
	
	@Override
	public int getItemViewType(int position)
	{
		UserVideo video = getItem(position);
		// A true replay flag selects REPLY (0) and false selects VIDEO (1); for example, an item
		// whose getIs_replay() is true gets the replay layout.
		return video.getIs_replay() ? REPLY : VIDEO;
	}
	
	private void bindVideoHolder(VideoViewHolder holder,int position)
	{
		UserVideo video = mVideoList.get(position);
		// The item's user supplies the avatar, the name, the talent flag and the id used by the
		// profile click.
		final User user = video.getDao_User();
		final Context context = holder.itemView.getContext();
		// The same loading image serves as both placeholder and error image, so a slow cover load
		// and a failed one look alike.
		Glide.with(context).load(video.getCover_url())
				.placeholder(R.mipmap.bg_home_load)
				.error(R.mipmap.bg_home_load)
				.centerCrop().into(holder.imgVideo);
		// The avatar is center-cropped and then cut to a circle; default_avatar covers both
		// loading and failure.
		Glide.with(context).load(user.getAvatar())
				.placeholder(R.mipmap.default_avatar)
				.error(R.mipmap.default_avatar)
				.centerCrop().bitmapTransform(new CropCircleTransformation(context))
				.into(holder.imgHeader);
		holder.tvNick.setText(user.getName());
		holder.tvTitle.setText(video.getTitle());
		String watchCount = StringUtil.getDisplayCount(video.getViews_count());
		String likeCount = StringUtil.getDisplayCount(video.getFavourites_count());
		holder.tvWatchCount.setText(watchCount);
		holder.tvLikeCount.setText(likeCount);
		// Both branches set visibility because holders are reused; without the else, a recycled
		// row could keep the badge from an earlier talent user.
		if(user.getIs_talent())
		{
			holder.imgTalentSign.setVisibility(View.VISIBLE);
		}else{
			holder.imgTalentSign.setVisibility(View.GONE);
		}
		
		// A new listener is set on every bind and replaces the one from the holder's previous
		// item, so a tap opens the profile of the user now shown.
		holder.userInfoView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				long uid = user.getId();
				UserInfoActivity.start(context, uid);
			}
		});
	}
	private void bindReplayVideoHolder(ReplayVideoViewHolder holder,int position)
	{
		UserVideo video = mVideoList.get(position);
		final User user = video.getDao_User();
		final Context context = holder.itemView.getContext();
		Glide.with(context).load(video.getCover_url())
				.placeholder(R.mipmap.bg_home_load)
				.error(R.mipmap.bg_home_load)
				.centerCrop().into(holder.imgVideo);
		Glide.with(context).load(user.getAvatar())
				.placeholder(R.mipmap.default_avatar)
				.error(R.mipmap.default_avatar)
				.centerCrop().bitmapTransform(new CropCircleTransformation(context))
				.into(holder.imgHeader);
		holder.tvNick.setText(user.getName());
		holder.tvTitle.setText(video.getTitle());
		String watchCount = StringUtil.getDisplayCount(video.getViews_count());
		String likeCount = StringUtil.getDisplayCount(video.getFavourites_count());
		holder.tvWatchCount.setText(watchCount);
		holder.tvLikeCount.setText(likeCount);
		if(user.getIs_talent())
		{
			holder.imgTalentSign.setVisibility(View.VISIBLE);
		}else{
			holder.imgTalentSign.setVisibility(View.GONE);
		}
		
		holder.userInfoView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				long uid = user.getId();
				UserInfoActivity.start(context, uid);
			}
		});
		
		// The praise and viewer texts reuse the favourites and views counts already shown in the
		// like and watch fields.
		String praiseCount = StringUtil.getDisplayCount(video.getFavourites_count());
		// The stored video time is multiplied by 1000 before formatting; for example, 95 becomes
		// 95000.
		String videoTime = TimeUtil.getVideoTime(video.getVideo_time()*1000);
		String viewerCount = StringUtil.getDisplayCount(video.getViews_count());
		
		holder.tvPraiseCount.setText(praiseCount);
		holder.tvVideoTime.setText(videoTime);
		holder.tvViewerCount.setText(viewerCount);
	}
	
	public UserVideo getItem(int position)
	{
		return mVideoList.get(position);
	}
	
	@Override
	public int getItemCount()
	{
		return mVideoList != null ? mVideoList.size() : 0;
	}

	public class VideoViewHolder extends ViewHolder
	{
		@Bind(R.id.item_video_img_header)
		ImageView imgHeader;
		@Bind(R.id.item_video_img_video)
		ImageView imgVideo;
		@Bind(R.id.item_video_tv_nick)
		TextView tvNick;
		@Bind(R.id.item_video_tv_title)
		TextView tvTitle;
		@Bind(R.id.item_video_tv_watch_count)
		TextView tvWatchCount;
		@Bind(R.id.item_video_talent_sign)
		ImageView imgTalentSign;
		@Bind(R.id.item_video_tv_like_count)
		TextView tvLikeCount;
		@Bind(R.id.item_video_user_info)
		View userInfoView;
		
		public VideoViewHolder(@NonNull View itemView)
		{
			super(itemView);
		}
		
	}
	/**
	 * Declared as an inner (non-static) class so that onClick can read the adapter's mVideoList.
	 */
	public class ReplayVideoViewHolder extends ViewHolder
	{
		@Bind(R.id.item_video_img_header)
		ImageView imgHeader;
		@Bind(R.id.item_video_img_video)
		ImageView imgVideo;
		@Bind(R.id.item_video_tv_nick)
		TextView tvNick;
		@Bind(R.id.item_video_tv_title)
		TextView tvTitle;
		@Bind(R.id.item_video_tv_watch_count)
		TextView tvWatchCount;
		@Bind(R.id.item_video_talent_sign)
		ImageView imgTalentSign;
		@Bind(R.id.item_video_tv_like_count)
		TextView tvLikeCount;
		@Bind(R.id.item_video_user_info)
		View userInfoView;
		
		@Bind(R.id.item_video_replay_tv_praise_count)
		TextView tvPraiseCount;
		@Bind(R.id.item_video_replay_tv_viewer_count)
		TextView tvViewerCount;
		@Bind(R.id.item_video_replay_tv_video_time)
		TextView tvVideoTime;
		
		
		public ReplayVideoViewHolder(@NonNull View itemView)
		{
			super(itemView);
		}
		
		/**
		 * Reached through the ViewBinder's debouncing listener on the replay button.
		 */
		@OnClick(R.id.item_video_replay_btn_replay)
		public void onClick(View view)
		{
			// When no network is active, only a short toast is shown and nothing is opened.
			if(!NetworkUtil.isNetworkActive(XmjApplication.getInstance()))
			{
				ToastUtil.showShort(view.getContext(), R.string.not_net_work);
			}else{
				// getLayoutPosition gives the row's current place in the layout, which is used to
				// find the item behind this holder.
				int position = getLayoutPosition();
				UserVideo video = mVideoList.get(position);    
				// Opens the replay screen with the video's id, but only for a non-null item
				// flagged as a replay.
				if(video != null && video.getIs_replay())
				{
					VideoReplyActivity.start(view.getContext(), video.getId());
				}
			}
		}
		
	}
}
