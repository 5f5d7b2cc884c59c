// Stand-in for the ByteDance UROI ad-stats SDK's enums (not served): the types only, no values are named by the app.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {

    public enum ADN {
    }

    public enum Channel {
    }

    public enum Operate {
    }

    public enum UnionType {
    }
}
