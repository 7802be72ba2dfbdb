/*
 * Asks a device for the temperature at one image point of a channel by wrapping an
 * id/method/params JSON object inside a DMS transport request, then reads the device's JSON reply.
 * Session fields come from ClientSession, and the request goes through the mobile API of
 * DataAdapterExpressImpl to the path held in DMS_DEVICE_TRANSPORT, which the constructor sets. The
 * result carries the rounded average temperature, its unit and the point and image size passed in.
 * It is null when the reply is missing, reports no success, or cannot be parsed.
 */
package com.android.business.adapter.temperature;

import app.core.common.api.ClientSession;
import app.core.common.api.ResponseUnwrapper;

import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.entity.TemperatureInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterexpress_new.bean.DMSDeviceTransportDataParam;
import com.talberel.autonet.dataadapterexpress_new.bean.DMSDeviceTransportDataResp;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class TemperatureImpl implements TemperatureInterface {
    /**
     * Holder class: the shared instance is created when getInstance first touches it.
     */
    static class Instance {
        static TemperatureImpl instance = new TemperatureImpl();
    }

    public static TemperatureInterface getInstance() {
        return Instance.instance;
    }


    public TemperatureImpl() {
        DMS_DEVICE_TRANSPORT = "/admin/API/DMS/Device/TransportData";
    }

    /******************************
     * 获取对应测温点的温度
     * @param id : 接口id
     * @param channelNo : 通道号
     * @param deviceCode 设备编码
     */
    @Override
    public TemperatureInfo getPointTemperature(int id, int channelNo, String deviceCode, float nX, float nY, float imgWidth, float imgHeight) throws BusinessException {
        DMSDeviceTransportDataParam pParam = new DMSDeviceTransportDataParam();

        // The four session fields are read from the ClientSession singleton on every call, so they
        // reflect the current session.
        pParam.clientMac = ClientSession.getInstance().getClientMac();
        pParam.clientPushId = ClientSession.getInstance().getClientPushId();
        pParam.clientType = ClientSession.getInstance().getClientType();
        pParam.project = ClientSession.getInstance().getProject();

        pParam.method = "DMS.Device.TransportData";
        DMSDeviceTransportDataParam.DataBean dataBean = new DMSDeviceTransportDataParam.DataBean();

        // The same path goes both into the body and to the call at the end of the method.
        dataBean.optional = "/admin/API/DMS/Device/TransportData";
        dataBean.deviceCode = deviceCode;

        pParam.data = dataBean;
        //构造inputData
        JSONObject obj = new JSONObject();
        // org.json rejects NaN or infinite numbers here; the exception is only logged, and the
        // request is sent with whatever fields were already added.
        try {
            obj.put("id", id);
            obj.put("method", "dev.getPointTemper");
            JSONObject paramsJO = new JSONObject();
            paramsJO.put("ChnlNo", channelNo);
            paramsJO.put("DevID", deviceCode);
            // Only the point coordinates reach the device; imgWidth and imgHeight are just copied
            // into the result.
            paramsJO.put("nX", nX);
            paramsJO.put("nY", nY);
            obj.put("params", paramsJO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pParam.data.inputData = obj.toString();

        DMSDeviceTransportDataResp response = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().dMSDeviceTransportData(DMS_DEVICE_TRANSPORT, pParam));
        if (null != response) {
            DMSDeviceTransportDataResp.DataBean dataRepBean = response.data;
            if (dataRepBean != null && dataRepBean.outputData != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(dataRepBean.outputData);
                    // optBoolean yields false when "result" is absent, so such a reply also ends
                    // in null.
                    if (jsonObject.optBoolean("result")) {
                        // The id echoed in the reply becomes the description of the result.
                        String desc = jsonObject.optString("id");
                        // getJSONObject and getDouble throw when "params" or "TemperAver" is
                        // missing; the catch below then leads to null. A missing unit defaults to
                        // 0.
                        JSONObject params = jsonObject.getJSONObject("params");
                        //平均温度
                        double averageTemperature = params.getDouble("TemperAver");
                        //温度单位
                        int unit = params.optInt("TemperUnit");
                        BigDecimal average = new BigDecimal(averageTemperature);
                        // One decimal, half up: an average of 36.47 becomes 36.5.
                        double roundedAverage = average.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        return new TemperatureInfo(desc,
                                roundedAverage, unit, nX, nY, imgWidth, imgHeight);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Public and non-final; set by the constructor and read as the request path.
     */
    public String DMS_DEVICE_TRANSPORT;

}
