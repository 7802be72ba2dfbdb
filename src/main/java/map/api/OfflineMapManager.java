/*
 * Lists offline map cities, both all available and locally stored, as untyped object lists, and
 * registers an offline-map listener.
 */
package map.api;

import java.util.List;

/**
 * @Description 离线地图管理类
 */
public interface OfflineMapManager{

    List<Object> getOfflineCities();

    List<Object> getLocalOfflineCities();

    void setOnOfflineMapListener(OnOfflineMapListener offlineMapListener);

    interface OnOfflineMapListener{

    }
}
