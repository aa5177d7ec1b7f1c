/*
 * Loads per-state order counts for the current deliverer and passes them to a callback.
 * fetchCounts requests an IndexMessage for the id from DeliveryUtils and the given time type. Each
 * non-null response replaces the cached message and goes to dispatchCounts, which adds two derived
 * totals before calling onCountsLoaded. The instance is a process-wide singleton until reset
 * clears it.
 */
package com.evritro.distribution.utils.color;

import android.content.Context;

import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.model.order.IndexMessage;

public class OrderCounter {
    private static OrderCounter instance;
    private final Context context;
    private IndexMessage indexMessage;

    private OrderCounter(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for every later call, including the requests made by
     * fetchCounts; reset lets a new context be captured.
     */
    public static OrderCounter getInstance(Context context) {
        if (instance == null) {
            synchronized (OrderCounter.class) {
                if (instance == null) {
                    instance = new OrderCounter(context);
                }
            }
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    private int clampToZero(int value) {
        return value < 0 ? 0 : value;
    }

    private void dispatchCounts(OrderCountCallback callback, int type) {
        int freshCount = indexMessage.getFresh();
        int sufficientCount = indexMessage.getHave();
        int insufficientCount = indexMessage.getPick();
        int toSignedCount = indexMessage.getDelivery();
        int signedCount = indexMessage.getFinish();
        int exceptionCount = indexMessage.getCancel();
        int refusedCount = indexMessage.getException();
        int releaseCount = indexMessage.getMyCenter();

        // Only the totals are clamped; the individual counts reach the callback as received.
        // Example: fresh 3, have -1, delivery 2 and cancel 4 give ongoingTotal 5 and
        // allOrdersTotal 9.
        int ongoingTotal = clampToZero(freshCount) + clampToZero(sufficientCount) + clampToZero(toSignedCount);
        int allOrdersTotal = ongoingTotal + clampToZero(exceptionCount);

        callback.onCountsLoaded(freshCount, sufficientCount, insufficientCount, toSignedCount,
                signedCount, exceptionCount, allOrdersTotal, refusedCount, releaseCount, type);
    }


    public void fetchCounts(int timeType, ApiService api, OrderCountCallback callback) {
        api.getIndexMessage(DeliveryUtils.getDeliverId(context), timeType)
                .subscribe(new ErrorObserver<IndexMessage>(context) {
                    @Override
                    public void onNext(IndexMessage indexMessage1) {
                        super.onNext(indexMessage1);
                        // A null response leaves the cached message alone and skips the callback,
                        // so the caller keeps its previous counts.
                        if (indexMessage1 != null) {
                            indexMessage = indexMessage1;
                            dispatchCounts(callback, timeType);
                        }

                    }
                });
    }

    /**
     * timeType is passed back so a caller that issues several fetches can tell which period each
     * result belongs to.
     */
    public interface OrderCountCallback {
        void onCountsLoaded(int freshCount, int sufficientCount, int insufficientCount,
               int toSignedCount, int signedCount, int exceptionCount,int allOrdersTotal,
               int refusedCount, int releaseCount,int timeType);
    }
}
