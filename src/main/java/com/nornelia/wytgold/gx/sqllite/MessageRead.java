/*
 * LitePal row holding one message's read state. Every setter returns the same object so calls can
 * be chained, for example new MessageRead().setMessageId(id).setRead(1).
 */
package com.nornelia.wytgold.gx.sqllite;

import org.litepal.crud.LitePalSupport;

public class MessageRead extends LitePalSupport {

    public String getNotifyBusiType() {
        return notifyBusiType;
    }

    public MessageRead setNotifyBusiType(String notifyBusiType) {
        this.notifyBusiType = notifyBusiType;
        return this;
    }

    private String notifyBusiType;

    private String messageId;

    private int isRead;

    private String MessageDate;

    public String getMessageId() {
        return messageId;
    }

    public MessageRead setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    /**
     * The read flag is an int, not a boolean; it is stored and returned as given, so its values
     * are set by callers.
     */
    public int isRead() {
        return isRead;
    }

    public MessageRead setRead(int read) {
        isRead = read;
        return this;
    }

    public String getMessageDate() {
        return MessageDate;
    }

    public MessageRead setMessageDate(String messageDate) {
        MessageDate = messageDate;
        return this;
    }


}
