package com.brilaria.listener;

import com.brilaria.common.IListener;
import com.brilaria.model.MsgModel;

/**
 * Receives the reply to one asyncSend request, on the main thread.
 */
public interface IWsMsgRecvListener extends IListener {
    /**
     * @return true when done, which drops the pending request; false keeps listening
     */
    boolean onReceivedMsg(MsgModel msgModel);
}
