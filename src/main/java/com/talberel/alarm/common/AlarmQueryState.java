/*
 * Mutable holder for the alarm list's ids, names, keyword, sort field and options, deal-type
 * filters, paging and selected items. All fields are public and start at null or 0.
 */
package com.talberel.alarm.common;

import java.util.List;

public class AlarmQueryState {
    public List<String> ids;
    public List<String> names;
    public String keyword;
    public String sortField;
    public List<DealwithTypeOption> filters;
    public List<ValueOption> sortOptions;
    public int pageIndex;
    public int pageSize;
    public List<SelectableItem> selectedItems;
}
