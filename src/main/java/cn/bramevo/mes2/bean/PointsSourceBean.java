/*
 * Describes a data source host for measuring points and formats it for display.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

/**
 * @Description 测点服务点
 */
public class PointsSourceBean {
    private String id;
    private String dataSourceName;
    private String dataSource;
    private String port;
    private int state;

    public String getId() {
        return id;
    }
    public String getDataSourceName() {
        return dataSourceName;
    }
    public String getDataSource() {
        return dataSource;
    }
    public String getPort() {
        return port;
    }
    public int getState() {
        return state;
    }
    @Override
    public String toString() {
        // Builds "host:port/name" and leaves out ":port" when port is empty, e.g. "srv", "8080",
        // "A" gives "srv:8080/A". dataSource must not be null, because StringBuffer cannot start
        // from null.
        StringBuffer buffer = new StringBuffer(dataSource);
        if (!TextUtils.isEmpty(port)) {
            buffer.append(":").append(port);
        }
        buffer.append("/").append(dataSourceName);

        return buffer.toString();
    }
}
