/*
 * Builds one RecyclerView list from two sources: a fixed array of three unread counts and a
 * growing list of SysMessage rows. getItemViewType splits positions at ENTRY_COUNT, and
 * onCreateViewHolder picks the layout from that type. onBindViewHolder then fills either an entry
 * row from ENTRY_TITLES and mEntryCounts or a message row through getItem, which shifts the
 * position back by ENTRY_COUNT. Count updates notify only the entry positions they change, while
 * addAll and clear change the message list without notifying.
 */
package com.solrorel.beauty.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solrorel.beauty.R;
import com.solrorel.beauty.dao.SysMessage;
import com.solrorel.beauty.model.bean.UnReadMessageCount;
import com.solrorel.beauty.utils.StringUtil;
import com.solrorel.beauty.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Message tab list: three fixed rows (new fans, likes, comments) with their unread counts, then
 * the system messages, so message i sits at position i + 3.
 */
public class SysMessageAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and read back in onCreateViewHolder.
     */
    private static final int ENTRY = 0;
    private static final int SYS_MESSAGE = 1;
    private static final String[] ENTRY_TITLES = {"新粉丝", "赞", "评论"};
    /**
     * Derived from the title array, so the counts array, the position split and the offset in
     * getItem all follow it if a title is added.
     */
    private static final int ENTRY_COUNT = ENTRY_TITLES.length;

    private List<SysMessage> mSysMessageList = new ArrayList<>();
    /**
     * Indexed like ENTRY_TITLES, so slot i is also adapter position i. Every slot starts at 0,
     * which hides each badge until a count arrives.
     */
    private int[] mEntryCounts = new int[ENTRY_COUNT];

    /**
     * Appends without a notify call, so the caller refreshes the adapter afterwards. A null
     * argument throws from ArrayList.addAll.
     */
    public void addAll(List<SysMessage> sysMessageList) {
        mSysMessageList.addAll(sysMessageList);
    }

    public void clear() {
        mSysMessageList.clear();
    }

    /**
     * Takes an adapter position, not a list index: position 3 maps to message 0. Positions 0 to 2
     * give a negative index and throw.
     */
    public SysMessage getItem(int position) {
        return mSysMessageList.get(position - ENTRY_COUNT);
    }

    public void updateNewFansCount(int count) {
        updateEntryCount(0, count);
    }

    public void updatePriseCount(int count) {
        updateEntryCount(1, count);
    }

    public void updateCommentCount(int count) {
        updateEntryCount(2, count);
    }

    /**
     * Sets all three counts and redraws positions 0 to 2 with a single range notify; the message
     * rows are not redrawn.
     */
    public void updateUnReadMessage(UnReadMessageCount unReadMessageCount) {
        mEntryCounts[0] = unReadMessageCount.getUnread_follower_count();
        mEntryCounts[1] = unReadMessageCount.getUnread_liked_count();
        mEntryCounts[2] = unReadMessageCount.getUnread_comment_count();
        notifyItemRangeChanged(0, ENTRY_COUNT);
    }

    /**
     * position serves both as the array slot and as the adapter position, which works because the
     * entries sit at positions 0 to 2.
     */
    private void updateEntryCount(int position, int count) {
        mEntryCounts[position] = count;
        notifyItemChanged(position);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ENTRY) {
            return new EntryViewHolder(inflater.inflate(R.layout.item_sys_message_entry, parent, false));
        }
        return new SysMessageViewHolder(inflater.inflate(R.layout.item_sys_message, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position) {
        if (holder instanceof EntryViewHolder) {
            EntryViewHolder entryHolder = (EntryViewHolder) holder;
            entryHolder.tvTitle.setText(ENTRY_TITLES[position]);
            int count = mEntryCounts[position];
            entryHolder.tvCount.setText(StringUtil.getMsgCount(count));
            // A count of 0 or less hides the badge, so a reused holder never shows a stale number.
            entryHolder.tvCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        } else {
            SysMessageViewHolder messageHolder = (SysMessageViewHolder) holder;
            // position is at least ENTRY_COUNT here, since only those positions get the message
            // view type.
            SysMessage sysMessage = getItem(position);
            messageHolder.tvTitle.setText(sysMessage.getTitle());
            messageHolder.tvContent.setText(sysMessage.getContent());
            messageHolder.tvTime.setText(TimeUtil.getDisplayTime(sysMessage.getCreated_at()));
            // The state dot is highlighted while the message is unread.
            messageHolder.imgState.setSelected(TextUtils.isEmpty(sysMessage.getRead_at()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 1 and 2 are ENTRY; position 3 and above are SYS_MESSAGE.
        return position < ENTRY_COUNT ? ENTRY : SYS_MESSAGE;
    }

    @Override
    public int getItemCount() {
        // Never below 3, because an empty message list still shows the three entry rows.
        return ENTRY_COUNT + mSysMessageList.size();
    }

    /**
     * Its fields are not private, so the ViewBinder in this package can assign them directly.
     */
    public class EntryViewHolder extends ViewHolder {
        @Bind(R.id.item_sys_entry_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_sys_entry_tv_count)
        TextView tvCount;

        public EntryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SysMessageViewHolder extends ViewHolder {
        @Bind(R.id.item_sys_msg_img_state)
        ImageView imgState;
        @Bind(R.id.item_sys_msg_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_sys_msg_tv_content)
        TextView tvContent;
        @Bind(R.id.item_sys_msg_tv_time)
        TextView tvTime;

        public SysMessageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
