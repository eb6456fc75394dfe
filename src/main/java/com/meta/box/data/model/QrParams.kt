/*
 * Sealed Parcelable base for QR payloads; direct subclasses must share its module and package.
 */
package com.meta.box.data.model

import android.os.Parcelable

sealed class QrParams : Parcelable
