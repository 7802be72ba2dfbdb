// Stand-in for a Huawei push message.
package com.huawei.hms.push;

public class RemoteMessage {
}
