/*
 * Plain holder for one grating entry: a numeric id, a name, an optional GratingMap and a nullable
 * selection flag.
 */
package com.android.dahua.map.grating

import com.android.business.entity.emap.GratingMap

class GratingItem {
    var id : Int = 0

    var name : String? = null

    // The cover id is accepted but not stored.
    fun setCoverId(coverId: String?) {
    }

    var gratingMap: GratingMap? = null

    var selected: Boolean? = null

    constructor() {}
    /**
     * The full constructor sets selected to false, while the empty one leaves it null.
     */
    constructor(id: Int, name: String, coverId: String, gratingMap: GratingMap?) {
        this.id = id
        this.name = name
        this.gratingMap = gratingMap
        selected = false
    }
}
