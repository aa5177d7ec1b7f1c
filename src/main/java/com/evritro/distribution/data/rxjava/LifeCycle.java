/*
 * Names lifecycle stages as enum constants; the second row holds the attach and view stages.
 */
package com.evritro.distribution.data.rxjava;

public enum LifeCycle {
    CREATE, RESUME, START, PAUSE, STOP, DESTROY,
    ATTACH, CREATE_VIEW, DESTROY_VIEW, DETACH
}
