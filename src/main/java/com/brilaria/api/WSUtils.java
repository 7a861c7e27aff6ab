/*
 * Static facade over WsManager that forwards connection control, push registration and
 * cancellation unchanged. asyncSend first turns a ReqMsg into the MsgModel that WsManager sends.
 * msgModelToMap turns a received MsgModel back into a ResMap. The two conversions copy the same
 * header fields in opposite directions.
 */
package com.brilaria.api;

import android.content.Context;

import com.brilaria.listener.IWsLfvMsgRecvListener;
import com.brilaria.listener.IWsMsgRecvListener;
import com.brilaria.model.MsgModel;
import com.brilaria.ws.WsManager;

public class WSUtils {
    public static void setStatusHandler(WsManager.WsStatusChangedHandler handler) {
        WsManager.setStatusHandler(handler);
    }

    public static void startConnect(Context context, String url, boolean userProxy, int proxy, int port) {
        WsManager.startConnect(context,url,userProxy,proxy,port);
    }

    public static void stopConnect(Context context) {
        WsManager.stopConnect(context);
    }

    public static void asyncSend(ReqMsg reqMsg, IWsMsgRecvListener listener) {
        MsgModel msgModel = mapToMsgModel(reqMsg);
        WsManager.asyncSend(msgModel, listener);
    }

    public static void registerPushMsg(String key, IWsLfvMsgRecvListener listener){
        WsManager.registerPushMsg(key,listener);
    }

    public static void unRegisterPushMsg(String key){
        WsManager.unRegisterPushMsg(key);
    }
    public static void  unRegisterPushMsg(String key,IWsLfvMsgRecvListener listener){
        WsManager.unRegisterPushMsg(key,listener);
    }

    public static void cancelRequest(MsgModel msgModel) {
        WsManager.cancelRequest(msgModel);
    }

    /**
     * reqMsg 转 msgModel
     *
     * @param reqMsg
     */
    public static MsgModel mapToMsgModel(ReqMsg reqMsg) {
        // Each header field is copied across one by one, and the JSON body goes across as is.
        MsgModel msgModel = new MsgModel();
        msgModel.sSerialNo = reqMsg.sSerialNo;
        // charAt(0) requires cEncryptMode and cMsgType to be non-empty; a ReqMsg built by its
        // constructor has "0" for the message type and ProtocolUtil's mode (initialised to "0"),
        // so only fields cleared afterwards would throw StringIndexOutOfBoundsException.
        msgModel.cEncryptMode = reqMsg.cEncryptMode.charAt(0);
        msgModel.sExchCode = reqMsg.sExchCode;
        msgModel.cMsgType = reqMsg.cMsgType.charAt(0);
        msgModel.sUserID = reqMsg.sUserID;
        msgModel.sSessionID = reqMsg.sSessionID;
        msgModel.sSrcJsonMsg = reqMsg.sSrcJsonMsg;
        return msgModel;
    }

    /**
     * msgModel 转 ResMap
     *
     * @param msgModel
     */
    public static ResMap msgModelToMap(MsgModel msgModel) {
        ResMap resMap = new ResMap();
        resMap.optionCode = msgModel.optionCode;
        resMap.sSerialNo = msgModel.sSerialNo;
        resMap.cEncryptMode = String.valueOf(msgModel.cEncryptMode);
        resMap.sExchCode = msgModel.sExchCode;
        resMap.cMsgType = String.valueOf(msgModel.cMsgType);
        resMap.sUserID = msgModel.sUserID;
        resMap.sSessionID = msgModel.sSessionID;
        // A model with no body leaves resMap.arrCleanBody null rather than an empty string.
        if (msgModel.arrCleanBody != null) {
            resMap.arrCleanBody = new String(msgModel.arrCleanBody);
        }
        return resMap;
    }
}
