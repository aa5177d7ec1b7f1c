package com.evritro.distribution.ui.base;

import com.evritro.distribution.data.rxjava.LifeCycle;

import io.reactivex.functions.Predicate;

/**
 * Compares each incoming value with the lifecycle given to create(); each value must be a
 * LifeCycle, or the cast in test() throws.
 */
final class LifeCyclePredicate implements Predicate {
    private final LifeCycle lifeCycle;

    private LifeCyclePredicate(LifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public static Predicate create(LifeCycle lifeCycle) {
        return new LifeCyclePredicate(lifeCycle);
    }

    @Override
    public boolean test(Object o) throws Exception {
        // Delegates the comparison to BaseActivity.isNotSame, with the stored lifecycle first.
        return BaseActivity.isNotSame(lifeCycle, (LifeCycle) o);
    }
}
