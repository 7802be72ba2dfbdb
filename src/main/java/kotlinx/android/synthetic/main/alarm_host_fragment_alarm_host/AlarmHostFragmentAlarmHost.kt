// Accessors for the views of layout alarm_host_fragment_alarm_host, written by hand in place of the
// Kotlin Android Extensions plug-in that made them.
package kotlinx.android.synthetic.main.alarm_host_fragment_alarm_host

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.widget.SearchEditText
import com.velvara.basic.anim.loading.LoadingLayout
import com.velvara.basic.anim.refresh.LoadRefreshLayout

private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById<T>(id)!!

val Fragment.commonTitle: View get() = find(R.id.commonTitle)
val Fragment.ivBack: ImageView get() = find(R.id.ivBack)
val Fragment.tvTitle: TextView get() = find(R.id.tvTitle)
val Fragment.ivEdit: ImageView get() = find(R.id.ivEdit)
val Fragment.tvCancel: TextView get() = find(R.id.tvCancel)
val Fragment.tvSelectAll: TextView get() = find(R.id.tvSelectAll)
val Fragment.etSearch: SearchEditText get() = find(R.id.etSearch)
val Fragment.tvCancelSearch: TextView get() = find(R.id.tvCancelSearch)
val Fragment.refreshLayout: LoadRefreshLayout get() = find(R.id.refreshLayout)
val Fragment.rvData: RecyclerView get() = find(R.id.rvData)
val Fragment.loadingLayout: LoadingLayout get() = find(R.id.loadingLayout)
val Fragment.tvSearchEmpty: TextView get() = find(R.id.tvSearchEmpty)
val Fragment.operationLayout: View get() = find(R.id.operationLayout)
val Fragment.tvControl: TextView get() = find(R.id.tvControl)
val Fragment.tvControlDispel: TextView get() = find(R.id.tvControlDispel)
val Fragment.tvAlarmDispel: TextView get() = find(R.id.tvAlarmDispel)
val Fragment.tvSector: TextView get() = find(R.id.tvSector)
val Fragment.tvBypass: TextView get() = find(R.id.tvBypass)
val Fragment.tvIsolate: TextView get() = find(R.id.tvIsolate)
