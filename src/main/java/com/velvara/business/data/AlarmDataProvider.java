/*
 * Creates one CachedAlarmDataSource per provider and returns that same instance from
 * getDataSource.
 */
package com.velvara.business.data;

public class AlarmDataProvider {

    private AlarmDataSource dataSource;

    public AlarmDataProvider() {
        dataSource = new CachedAlarmDataSource();

    }

    public AlarmDataSource getDataSource() {
        return dataSource;
    }


}
