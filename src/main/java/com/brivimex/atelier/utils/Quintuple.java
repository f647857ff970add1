package com.brivimex.atelier.utils;

/**
 * Five values kept together, e.g. the results of a five-way zip.
 */
public class Quintuple<A, B, C, D, E> {

    public final A first;
    public final B second;
    public final C third;
    public final D fourth;
    public final E fifth;

    public Quintuple(A first, B second, C third, D fourth, E fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public static <A, B, C, D, E> Quintuple<A, B, C, D, E> create(A first, B second, C third, D fourth, E fifth) {
        return new Quintuple<>(first, second, third, fourth, fifth);
    }
}
