/*
 * Carries an optional file path; null is allowed and not checked here.
 */
package com.meta.biz.ugc.model.feature

data class UploadFileFeature(val filePath: String?)
