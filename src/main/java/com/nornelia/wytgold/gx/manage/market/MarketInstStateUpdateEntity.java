package com.nornelia.wytgold.gx.manage.market;

/**
 * A changed trade state of one instrument, carried by MarketStateEvent.
 */
public class MarketInstStateUpdateEntity {
    private String instID;
    /**
     * MarketParseUtils.getQuotationType of the instrument.
     */
    private int type;
    /**
     * MarketParseUtils.getTradeState code, 0–11, or -1 when unknown.
     */
    private int tradeState;

    public String getInstID() {
        return instID;
    }

    public void setInstID(String instID) {
        this.instID = instID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTradeState() {
        return tradeState;
    }

    public void setTradeState(int tradeState) {
        this.tradeState = tradeState;
    }
}
