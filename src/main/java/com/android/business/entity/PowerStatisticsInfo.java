/*
 * Holds power figures, with the daily value as comma-separated text and the month and total values
 * as doubles. getDailyPowerDoubles returns null for null or empty text, and otherwise splits the
 * text and parses each piece.
 */
package com.android.business.entity;

import android.text.TextUtils;

public class PowerStatisticsInfo extends DataInfo{

    private String dailyPower;// 1天内功耗
    private double monthPower;// 1月内功耗
    private double totalPower;// 总计功耗

    public String getDailyPower() {
        return dailyPower;
    }
    public double[] getDailyPowerDoubles(){
        if (TextUtils.isEmpty(dailyPower)){
            return null;
        }

        String[] temStrs = dailyPower.split(",");
        double[] temDoubles = new double[temStrs.length];
        for (int i=0;i<temDoubles.length;i++){
            // Each piece is parsed as a float and widened to double, so "1.5,2" gives [1.5, 2.0]
            // at float precision. A piece that is not a number throws NumberFormatException.
            temDoubles[i] = Float.parseFloat(temStrs[i]);
        }

        return temDoubles;
    }
    public double getMonthPower() {
        return monthPower;
    }

    public double getTotalPower() {
        return totalPower;
    }

    public void setDailyPower(String dailyPower) {
        this.dailyPower = dailyPower;
    }

    public void setMonthPower(double monthPower) {
        this.monthPower = monthPower;
    }

    public void setTotalPower(double totalPower) {
        this.totalPower = totalPower;
    }
}
