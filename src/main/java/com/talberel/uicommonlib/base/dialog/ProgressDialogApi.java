/*
 * Empty marker interface with no methods; the progress dialog helper implements it.
 */
package com.talberel.uicommonlib.base.dialog;

public interface ProgressDialogApi {
}
