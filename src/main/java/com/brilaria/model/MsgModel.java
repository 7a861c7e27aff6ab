package com.brilaria.model;

/**
 * One WebSocket frame (request, reply or push); WsManager maps it to and from the JSON wire form.
 */
public class MsgModel {
    /**
     * 0 = success; otherwise an error, with {"RspMsg": ...} as body
     */
    public int optionCode;

    public String sSerialNo;

    /**
     * 加密模式
     */
    public char cEncryptMode = '0';

    /**
     * 交易所编码; push listeners are registered under it
     */
    public String sExchCode;

    /**
     * '0' request, '1' reply, '2' push
     */
    public char cMsgType = '0';

    public String sUserID;

    public String sSessionID;

    /**
     * Body as JSON text: the request body when sending, the received body otherwise.
     */
    public String sSrcJsonMsg;

    /**
     * UTF-8 bytes of a received body.
     */
    public byte[] arrCleanBody;

    /**
     * Encrypted body; stays null (encryption mode '0' only).
     */
    public byte[] arrClipherBody;

    /**
     * Key of the pending request a reply belongs to: the serial number, which a reply repeats.
     */
    public String getCacheKey() {
        return sSerialNo;
    }
}
