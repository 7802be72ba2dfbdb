/*
 * Base view model for lists of editable items that exposes LiveData for command results, loaded
 * data, search results and a status ping. Each command (arm, disarm, disAlarm, bypass, isolate,
 * normal) launches a coroutine in viewModelScope, awaits its open suspend hook and stores the
 * returned Result in operationResult. The hooks return success with DefaultPair.defaultPair unless
 * a subclass overrides them. Search is debounced on a background HandlerThread, which is started
 * on first use and quit in onCleared.
 */
package com.talberel.alarmhostcomponent.ui.base

import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talberel.alarmhostcomponent.entity.BaseEditInfo
import com.talberel.alarmhostcomponent.result.Result
import com.talberel.alarmhostcomponent.util.lazyNone
import kotlinx.coroutines.launch
import search.text.match.core.SearchData
import search.text.match.core.SearchMatcher
import search.text.match.core.SearchWrapper

abstract class BaseViewModel<T : BaseEditInfo> : ViewModel() {
    /**
     * All six commands write here, so an observer sees only the result of whichever command
     * finished last.
     */
    val operationResult = MutableLiveData<Result<Pair<Int, Int>>>()
    val resultData = MutableLiveData<Result<List<T>>>()
    val searchResultData = MutableLiveData<Result<List<T>>>()
    val statusObserver = MutableLiveData<Unit>()

    private var searchThread: HandlerThread? = null

    /**
     * The thread is created only on the first search, so searchThread stays null until then.
     */
    private val searchHandler: Handler by lazyNone {
        searchThread = HandlerThread("SearchThread").apply { start() }
        Handler(searchThread!!.looper)
    }

    /**
     * searchRunnable reads this list, and only search posts the runnable, after assigning the
     * list.
     */
    private lateinit var searchSources: List<T>
    private var searchContent = ""
    fun notifyStatusChanged() {
        statusObserver.setValue(Unit)
    }

    /**
     * The coroutine sets operationResult from the main dispatcher that viewModelScope uses, so
     * setting the value directly is allowed.
     */
    fun arm(data: List<T>) {
        viewModelScope.launch {
            operationResult.value = onArm(data)
        }
    }

    open suspend fun onArm(data: List<T>): Result<Pair<Int, Int>> {
        return Result.Success(DefaultPair.defaultPair)
    }

    fun disarm(data: List<T>) {
        viewModelScope.launch {
            operationResult.value = onDisarm(data)
        }
    }

    open suspend fun onDisarm(data: List<T>): Result<Pair<Int, Int>> {
        return Result.Success(DefaultPair.defaultPair)
    }

    fun disAlarm(data: List<T>) {
        viewModelScope.launch {
            operationResult.value = onDisAlarm(data)
        }
    }

    open suspend fun onDisAlarm(data: List<T>): Result<Pair<Int, Int>> {
        return Result.Success(DefaultPair.defaultPair)
    }

    fun bypass(data: List<T>) {
        viewModelScope.launch {
            operationResult.value = onBypass(data)
        }
    }

    open suspend fun onBypass(data: List<T>): Result<Pair<Int, Int>> {
        return Result.Success(DefaultPair.defaultPair)
    }

    fun isolate(data: List<T>) {
        viewModelScope.launch {
            operationResult.value = onIsolate(data)
        }
    }

    open suspend fun onIsolate(data: List<T>): Result<Pair<Int, Int>> {
        return Result.Success(DefaultPair.defaultPair)
    }

    fun normal(data: List<T>) {
        viewModelScope.launch {
            operationResult.value = onNormal(data)
        }
    }

    open suspend fun onNormal(data: List<T>): Result<Pair<Int, Int>> {
        return Result.Success(DefaultPair.defaultPair)
    }

    override fun onCleared() {
        super.onCleared()
        // The safe call skips quitting when no search ever ran.
        searchThread?.quit()
    }

    /**
     * Both fields are overwritten before rescheduling, so the delayed run uses the latest query.
     * Example: calls at 0 ms and 300 ms produce one run at 800 ms.
     */
    fun search(content: String, data: List<T>) {
        searchContent = content
        searchSources = data
        // Debounce: drop a pending search and schedule a new one
        searchHandler.removeCallbacks(searchRunnable)
        searchHandler.postDelayed(searchRunnable, 500)
    }

    private val searchRunnable: Runnable by lazyNone {
        object : Runnable {
            override fun run() {
                // An empty query returns the full source list unfiltered.
                if (TextUtils.isEmpty(searchContent)) {
                    searchResultData.postValue(Result.Success(searchSources))
                } else {
                    searchSources.map { SearchWrapper.wrap(it, it.name) }.run {
                        // Each matched wrapper is turned back into T through its item value. A
                        // null match result posts an empty list instead.
                        SearchMatcher.match(this, searchContent)?.map { (it.target.data as SearchData.Item).value as T }?.let {
                            searchResultData.postValue(Result.Success(it))
                        } ?: let {
                            searchResultData.postValue(Result.Success(listOf()))
                        }
                    }
                }
            }
        }
    }
}
