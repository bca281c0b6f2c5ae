// Stand-in for the Paytm All-in-One SDK's com.paytm.pgsdk.PaytmOrder: the order a checkout is started for.
// The stand-in opens no checkout page, so it keeps none of the order's details.
package com.paytm.pgsdk;

public class PaytmOrder {
    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
    }
}
