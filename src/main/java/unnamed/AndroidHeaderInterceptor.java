/*
 * Extends the superclass request handling with two headers. It first runs the superclass step and
 * makes sure the app info is available. It then sets X-Android-Package to the context's package
 * name, and X-Android-Cert to the value zzjk.zzb computes from that context and package.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.firebase_ml.zzec;
import com.google.android.gms.internal.firebase_ml.zzed;
import com.google.android.gms.internal.firebase_ml.zzjk;

import java.io.IOException;

/**
 * Adds the X-Android-Package and X-Android-Cert headers to each request.
 */
public final class AndroidHeaderInterceptor extends zzed {
  public final AppInfo appInfo;

  public AndroidHeaderInterceptor(String key, AppInfo appInfo) {
    super(key);
    this.appInfo = appInfo;
  }

  @Override
  public final void zza(zzec<?> request) throws IOException {
    super.zza(request);
    appInfo.ensureAvailable();
    Context context = appInfo.context;
    String packageName = context.getPackageName();
    request.zzz().zzf("X-Android-Package", packageName);
    String sig = zzjk.zzb(context, packageName);
    request.zzz().zzf("X-Android-Cert", sig);
  }
}
