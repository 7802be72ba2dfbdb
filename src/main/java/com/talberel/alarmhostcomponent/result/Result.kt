package com.talberel.alarmhostcomponent.result

/**
 * case
 * fun process(result : Result){
 *      when(result){
 *          is Result.Success->{
 *              val data = result.data
 *          }
 *          is Result.Error->{
 *              val exception = result.exception
 *          }
 *          is Result.Loading->{
 *
 *          }             
 *      }
 * }
 *
 */
sealed class Result<out R>{
    /**
     * Covariant `out` lets a Success of a subtype stand where a Result of its supertype is
     * expected.
     */
    data class Success<out T>(val data:T): Result<T>()
    data class Error(val exception: Throwable): Result<Nothing>()
    /**
     * Loading is a Result<Nothing>, so one shared object fits a Result of any type.
     */
    object Loading:Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}
