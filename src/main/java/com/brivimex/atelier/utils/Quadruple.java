package com.brivimex.atelier.utils;

/**
 * Four values kept together, e.g. the results of a four-way zip.
 */
public class Quadruple<A, B, C, D> {

    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    public Quadruple(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public static <A, B, C, D> Quadruple<A, B, C, D> create(A first, B second, C third, D fourth) {
        return new Quadruple<>(first, second, third, fourth);
    }
}
