/*
 * Routes messages arriving on the given looper to the stored client. A what of 1 calls zaaw.zab, a
 * what of 2 calls zaaw.zaa, and any other id is logged as a warning.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.internal.base.zal;

public final class ClientHandler extends zal {

  public final zaaw client;

  public ClientHandler(zaaw client, Looper looper) {
    super(looper);
    this.client = client;
  }

  @Override
  public final void handleMessage(Message message) {
    int messageId = message.what;
    switch (messageId) {
      case 1:
        zaaw.zab(client);
        break;

      case 2:
        zaaw.zaa(client);
        break;

      default:
        // 31 fits the 20-character prefix plus the longest int, such as -2147483648 at 11
        // characters.
        StringBuilder sb = new StringBuilder(31);
        sb.append("Unknown message id: ");
        sb.append(messageId);
        Log.w("GoogleApiClientImpl", sb.toString());
    }
  }
}
