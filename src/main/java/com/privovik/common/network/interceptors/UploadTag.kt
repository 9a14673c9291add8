/*
 * Holds the string key under which upload progress is reported.
 */
package com.privovik.common.network.interceptors

class UploadTag(val tag: String)
