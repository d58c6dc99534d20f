/*
 * Single shared TypeRegistry for zzmd subclasses. hasAdapter tests assignability to zzmd.
 * getAdapter rejects any other type, then calls zzb on the zzj result for the class with
 * zzmd.zzd.zzajg and casts that result to MessageSchemaInfo.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzmd;

/**
 * A singleton class that provides message info for {@link zzmd} subclasses.
 */
public final class MessageInfoFactory implements TypeRegistry {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final boolean hasAdapter(Class<?> messageType) {
        return zzmd.class.isAssignableFrom(messageType);
    }

    /**
     * @see TypeRegistry#getAdapter(Class)
     */
    @Override
    public final MessageSchemaInfo getAdapter(Class<?> messageType) {
        // Same test as hasAdapter, so a type that fails it gets IllegalArgumentException naming
        // the class.
        if (!zzmd.class.isAssignableFrom(messageType)) {
            String valueOf = messageType.getName();
            throw new IllegalArgumentException(valueOf.length() != 0 ? "Unsupported message type: ".concat(valueOf)
                    : new String("Unsupported message type: "));
        }
        try {
            return (MessageSchemaInfo) zzmd.zzj(messageType.asSubclass(zzmd.class)).zzb(zzmd.zzd.zzajg, null, null);
        } catch (Exception e) {
            String valueOf = messageType.getName();
            throw new RuntimeException(valueOf.length() != 0 ? "Unable to get message info for ".concat(valueOf)
                    : new String("Unable to get message info for "), e);
        }
    }
}
