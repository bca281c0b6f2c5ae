// Stand-in for the Paytm All-in-One SDK's com.paytm.pgsdk.TransactionManager. A billing service can't be
// had here, so the stand-in answers unpaid: startTransaction reports STATUS "TXN_FAILURE" with a RESPMSG
// (posted to the main looper). Only a test may make the next answer "TXN_SUCCESS", through
// setNextTransactionPaid; the app never calls it.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class TransactionManager {
    private static final AtomicBoolean NEXT_TRANSACTION_PAID = new AtomicBoolean(false);

    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.callback = callback;
    }

    /** Test-only: makes the next startTransaction (one only) answer "TXN_SUCCESS". Never call it from the app. */
    public static void setNextTransactionPaid(boolean paid) {
        NEXT_TRANSACTION_PAID.set(paid);
    }

    /** No Paytm app or checkout page opens here, so the way of checkout changes nothing. */
    public void setAppInvokeEnabled(boolean enabled) {
    }

    public void setShowPaymentUrl(String url) {
    }

    /** No checkout page opens; the answer comes through the callback, as after a finished checkout. */
    public void startTransaction(Activity activity, int requestCode) {
        final Bundle response = new Bundle();
        if (NEXT_TRANSACTION_PAID.getAndSet(false)) {
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("RESPMSG", "Txn Success");
        } else {
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPMSG", "Payment failed: no payment service is available.");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(response));
    }
}
