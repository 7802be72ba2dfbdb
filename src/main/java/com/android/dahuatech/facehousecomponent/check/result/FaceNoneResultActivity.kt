/*
 * Shows the screen for a face search that found nothing, and adapts its title and message to the
 * kind of search that led here. The caller passes a picture URL and a search-type code in the
 * intent. initView reads both before it wires any handler, so the register button's click handler
 * sees the stored URL. The search type picks one branch of the title chain. Only the alarm
 * picture-to-picture branch also sets the register button visible, and that button opens the
 * person editor in add mode with the same picture.
 */
package com.android.dahuatech.facehousecomponent.check.result

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants.ALARM_SEARCH_RESULT
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants.EXPRESS_PIC_SEARCH_RESULT
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants.ID_SEARCH_RESULT
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants.INTENT_KEY_GO_EDIT_PERSON_INFO_TYPE
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants.INTENT_KEY_PIC_URL
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants.INTENT_SEARCH_RESULT_KEY
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants.PIC_SEARCH_RESULT
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants.TYPE_OF_EDIT_PERSON_ADD
import com.android.dahuatech.facehousecomponent.edit.FaceEditActivity
import com.velvara.ui.title.CommonTitle
import com.talberel.uicommonlib.base.BaseActivity

class FaceNoneResultActivity : BaseActivity() {
    /**
     * Picture URL from the intent; when it is null or empty, the register button's click does
     * nothing.
     */
    private var mPhotoUrl: String?=null
    /**
     * Search-type code from the intent. It is 0 when the extra is absent, and 0 matches none of
     * the known codes.
     */
    private var mSearchType:Int? = null

    override fun setContentView() {
        setContentView(R.layout.activity_face_search_none);
    }

    override fun initView() {
        mPhotoUrl = intent.getStringExtra(INTENT_KEY_PIC_URL)
        mSearchType = intent?.getIntExtra(INTENT_SEARCH_RESULT_KEY,0)
        findViewById<CommonTitle>(R.id.ct_action_bar).setOnTitleClickListener(object : CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(keyCode: Int) {
                // Only key code 0 from the title bar closes the screen; any other code is ignored.
                if(0 == keyCode){
                    finish()
                }
            }

        })
        findViewById<TextView>(R.id.tv_person_register).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (mPhotoUrl.isNullOrEmpty()){
                    return
                }
                // Opens the person editor and passes on the picture URL together with the add-mode
                // type value 1.
                Intent(this@FaceNoneResultActivity, FaceEditActivity::class.java).let {
                    it.putExtra(INTENT_KEY_PIC_URL, mPhotoUrl)
                    it.putExtra(INTENT_KEY_GO_EDIT_PERSON_INFO_TYPE, TYPE_OF_EDIT_PERSON_ADD)
                    startActivity(it)
                }
            }

        })

        // Codes are matched one at a time: 1 is alarm, 2 is ID card, 4 is picture search and 8 is
        // alarm picture-to-picture. Anything else, such as 16 or the default 0, takes the final
        // branch.
        if (mSearchType!=null && mSearchType ==ALARM_SEARCH_RESULT){
            findViewById<CommonTitle>(R.id.ct_action_bar).setTitle(
                resources.getString(R.string.str_query_result)
            )
        }else if (mSearchType!=null && mSearchType ==ID_SEARCH_RESULT){
            findViewById<CommonTitle>(R.id.ct_action_bar).setTitle(
                resources.getString(R.string.str_id_num)
            )
        }else if(mSearchType!=null && mSearchType == PIC_SEARCH_RESULT){
            findViewById<CommonTitle>(R.id.ct_action_bar).setTitle(
                resources.getString(R.string.str_matched_result)
            )
        }else if(mSearchType!=null && mSearchType == EXPRESS_PIC_SEARCH_RESULT){
            findViewById<CommonTitle>(R.id.ct_action_bar).setTitle(
                resources.getString(R.string.str_matched_result)
            )
            findViewById<TextView>(R.id.tv_none_data).let {
                it.text = resources.getString(R.string.str_search_none)
            }
            // Only this branch sets the register button visible.
            findViewById<TextView>(R.id.tv_person_register).let {
                it.visibility = View.VISIBLE
            }
        }else {
            findViewById<CommonTitle>(R.id.ct_action_bar).setTitle(
                resources.getString(R.string.str_matched_result)
            )
            // The fallback shows a different no-data string than the alarm picture branch and
            // leaves the register button untouched.
            findViewById<TextView>(R.id.tv_none_data).let {
                it.text = resources.getString(R.string.str_search_none_input_again)
            }
        }

    }

    override fun initData() {

    }

    override fun initListener() {
    }
}
