/*
 * Exception whose message names a saved state and its size in bytes.
 */
package com.privovik.common.presentation.viewmodel

internal class StateTooLargeException(name: String, sizeInBytes: Int) :
		Exception("$name tries to save $sizeInBytes that is more then 65000")
