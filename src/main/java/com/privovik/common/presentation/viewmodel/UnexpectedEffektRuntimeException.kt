/*
 * Wraps an unhandled effekt runtime coroutine error, keeping it as the cause.
 */
package com.privovik.common.presentation.viewmodel

internal class UnexpectedEffektRuntimeException(cause: Throwable) : Exception(cause)
