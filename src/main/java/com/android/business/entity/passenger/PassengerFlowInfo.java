/*
 * Holds passenger-flow figures as lists of strings per time slot and channel, plus entered and
 * exited totals. Each list is stored and returned as given, and every count is text, so readers
 * must parse the numbers themselves.
 */
package com.android.business.entity.passenger;

import java.util.List;

/**
 * Passenger-flow counts per time slot (entered, exited, held) and their totals.
 */
public class PassengerFlowInfo {
    /**
     * Nothing here makes the lists the same length, so code that reads them by a shared index must
     * check each size first.
     */
    private List<String> dateList;
    private List<String> recordDateList;
    private List<String> channelNameList;
    private List<String> enteredSubtotalList;
    private List<String> exitedSubtotalList;
    private List<String> holdTotalList;
    /**
     * Totals are set separately and are not summed from the subtotal lists, so they can differ
     * from them; with subtotals "3" and "4", the total is whatever was set, not necessarily "7".
     */
    private String enteredTotal;
    private String exitedTotal;

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<String> getRecordDateList() {
        return recordDateList;
    }

    public void setRecordDateList(List<String> recordDateList) {
        this.recordDateList = recordDateList;
    }

    public List<String> getChannelNameList() {
        return channelNameList;
    }

    public void setChannelNameList(List<String> channelNameList) {
        this.channelNameList = channelNameList;
    }

    public List<String> getEnteredSubtotalList() {
        return enteredSubtotalList;
    }

    public void setEnteredSubtotalList(List<String> enteredSubtotalList) {
        this.enteredSubtotalList = enteredSubtotalList;
    }

    public List<String> getExitedSubtotalList() {
        return exitedSubtotalList;
    }

    public void setExitedSubtotalList(List<String> exitedSubtotalList) {
        this.exitedSubtotalList = exitedSubtotalList;
    }

    public List<String> getHoldTotalList() {
        return holdTotalList;
    }

    public void setHoldTotalList(List<String> holdTotalList) {
        this.holdTotalList = holdTotalList;
    }

    public String getEnteredTotal() {
        return enteredTotal;
    }

    public void setEnteredTotal(String enteredTotal) {
        this.enteredTotal = enteredTotal;
    }

    public String getExitedTotal() {
        return exitedTotal;
    }

    public void setExitedTotal(String exitedTotal) {
        this.exitedTotal = exitedTotal;
    }
}
