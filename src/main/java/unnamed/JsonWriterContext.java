/*
 * Gathers what is needed to write a zzat source into a caller-supplied StringBuilder: the builder
 * itself, a zzcn encoder built around the source, a one-element list of supported types, and
 * reflection info computed for zzat with a true flag.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzat;
import com.google.android.gms.internal.firebase_ml.zzcn;
import com.google.android.gms.internal.firebase_ml.zzcr;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public final class JsonWriterContext {

  public final StringBuilder builder;

  public final zzcn encoder;

  public final List<Type> supportedTypes = Arrays.<Type>asList(zzat.class);

  public final zzcr reflectionInfo = zzcr.zza(zzat.class, true);

  public JsonWriterContext(zzat source, StringBuilder builder) {

    this.builder = builder;
    this.encoder = new zzcn(source);
  }
}
