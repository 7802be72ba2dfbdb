/*
 * Single-method callback that hands a DataInfo object to implementers.
 */
package app.channel.listener;

import com.android.business.entity.DataInfo;

public interface DataInfoListener {

    void onDataInfoReceived(DataInfo dataInfo);
}
