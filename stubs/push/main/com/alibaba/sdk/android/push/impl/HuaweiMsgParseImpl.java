// Stand-in for the Ali cloud push Huawei channel: parses Huawei notifications for Ali push.
package com.alibaba.sdk.android.push.impl;

public class HuaweiMsgParseImpl {
}
