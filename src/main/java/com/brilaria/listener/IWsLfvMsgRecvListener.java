package com.brilaria.listener;

import com.brilaria.common.IListener;
import com.brilaria.model.MsgModel;

import java.util.List;
import java.util.Map;

/**
 * Receives every frame (reply or push) of the key it is registered under, with the body decoded
 * into one record or a record list of string fields; called on the main thread.
 */
public interface IWsLfvMsgRecvListener extends IListener {
    void onReceivedLfv(String key, Map<String, String> fields, MsgModel msgModel);

    void onReceivedLfv(String key, List<Map<String, String>> records, MsgModel msgModel);
}
