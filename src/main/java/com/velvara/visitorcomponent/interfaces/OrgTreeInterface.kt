package com.velvara.visitorcomponent.interfaces

/**
 * A single callback that asks the host to show the page at a given index.
 */
interface OrgTreeInterface {
    fun onPageSelected(index: Int)
}
