// Accessors for the views of layout visitor_fragment_pass, written by hand in place of the
// Kotlin Android Extensions plug-in that made them.
package kotlinx.android.synthetic.main.visitor_fragment_pass

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.velvara.visitorcomponent.R

val Fragment.tv_expect_arrival_time: AppCompatTextView
    get() = requireView().findViewById<AppCompatTextView>(R.id.tv_expect_arrival_time)!!

val Fragment.tv_expect_leave_time: AppCompatTextView
    get() = requireView().findViewById<AppCompatTextView>(R.id.tv_expect_leave_time)!!

val Fragment.tv_choose_card_type: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_choose_card_type)!!

val Fragment.btn_create_pass: Button
    get() = requireView().findViewById<Button>(R.id.btn_create_pass)!!

val Fragment.et_visitored_name: EditText
    get() = requireView().findViewById<EditText>(R.id.et_visitored_name)!!

val Fragment.et_visitor_name: AppCompatEditText
    get() = requireView().findViewById<AppCompatEditText>(R.id.et_visitor_name)!!

val Fragment.et_plate_num: AppCompatEditText
    get() = requireView().findViewById<AppCompatEditText>(R.id.et_plate_num)!!

val Fragment.et_tel: AppCompatEditText
    get() = requireView().findViewById<AppCompatEditText>(R.id.et_tel)!!

val Fragment.et_id_num: AppCompatEditText
    get() = requireView().findViewById<AppCompatEditText>(R.id.et_id_num)!!

val Fragment.et_remark: AppCompatEditText
    get() = requireView().findViewById<AppCompatEditText>(R.id.et_remark)!!

val Fragment.tv_visitor_addr: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_visitor_addr)!!

val Fragment.et_visitor_auth: TextView
    get() = requireView().findViewById<TextView>(R.id.et_visitor_auth)!!
