/*
 * POI search parameters with chainable setters; the page number and page size default to 0 and the
 * bounds default to null.
 */
package map.model;

import java.util.List;

/**
 * @Description POI搜索参数
 */
public class PoiSearchOptions {
    private int pageNum;
    private int pageSize;
    /**
     * The list is stored as given, not copied, so later changes the caller makes to it are visible
     * here.
     */
    private List<LatLng2> bounds;

    public int getPageNum() {
        return pageNum;
    }

    public List<LatLng2> getBounds() {
        return bounds;
    }

    public int getPageSize() {
        return pageSize;
    }

    public PoiSearchOptions setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiSearchOptions setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public PoiSearchOptions setBounds(List<LatLng2> bounds) {
        this.bounds = bounds;
        return this;
    }
}
