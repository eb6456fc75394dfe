package com.meta.box.data.interactor

/**
 * 承载捕获的异常。
 */
private class CatchUpdateException(override val cause: Throwable): Exception()
