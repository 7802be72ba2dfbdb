package com.talberel.alarmhostcomponent.widget

import android.text.Editable

/**
 * Listener of SearchEditText: the search starts, and its text changed while searching.
 */
interface SearchViewListener {
    fun afterTextChanged(s: Editable)
    fun onSearchStart()
}
