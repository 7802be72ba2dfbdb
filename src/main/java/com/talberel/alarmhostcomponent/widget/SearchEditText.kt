/*
 * An edit text that asks its listener to start a search on tap or focus and, once
 * setOnSearch(true) has been called, forwards every finished text change. The widget never changes
 * onSearch itself, so text is forwarded only after the owner switches it on.
 */
package com.talberel.alarmhostcomponent.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Search box of the alarm host lists: touching it starts a search, and while searching every text
 * change goes to the watcher.
 */
class SearchEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    private var onSearch = false
    private var searchWatcher: SearchViewListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (onSearch) searchWatcher?.afterTextChanged(s)
            }
        })
        setOnClickListener { startSearch() }
        // A tap that also focuses the box can reach startSearch twice; onSearchStart repeats
        // unless onSearch was set in between.
        setOnFocusChangeListener { _, hasFocus -> if (hasFocus) startSearch() }
    }

    private fun startSearch() {
        if (!onSearch) searchWatcher?.onSearchStart()
    }

    fun setOnSearch(search: Boolean) {
        onSearch = search
    }

    fun getOnSearch(): Boolean = onSearch

    fun setSearchWatcher(watcher: SearchViewListener?) {
        searchWatcher = watcher
    }
}
