package com.privovik.common.presentation.standalone

/**
 * Help-exception для случаев, когда EffektStandaloneFeature выбрасывает исключение
 */
internal class UnexpectedEffektStandaloneRuntimeException(cause: Throwable) : Exception(cause)
