package com.android.business.adapter.visitorexp;

import com.android.business.entity.VisitorConfigInfo;
import com.android.business.entity.VisitorInfo;
import com.android.business.entity.VisitorQRCodeInfo;
import com.android.business.entity.VisitorQueryBean;
import com.android.business.entity.VisitorQueryInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 访客转发适配器接口
 * 定义了访客相关功能的转发
 */
public interface VisitorAdapterInterface {

  /**
   * 生成访客二维码码字串
   *
   * @return
   */
  VisitorQRCodeInfo generateVisitorQRCodeInfo() throws BusinessException;

  /**
   * 查询APP用户访客被访历史记录
   *
   * @return
   */
  List<VisitorInfo> queryAppUserVisitorRecords() throws BusinessException;

  /**
   * 清理过期访客二维码
   *
   * @return
   */
  boolean clearOverdueVisitor() throws BusinessException;

  /**
   * 创建访客
   *
   * @return
   */
  String createVisitor(VisitorInfo visitorInfo) throws BusinessException;

  /**
   * 修改访客
   *
   * @return
   */
  String updateVisitor(VisitorInfo visitorInfo) throws BusinessException;

  /**
   * 根据访客id查询访客
   *
   * @param id
   * @return
   */
  VisitorInfo queryVisitor(String id) throws BusinessException;

  /**
   * 根据查询条件查询访客
   *
   * @param queryInfo
   * @return
   */
  List<VisitorInfo> queryVisitors(VisitorQueryInfo queryInfo) throws BusinessException;

  /**
   * 查询访客信息列表
   *
   * @param queryBean
   * @return
   */
  List<VisitorInfo> queryVisitorsList(VisitorQueryBean queryBean) throws BusinessException;

  /**
   * 根据查询条件查询访客历史记录
   *
   * @return
   */
  List<VisitorInfo> queryVisitorRecords(VisitorQueryInfo queryInfo) throws BusinessException;

  /**
   * 更新访客配置信息
   *
   * @param visitorConfigInfo
   * @return
   */
  boolean updateVisitorConfigInfo(VisitorConfigInfo visitorConfigInfo) throws BusinessException;

  /**
   * 查询访客配置
   *
   * @return
   */
  VisitorConfigInfo queryVisitorConfigInfo() throws BusinessException;
}
