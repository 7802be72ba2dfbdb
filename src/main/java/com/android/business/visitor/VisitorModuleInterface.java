/*
 * Declares the synchronous visitor calls to the platform: creating and updating a visitor,
 * clearing overdue ones, reading and writing the visitor settings, several record queries, one
 * visitor by id and a QR code. Every call can fail with BusinessException; VisitorModuleProxy
 * wraps some of them for background use.
 */
package com.android.business.visitor;

import com.android.business.entity.VisitorConfigInfo;
import com.android.business.entity.VisitorInfo;
import com.android.business.entity.VisitorQRCodeInfo;
import com.android.business.entity.VisitorQueryBean;
import com.android.business.entity.VisitorQueryInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Visitor passes on the platform: create, update, query, records, settings and QR code.
 */
public interface VisitorModuleInterface {
    /**
     * Returns a String from the platform rather than the stored VisitorInfo.
     */
    String createVisitor(VisitorInfo visitorInfo) throws BusinessException;

    String updateVisitor(VisitorInfo visitorInfo) throws BusinessException;

    boolean clearOverdueVisitor() throws BusinessException;

    VisitorConfigInfo queryVisitorConfigInfo() throws BusinessException;

    boolean updateVisitorConfigInfo(VisitorConfigInfo visitorConfigInfo) throws BusinessException;

    List<VisitorInfo> queryVisitors(VisitorQueryInfo queryInfo) throws BusinessException;

    /**
     * Takes a VisitorQueryBean, unlike queryVisitors and queryVisitorRecords, which take a
     * VisitorQueryInfo.
     */
    List<VisitorInfo> queryHistoryRecords(VisitorQueryBean queryInfo) throws BusinessException;

    /**
     * Takes no filter at all.
     */
    List<VisitorInfo> queryAppUserVisitorRecords() throws BusinessException;

    List<VisitorInfo> queryVisitorRecords(VisitorQueryInfo queryInfo) throws BusinessException;

    VisitorInfo queryVisitor(String visitorId) throws BusinessException;

    VisitorQRCodeInfo generateVisitorQRCodeInfo() throws BusinessException;
}
