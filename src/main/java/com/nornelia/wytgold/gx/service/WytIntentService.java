/*
 * Receives push SDK callbacks on the GTIntentService base class. A payload is decoded to a String
 * and handed to PushActionUtils.parseActionData, and the client id is kept in the static
 * MyApplication.clientid. Notification arrival and clicks are only logged, and the online-state
 * and command-result callbacks do nothing.
 */
package com.nornelia.wytgold.gx.service;

import android.content.Context;
import android.util.Log;

import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.utils.PushActionUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class WytIntentService extends GTIntentService {

	/**
	 * Android services need a no-argument constructor for the system to create them.
	 */
	public WytIntentService() {

	}

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Log.e("GTIntentService", "接到了透传消息-pid-->" + pid);
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		// 获取透传（payload）数据
		byte[] payload = msg.getPayload();
		// The payload is decoded with the platform default charset, once for the log and again for
		// parsing.
		Log.e("GTIntentService", "接到了透传消息--->" + new String(payload));
		PushActionUtils.parseActionData(context, new String(payload));
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
		// Each new client id replaces the previous value in this static field.
		MyApplication.clientid = clientid;
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
	}

	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
		Log.e("GTIntentService", "接到了通知--->" + message.toString());
	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
		Log.e("GTIntentService", "点击了通知--->" + message.toString());
	}
}
