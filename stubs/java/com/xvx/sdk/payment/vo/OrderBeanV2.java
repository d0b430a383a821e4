package com.xvx.sdk.payment.vo;

/**
 * Stand-in for the billing SDK's order record: no order was ever paid.
 */
public class OrderBeanV2 {

    public static boolean hasPayNoViP() {
        return false;
    }
}
