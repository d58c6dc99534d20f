/*
 * Adapts a billing response to an RxJava SingleSubscriber. On response code 0 it emits the token
 * of the first offer of the first product; on any other code it signals a RuntimeException that
 * carries the response's toString.
 */
package unnamed;

import java.util.List;

import rx.SingleSubscriber;

public final class SingleResponseHandler
{
    public final SingleSubscriber subscriber;

    public SingleResponseHandler(SingleSubscriber subscriber)
    {
        this.subscriber = subscriber;
    }

    public final void onResponse(BillingResponse result, List responses)
    {
        SingleSubscriber sub = this.subscriber;

        if (result.responseCode == 0) {
            // With code 0 the responses list must be non-empty, because index 0 is read directly.
            ProductInfo ts = (ProductInfo) responses.get(0);
            ProductInfo.Offer t;
            if (ts.offers == null || ts.offers.isEmpty()) {
                t = null;
            } else {
                t = (ProductInfo.Offer) ts.offers.get(0);
            }


            sub.onSuccess(t.offerToken);
        } else {
            sub.onError(new RuntimeException(result.toString()));
        }

    }
}
