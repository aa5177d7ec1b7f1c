/*
 * Declares no requests: the interface below has no methods.
 */
package com.evritro.distribution.data.api;

public interface MarkerApi {
}
