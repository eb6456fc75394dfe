/*
 * Routes a scanned QR code. findTarget maps a string to a target pair, and resolve suspends before
 * yielding a Boolean outcome for the scan request and result.
 */
package app.qrcode;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.scan.ScanRequestData;
import app.scan.ScanResultData;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

public interface QrCodeDispatcher {
    Pair findTarget(String str);

    Object resolve(Context context, Fragment fragment, ScanRequestData scanRequestData, ScanResultData scanResultData, Continuation<? super Boolean> continuation);
}
