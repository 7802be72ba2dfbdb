package com.android.dahuatech.facehousecomponent.channel

import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbilityIndex
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants
import com.talberel.uicommonlib.base.BaseActivity

/**
 * Picks face channels in the org tree: "face_check_type" 1 the picture-compare tree
 * (FACERECONGNITION_SINGLEMODE), otherwise the face tree (FACERECONGNITION). The tree posts the
 * picked channels under its type; the page closes when the tree is done.
 */
class ChannelSelectActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_face_channel_select)
    }

    override fun initView() {
        val treeType = if (intent.getIntExtra(FaceModuleConstants.KEY_FACE_CHECK_TYPE, FaceModuleConstants.CHECK_FACE_BY_FEATURE)
            == FaceModuleConstants.CHECK_FACE_BY_PIC) "FACERECONGNITION_SINGLEMODE" else "FACERECONGNITION"
        val fragment = FaceHouseComponentAbilityIndex.getOrganizTreeFrameFragment(treeType) { finish() } ?: return
        supportFragmentManager.beginTransaction().replace(R.id.fl_channel_select, fragment).commit()
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}
