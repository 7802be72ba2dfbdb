/*
 * Holds string keys for message-subscription and visitor-configuration notifications; each value
 * is spelled exactly like its constant name.
 */
package com.android.business.common;

public class BaseKey {
  // 消息推送订阅状态变化提示消息
  public static final String KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED =
          "KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED";

  //访客推送配置更新
  public static final String KEY_MESSAGE_VISITOR_CONFIG_UPDATE =
          "KEY_MESSAGE_VISITOR_CONFIG_UPDATE";
}
