/*
 * Copies selected entries of a string map into Intent extras under fixed extra names. Unknown keys
 * and null values are skipped, and a null map leaves the intent unchanged.
 */
package unnamed;

import android.content.Intent;

import java.util.Iterator;
import java.util.Map;

public class IntentExtrasMapper extends DeepLinkHandler
{
	public void applyParams(Intent intent, Map<String, String> mapInput)
	{
		if(mapInput == null)
		{
			return;
		}
		
		Iterator<String> mapKeysIter = mapInput.keySet().iterator();
		String mapKeySurrogate, mapValueSurrogate;
		
		while(mapKeysIter.hasNext())
		{
			mapKeySurrogate = mapKeysIter.next();
			mapValueSurrogate = mapInput.get(mapKeySurrogate);
			
			if(mapValueSurrogate != null)
			{
				switch(mapKeySurrogate)
				{
					case "event_id":
						intent.putExtra("io.calvaza.app.intent.extra.EVENT_ID", mapValueSurrogate);
						break;
					case "asset_pid":
						intent.putExtra("io.calvaza.android.rulesengine.intent.extra.ASSET_ID", mapValueSurrogate);
						break;
					// Both tab and type write the same extra, so when the map holds both, the one
					// iterated last wins, and that order depends on the map.
					case "tab":
					case "type":
						intent.putExtra("fr.rmngp.app.intent.extra.TYPE", mapValueSurrogate);
						break;
				}
			}
		}
	}
}
