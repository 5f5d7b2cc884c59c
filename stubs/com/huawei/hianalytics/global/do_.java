// Stand-in for the Huawei HiAnalytics SDK's global base class (not served): no members are used.
package com.huawei.hianalytics.global;

public class do_ {
}
