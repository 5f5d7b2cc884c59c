// Stand-in for a Meizu push status (SDK not served).
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
