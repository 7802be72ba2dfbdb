/*
 * Contract for fetching the temperature at one point of a device channel.
 */
package com.android.business.adapter.temperature;

import com.android.business.entity.TemperatureInfo;
import com.android.business.exception.BusinessException;

public interface TemperatureInterface {
    TemperatureInfo getPointTemperature(int id,int channelNo, String deviceCode, float nX, float nY, float imgWidth, float imgHeight) throws BusinessException;
}
