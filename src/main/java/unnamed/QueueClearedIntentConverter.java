/*
 * Converts a queue identifier string into an Intent that announces the navigation stack was
 * cleared and carries the identifier as an extra.
 */
package unnamed;

import android.content.Intent;

public class QueueClearedIntentConverter implements Converter
{

    @Override
    public Object convert(Object source)
    {
        String queueId = (String) source;
        Intent intent = new Intent("io.calvaza.app.NavigationStackRepository.ACTION_NAVIGATION_STACK_CLEARED");
        intent.putExtra("io.calvaza.app.intent.extra.QUEUE_IDENTIFIER", queueId);
        return intent;
    }
}
