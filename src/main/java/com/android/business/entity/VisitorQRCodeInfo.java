package com.android.business.entity;

/**
 * The QR code of a visitor pass.
 */
public class VisitorQRCodeInfo {
}
