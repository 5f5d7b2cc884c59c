package com.obraren.sceneadsdk.base.common.account;

/**
 * 用户的金币
 */
public class CoinBean {

    /**
     * Whole coins only; stays 0 until set.
     */
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
