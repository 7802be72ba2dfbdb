package com.mm.dss.webservice.model;

/**
 * 实体类的标记接口
 */
public abstract interface ModelEntity {
}
