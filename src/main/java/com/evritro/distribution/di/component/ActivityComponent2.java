/*
 * Declares the injection entry points for fourteen fragment types, one inject overload per type.
 * DaggerActivityComponent implements it: each overload either runs a members injector that sets
 * the fragment's fields or applies a no-op injector. The overload is chosen at compile time from
 * the argument's static type, so a reference typed as a plain supertype will not match any of
 * these methods.
 */
package com.evritro.distribution.di.component;

import com.evritro.distribution.ui.distribution.ComplaintFragment;
import com.evritro.distribution.ui.distribution.MyInviteFragment;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep1Fragment;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep2Fragment;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep3Fragment;
import com.evritro.distribution.ui.home.fragment.CenterFragment;
import com.evritro.distribution.ui.home.fragment.OrderExceptionFragment;
import com.evritro.distribution.ui.home.fragment.OrderManagerFragment;
import com.evritro.distribution.ui.home.fragment.center.IncomeFragment;
import com.evritro.distribution.ui.home.fragment.center.MyCommentFragment;
import com.evritro.distribution.ui.home.fragment.center.ProfitFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.PickupGoodsFragment;
import com.evritro.distribution.ui.training.fragment.TrainingCourseFragment;

import dagger.Component;

/**
 * Each inject method takes a fragment the caller has already created and sets its fields in place
 * without returning anything. The fragment must therefore be passed here before its code reads
 * those fields.
 */
@Component
public interface ActivityComponent2 {
    void inject(MyInviteFragment fragment);
    void inject(AddCardStep1Fragment fragment);
    void inject(AddCardStep2Fragment fragment);
    void inject(AddCardStep3Fragment fragment);
    void inject(CenterFragment fragment);
    void inject(OrderExceptionFragment fragment);
    void inject(OrderManagerFragment fragment);
    void inject(IncomeFragment fragment);
    void inject(MyCommentFragment fragment);
    void inject(ProfitFragment fragment);
    void inject(OrderFragment fragment);
    void inject(PickupGoodsFragment fragment);
    void inject(ComplaintFragment fragment);
    void inject(TrainingCourseFragment fragment);
}
