// Stand-in for the NetworkResponse type of com.github.haroldadmin:NetworkResponseAdapter, which no
// registry here serves: only the members this app calls, written from its call sites.
package com.haroldadmin.cnradapter

import java.io.IOException

/** The outcome of one service call: a parsed body, an HTTP error, a network failure or anything else. */
sealed class NetworkResponse<out S, out E> {

    /** A 2xx answer with its parsed body. */
    data class Success<S>(val body: S, val code: Int = 200) : NetworkResponse<S, Nothing>()

    /** A non-2xx answer: the parsed error body (null when it could not be read) and the HTTP code. */
    data class ServerError<E>(val body: E?, val code: Int, val error: Throwable = IOException("HTTP $code")) :
        NetworkResponse<Nothing, E>()

    /** The request did not reach the server or the answer could not be read. */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** Any other failure, such as a body that does not parse. */
    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}
