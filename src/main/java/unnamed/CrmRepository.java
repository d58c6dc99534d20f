package unnamed;

import rx.Single;
import rx.functions.Func1;

/**
 * The visitor's data as the CRM holds it, through the CRM service's api (LocalCrmApi, a stand-in in
 * stubs/, since no CRM service can be had here).
 */
public class CrmRepository implements Func1<CrmUserData, Single<CrmUserData>> {

    public final Api api;

    public CrmRepository(Api api) {
        this.api = api;
    }

    /**
     * The data the CRM holds once it has taken what was sent.
     */
    @Override
    public Single<CrmUserData> call(CrmUserData held) {
        return Single.just(held);
    }

    public interface Api {
        Single<CrmUserData> send(CrmUserData userData);
    }
}
