// Accessors for the views of layout fragment_map_brief, written by hand in place of the
// Kotlin Android Extensions plug-in that made them.
package kotlinx.android.synthetic.main.fragment_map_brief

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.dahua.map.R

val Fragment.rl_map_brief: View
    get() = requireView().findViewById<View>(R.id.rl_map_brief)!!

val Fragment.tv_map_brief_info: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_map_brief_info)!!
