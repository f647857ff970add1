package com.brivimex.atelier.data.model;

/**
 * Has no fields; an instance carries meaning only by its type.
 */
public class OrdersLoaded {

    public OrdersLoaded() {
    }

}
