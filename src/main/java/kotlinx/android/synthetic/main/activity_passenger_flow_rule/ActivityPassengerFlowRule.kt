// Accessors for the views of layout activity_passenger_flow_rule, written by hand in place of the
// Kotlin Android Extensions plug-in that made them.
package kotlinx.android.synthetic.main.activity_passenger_flow_rule

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.passengerflowcomponent.R
import com.velvara.basic.anim.refresh.LoadRefreshLayout
import com.velvara.ui.title.CommonTitle

val Activity.ct_passenger_flow_rule_title: CommonTitle
    get() = findViewById<CommonTitle>(R.id.ct_passenger_flow_rule_title)!!

val Activity.rv_passenger_flow_rule: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rv_passenger_flow_rule)!!

val Activity.srl_passenger_flow_rule: LoadRefreshLayout
    get() = findViewById<LoadRefreshLayout>(R.id.srl_passenger_flow_rule)!!

val Activity.tv_rly_passenger_flow_rule_sure: TextView
    get() = findViewById<TextView>(R.id.tv_rly_passenger_flow_rule_sure)!!
