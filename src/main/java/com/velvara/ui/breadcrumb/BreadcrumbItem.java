/*
 * Empty serializable item type, letting BreadcrumbsView save its item list as a Serializable.
 */
package com.velvara.ui.breadcrumb;

import java.io.Serializable;

public class BreadcrumbItem implements Serializable {
}
