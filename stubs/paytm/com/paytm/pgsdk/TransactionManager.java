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

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;
    private boolean appInvokeEnabled = true;
    private String showPaymentUrl;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** Test-only: makes the next startTransaction (one only) answer "TXN_SUCCESS". Never call it from the app. */
    public static void setNextTransactionPaid(boolean paid) {
        NEXT_TRANSACTION_PAID.set(paid);
    }

    public void setAppInvokeEnabled(boolean enabled) {
        this.appInvokeEnabled = enabled;
    }

    public void setShowPaymentUrl(String url) {
        this.showPaymentUrl = url;
    }

    /** No checkout page opens; the answer comes through the callback, as after a finished checkout. */
    public void startTransaction(Activity activity, int requestCode) {
        final boolean paid = NEXT_TRANSACTION_PAID.getAndSet(false);
        final Bundle response = new Bundle();
        response.putString("ORDERID", order.getOrderId());
        response.putString("TXNAMOUNT", order.getAmount());
        if (paid) {
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("RESPMSG", "Txn Success");
        } else {
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPMSG", "Payment failed: no payment service is available.");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(response));
    }
}
