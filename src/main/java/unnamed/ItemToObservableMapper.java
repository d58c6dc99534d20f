/*
 * Turns a list of asset references into at most one ProfileItem, built from the first reference
 * and a display scale.
 */
package unnamed;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ItemToObservableMapper implements Func1<List<AssetReference>, Observable<ProfileViewHolderHost.ProfileItem>> {
    public final ProfileViewHolderHost owner;

    public ItemToObservableMapper(ProfileViewHolderHost owner) {
        this.owner = owner;
    }

    @Override
    public Observable<ProfileViewHolderHost.ProfileItem> call(List<AssetReference> items) {
        Observable<ProfileViewHolderHost.ProfileItem> profileImageOb;
        // When getFirst yields null, the result below is an empty Observable and no item is
        // emitted.
        AssetReference defaultItem = (AssetReference) IntentUtils.getFirst(items);

        if (defaultItem != null) {
            MetricConverter converter = new MetricConverter();
            // The scale is chosen in this order: the converted scale field, then the first info
            // named "default", then 0.5. For example, with a null scale and infos named "small"
            // and "default", the "default" info is converted. If that conversion also gives null,
            // 0.5 is used.
            Float scale = (Float) converter.convert(defaultItem.scale);
            if (scale == null) {
                for (EventInfo metric : defaultItem.infos) {
                    if (metric.name.equals("default")) {
                        scale = (Float) converter.convert(metric);
                        break;
                    }
                }
            }
            if (scale == null) {
                scale = 0.5f;
            }

            // ProfileItem is an inner class, so it has to be created through the owner instance.
            profileImageOb = Observable.just(owner.new ProfileItem(defaultItem, scale));
        } else {
            profileImageOb = Observable.empty();
        }
        return profileImageOb;
    }
}
