/*
 * RxJava mapping function that looks a name string up in ContinuumSdk.collectionRepo and returns
 * that lookup as an Observable.
 */
package unnamed;

import rx.functions.Func1;

public class PlaceNameLookup
        implements Func1
{
    public PlaceNameLookup(PlacesController places)
    {
    }

    @Override
    public Object call(Object name)
    {
        String vmName = (String) name;
        return ContinuumSdk.collectionRepo.getByName(vmName).toObservable();
    }
}
