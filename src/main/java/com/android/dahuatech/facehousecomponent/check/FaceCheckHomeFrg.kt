/*
 * Home screen fragment that links three face-check entries to their activities. initView inflates
 * the layout, and initListener then wires the title bar and three text buttons; it calls
 * requireView, so it must run after the view exists. Both search buttons open DBCheckActivity and
 * differ only by the face_check_db_type extra: 1 for the person button, 4 for the snap button.
 */
package com.android.dahuatech.facehousecomponent.check

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.check.db.DBCheckActivity
import com.android.dahuatech.facehousecomponent.check.db.FaceDBManagerActivity
import com.velvara.ui.title.CommonTitle
import com.talberel.uicommonlib.base.BaseFragment

class FaceCheckHomeFrg : BaseFragment() {
    override fun initListener() {
        // Title click index 0 finishes the host activity; any other index is ignored.
        requireView().findViewById<CommonTitle>(R.id.ct_action_bar).setOnTitleClickListener { i ->
            when (i) {
                0 -> this.activity?.finish()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_person_db_search).setOnClickListener {
            val intent = Intent(this.activity, DBCheckActivity::class.java)
            intent.putExtra("face_check_db_type", 1)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_snap_db_search).setOnClickListener {
            val intent = Intent(this.activity, DBCheckActivity::class.java)
            intent.putExtra("face_check_db_type", 4)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_person_db_manager).setOnClickListener {
            val intent = Intent(this.activity, FaceDBManagerActivity::class.java)
            startActivity(intent)
        }
    }

    override fun initData() {
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        // Inflates with a null parent, so the root element's layout params are not applied;
        // returns null when the inflater is null.
        return inflater?.inflate(R.layout.fragment_face_check_home, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
