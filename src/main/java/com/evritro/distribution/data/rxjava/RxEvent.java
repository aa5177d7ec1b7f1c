/*
 * Declares an empty public class with no fields or methods.
 */
package com.evritro.distribution.data.rxjava;

public class RxEvent {
}
