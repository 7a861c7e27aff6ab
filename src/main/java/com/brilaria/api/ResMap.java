/*
 * Carries a decoded response's header fields and its body as text. WSUtils.msgModelToMap fills it,
 * turning the encryption mode and message type chars into one-character strings.
 */
package com.brilaria.api;

import java.io.Serializable;

public class ResMap implements Serializable {

    public int optionCode; //操作码

    public String sSerialNo;

    /**
     * 加密模式
     */
    public String cEncryptMode;

    /**
     * 交易所编码
     */
    public String sExchCode;

    /**
     * 统一消息类型
     */
    public String cMsgType;

    /**
     * 用户在交易所的账号
     */
    public String sUserID;

    /**
     * 用户会话标识
     */
    public String sSessionID;

    public String arrCleanBody; // 响应体字节转成的字符串


}
