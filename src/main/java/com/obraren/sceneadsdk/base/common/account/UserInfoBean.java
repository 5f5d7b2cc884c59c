package com.obraren.sceneadsdk.base.common.account;

/**
 * 金币接口返回的用户信息：用户的金币，和这次发的奖励金币（签到等）。
 */
public class UserInfoBean {

    /**
     * Null until set. awardCoin and awarDtime default to 0.
     */
    private CoinBean userCoin;
    /** 这次奖励的金币数 */
    private int awardCoin;
    /** 奖励的倍数（金币弹窗里用） */
    private int awarDtime;

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(CoinBean userCoin) {
        this.userCoin = userCoin;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public int getAwarDtime() {
        return awarDtime;
    }

    public void setAwarDtime(int awarDtime) {
        this.awarDtime = awarDtime;
    }
}
