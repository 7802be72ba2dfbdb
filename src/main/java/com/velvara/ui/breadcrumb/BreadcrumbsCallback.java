/*
 * Empty interface held by BreadcrumbsAdapter and passed through by BreadcrumbsView's callback
 * accessors.
 */
package com.velvara.ui.breadcrumb;

public interface BreadcrumbsCallback {
}
