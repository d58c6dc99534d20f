/*
 * Implements zzbu by forwarding each call one-for-one to a zzkg writer, with no buffering or state
 * besides that writer. Calls reach zzkg in the order they arrive, so any sequencing rules are
 * those of zzkg.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzbu;
import com.google.android.gms.internal.firebase_ml.zzcc;
import com.google.android.gms.internal.firebase_ml.zzkg;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

public final class JsonWriterAdapter extends zzbu {
    public final zzkg jsonWriter;

    public JsonWriterAdapter(zzcc writerFactory, zzkg jsonWriter) {
        this.jsonWriter = jsonWriter;
        // Lenient mode is turned on once here, before any forwarded call reaches the writer.
        jsonWriter.setLenient(true);
    }

    @Override
    public final void flush() throws IOException {
        this.jsonWriter.flush();
    }

    /**
     * zzbh, zzbi, zzbj, zzbk and zzbl map in turn to zzhr, zzhs, zzht, zzhu and zzhw.
     */
    @Override
    public final void zzbh() throws IOException {
        this.jsonWriter.zzhr();
    }

    @Override
    public final void zzbi() throws IOException {
        this.jsonWriter.zzhs();
    }

    @Override
    public final void zzbj() throws IOException {
        this.jsonWriter.zzht();
    }

    @Override
    public final void zzbk() throws IOException {
        this.jsonWriter.zzhu();
    }

    @Override
    public final void zzaf(String fieldName) throws IOException {
        this.jsonWriter.zzbw(fieldName);
    }

    @Override
    public final void zzbl() throws IOException {
        this.jsonWriter.zzhw();
    }

    @Override
    public final void writeString(String value) throws IOException {
        this.jsonWriter.zzbx(value);
    }

    /**
     * Both big-number overloads go to zza on the writer, with the overload picked by the
     * argument's static type.
     */
    @Override
    public final void zza(BigInteger value) throws IOException {
        this.jsonWriter.zza(value);
    }

    @Override
    public final void zza(BigDecimal value) throws IOException {
        this.jsonWriter.zza(value);
    }

    /**
     * Double and float values both go to zzb, and the int and long values below both go to zzj.
     */
    @Override
    public final void zza(double value) throws IOException {
        this.jsonWriter.zzb(value);
    }

    @Override
    public final void zza(float value) throws IOException {
        this.jsonWriter.zzb(value);
    }

    @Override
    public final void zze(int value) throws IOException {
        this.jsonWriter.zzj(value);
    }

    @Override
    public final void zzb(long value) throws IOException {
        this.jsonWriter.zzj(value);
    }

    @Override
    public final void writeBoolean(boolean value) throws IOException {
        this.jsonWriter.zzv(value);
    }

    @Override
    public final void zzbm() throws IOException {
        // A two-space indent applies to output written after this call.
        this.jsonWriter.setIndent("  ");
    }
}
