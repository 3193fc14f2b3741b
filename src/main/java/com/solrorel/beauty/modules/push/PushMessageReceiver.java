package com.solrorel.beauty.modules.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushConsts;
import com.solrorel.beauty.event.MessageBadgeEvent;
import com.solrorel.beauty.model.bean.PushMessageCount;
import com.solrorel.beauty.utils.GsonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the payloads the push service delivers: the unread message counts, posted as they are
 * and as a badge with their total.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only payload broadcasts are handled. Other push service actions are ignored.
        if (intent.getIntExtra(PushConsts.CMD_ACTION, 0) == PushConsts.GET_MSG_DATA) {
            byte[] payload = intent.getByteArrayExtra("payload");
            PushMessageCount messageCount = GsonUtil.fromJson(PushMessageCount.class, new String(payload));
            int total = 0;
            // The badge total is the sum of all counts. For example, 2, 0 and 3 give 5, and a
            // total of 0 posts the badge with false.
            for (int count : messageCount.getMsg_count()) {
                total += count;
            }
            EventBus.getDefault().post(messageCount);
            EventBus.getDefault().post(new MessageBadgeEvent(total > 0, total));
        }
    }
}
