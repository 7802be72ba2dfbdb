// Accessors for the views of layout visitor_activity_pass_info, written by hand in place of the
// Kotlin Android Extensions plug-in that made them.
package kotlinx.android.synthetic.main.visitor_activity_pass_info

import android.app.Activity
import com.velvara.ui.title.CommonTitle
import com.velvara.visitorcomponent.R

val Activity.title_pass_info: CommonTitle
    get() = findViewById<CommonTitle>(R.id.title_pass_info)!!
