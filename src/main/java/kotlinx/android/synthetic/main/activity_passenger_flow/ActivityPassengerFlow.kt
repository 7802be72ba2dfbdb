// Accessors for the views of layout activity_passenger_flow, written by hand in place of the
// Kotlin Android Extensions plug-in that made them.
package kotlinx.android.synthetic.main.activity_passenger_flow

import android.app.Activity
import com.talberel.passengerflowcomponent.R
import com.velvara.ui.title.CommonTitle

val Activity.ct_passenger_flow_title: CommonTitle
    get() = findViewById<CommonTitle>(R.id.ct_passenger_flow_title)!!
