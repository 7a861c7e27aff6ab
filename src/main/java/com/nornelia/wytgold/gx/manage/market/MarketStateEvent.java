/*
 * Carries a MarketInstStateUpdateEntity from MarketParseUtils to MarketManager.triggerEvent when
 * trade state changes.
 */
package com.nornelia.wytgold.gx.manage.market;

public class MarketStateEvent {
    MarketInstStateUpdateEntity mEntity;

    public MarketInstStateUpdateEntity getEntity() {
        return mEntity;
    }

    public void setEntity(MarketInstStateUpdateEntity entity) {
        mEntity = entity;
    }
}
