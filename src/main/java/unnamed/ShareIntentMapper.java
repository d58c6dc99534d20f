package unnamed;

import android.content.Intent;

import java.util.List;

import rx.functions.Func1;

/**
 * Turns a share request into the share intents, one for each app that can take it.
 */
public class ShareIntentMapper implements Func1<ShareRequest, List<Intent>> {

    public final Converter<ShareRequest, List<Intent>> converter;

    public ShareIntentMapper(Converter<ShareRequest, List<Intent>> converter) {
        this.converter = converter;
    }

    @Override
    public List<Intent> call(ShareRequest request) {
        return converter.convert(request);
    }
}
