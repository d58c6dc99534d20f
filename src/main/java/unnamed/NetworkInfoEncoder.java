/*
 * Writes a network connection's details into an encoder context as two named fields, networkType
 * and mobileSubtype. The single shared instance and both field descriptors are static.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements EntryEncoder {
  public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
  public static final ObjectInfo networkTypeField =
      ObjectInfo.of("networkType");
  public static final ObjectInfo mobileSubtypeField =
      ObjectInfo.of("mobileSubtype");

  @Override
  public void encode(Object networkInfo, Object objectEncoderContext)
      throws IOException {
    NetworkConnectionDetails qualifiedEncoder = (NetworkConnectionDetails) networkInfo;
    EncoderContext objectEncoder = (EncoderContext) objectEncoderContext;
    // Both casts throw ClassCastException if the arguments have other types.
    objectEncoder.add(networkTypeField, qualifiedEncoder.getNetworkType());
    objectEncoder.add(mobileSubtypeField, qualifiedEncoder.getMobileSubtype());
  }
}
