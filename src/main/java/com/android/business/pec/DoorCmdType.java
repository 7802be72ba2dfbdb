/*
 * Holds the int codes of the door commands passed to setDoorCmd, plus a source-only annotation
 * that lets lint check ints against a subset of these codes.
 */
package com.android.business.pec;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DoorCmdType {
    // 编程(门自由进出)
    public static final int DOOR_CMD_PROGARM = 0;
    // 打开门常开并解决端锁
    public static final int DOOR_CMD_OPEN = 5;
    // 关闭端锁并取消常开
    public static final int DOOR_CMD_CLOSE = 6;
    // 打开门锁
    public static final int DOOR_CMD_ALWAYS_OPEN = 7;
    // 关闭门锁
    public static final int DOOR_CMD_ALWAYS_CLOSE = 8;
    // 节假日打开磁力锁
    public static final int DOOR_CMD_HOLIDAY_MAG_OPEN = 9;
    // 节假日重新使用磁力锁
    public static final int DOOR_CMD_HOLIDAY_MAG_CLOSE = 10;
    // 重新登录(待确定)
    public static final int DOOR_CMD_RESET = 11;
    // 主机常开
    public static final int DOOR_CMD_HOST_ALWAYS_OPEN = 12;
    // 主机关闭常开
    public static final int DOOR_CMD_HOST_ALWAYS_CLOSE = 13;

    @IntDef({DOOR_CMD_PROGARM, DOOR_CMD_OPEN, DOOR_CMD_CLOSE, DOOR_CMD_ALWAYS_OPEN
    , DOOR_CMD_ALWAYS_CLOSE, DOOR_CMD_HOLIDAY_MAG_OPEN, DOOR_CMD_HOLIDAY_MAG_CLOSE
    , DOOR_CMD_HOST_ALWAYS_OPEN, DOOR_CMD_HOST_ALWAYS_CLOSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CmdType {

    }
}
