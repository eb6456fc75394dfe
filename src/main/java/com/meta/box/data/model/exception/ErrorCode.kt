package com.meta.box.data.model.exception

/**
 * A coded failure of a download or an install: its category and its number in that category
 * (AppUtils.errorCodeToLong packs both into one Long).
 */
enum class ErrorCode(val category: ErrorCategory, val value: Int) {
    CODE_SUCCESS(ErrorCategory.SPECIAL, 0),
    CODE_INTERRUPT(ErrorCategory.SPECIAL, 1),
    CODE_IO_EXCEPTION(ErrorCategory.CATEGORY_STORAGE, 1),
    CODE_DISK_STORAGE_NOT_ENOUGH(ErrorCategory.CATEGORY_STORAGE, 2),
    CODE_NETWORK_ERROR_ERROR(ErrorCategory.CATEGORY_NETWORK, 1),
    CODE_APK_VERIFY_EXCEPTION(ErrorCategory.CATEGORY_CORRUPTED_DATA, 1),
    CODE_ASSIST_START_DOWNLOAD_FAILURE(ErrorCategory.CATEGORY_ASSIST, 1),
    CODE_ASSIST_INSTALL_UPDATE_FAILURE(ErrorCategory.CATEGORY_ASSIST, 2),
    CODE_VIRTUAL_INSTALL_ERROR(ErrorCategory.CATEGORY_VIRTUAL_CORE, 1),
    CODE_VIRTUAL_INSTALL_ERROR_PACKAGE_FILE_INVALID(ErrorCategory.CATEGORY_VIRTUAL_CORE, 2),
}
