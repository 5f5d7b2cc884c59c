// Stand-in for a Getui command result (SDK not served).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
