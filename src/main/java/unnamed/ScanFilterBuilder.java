/*
 * Turns beacon formats and regions into Android BLE ScanFilter objects. For each region, and each
 * format within it, it first builds FilterSpec records holding a manufacturer code, byte pattern,
 * mask and optional service UUID, then converts each record into one ScanFilter. Type code 533
 * with a first region identifier gets one exact-match filter carrying the identifiers. Other cases
 * get one filter per manufacturer code that matches only the type-code bytes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.Region;

@TargetApi(21)
public class ScanFilterBuilder {

    public ScanFilterBuilder() {}

    /**
     * A null region list runs the loops once with no region, while an empty non-null list yields
     * no filters. beaconList is iterated directly, so it must not be null.
     */
    public List<ScanFilter> buildScanFilters(List<BeaconFormat> beaconList, List<Region> regions) {
        ArrayList<Region> rs = new ArrayList<>();
        // The single null entry gives every format one pass with no identifiers, which sends it to
        // the per-manufacturer-code branch below.
        if (regions == null)
            rs.add(null);
        else
            rs.addAll(regions);
        ArrayList<ScanFilter> filters = new ArrayList<ScanFilter>();
        for (Region region : rs) {
            for (BeaconFormat beacon : beaconList) {
                    List<BeaconIdentifier> identifiers = null;
                    if (region != null)
                        identifiers = new ArrayList<BeaconIdentifier>(region.d);
                    ArrayList<FilterSpec> filterSpecs = new ArrayList<FilterSpec>();

                    long typeCode = beacon.getTypeCode();
                    // Unset start and end both stay -1. The byte count below is then -1 - (-1) + 1
                    // = 1, and the general branch gets a negative length, so no type-code bytes
                    // are matched.
                    int typeCodeStart = -1;
                    if (beacon.typeCodeStart != null)
                        typeCodeStart = beacon.typeCodeStart;
                    int typeCodeEnd = -1;
                    if (beacon.typeCodeEnd != null)
                        typeCodeEnd = beacon.typeCodeEnd;
                    // Holds the bytes for positions typeCodeStart to typeCodeEnd inclusive. For
                    // start 2 and end 3 that is two bytes: index 0 for position 2 and index 1 for
                    // position 3.
                    byte[] typeCodeBytes = BeaconFormat.longToBytes(typeCode, typeCodeEnd - typeCodeStart + 1, true);

                    // The fixed layout applies only when the region names a first identifier, the
                    // type code is 533 and the format lists at least one manufacturer code. Every
                    // other case, including region-less scans, goes to the general branch.
                    if (identifiers != null && identifiers.size()>0 &&
                            identifiers.get(0) != null && beacon.getTypeCode().longValue() == 533L
                            && beacon.manufacturerCodes.length > 0) {
                        // a first identifier is given for type code 533 -- build a single
                        // filter for the first manufacturer code
                        int manufacturer = beacon.manufacturerCodes[0];
                        FilterSpec filterSpec = new FilterSpec();
                        filterSpec.manufacturer = manufacturer;
                        // Two type-code bytes plus the 16 bytes of the first identifier make 18. A
                        // second identifier makes it 20 and a third makes it 22.
                        int filterLength = 18;
                        if (identifiers.size() == 2)
                            filterLength = 20;
                        if (identifiers.size() == 3)
                            filterLength = 22;

                        filterSpec.filter = new byte[filterLength];
                        // type code bytes 1-2
                        filterSpec.filter[0] = typeCodeBytes[0];
                        filterSpec.filter[1] = typeCodeBytes[1];
                        // uuid 3-18
                        byte[] identifier1Bytes = identifiers.get(0).toBytes();
                        for (int b = 0; b < identifier1Bytes.length; b++) {
                            filterSpec.filter[b + 2] = identifier1Bytes[b];
                        }
                        // A null later identifier leaves its slot as zero bytes, and the all-ones
                        // mask then requires zeros there.
                        if (identifiers.size() > 1 && identifiers.get(1) != null) {
                            byte[] identifier2Bytes = identifiers.get(1).toBytes();
                            for (int b = 0; b < identifier2Bytes.length; b++) {
                                filterSpec.filter[b + 18] = identifier2Bytes[b];
                            }
                        }
                        if (identifiers.size() > 2 && identifiers.get(2) != null) {
                            byte[] identifier3Bytes = identifiers.get(2).toBytes();
                            for (int b = 0; b < identifier3Bytes.length; b++) {
                                filterSpec.filter[b + 20] = identifier3Bytes[b];
                            }
                        }
                        filterSpec.mask = new byte[filterLength];
                        // every byte of the filter has to match
                        for (int b = 0; b < filterLength; b++) {
                            filterSpec.mask[b] = (byte) 0xff;
                        }

                        // Clearing both service UUID fields sends this spec to the
                        // manufacturer-data branch when the ScanFilter is built.
                        filterSpec.serviceUuid = null;
                        filterSpec.serviceUuidBytes = new byte[] {};
                        filterSpecs.add(filterSpec);
                    }
                    else {
                        // we have a specific parser / MFG code only -- build a filter for
                        // each mfg code (a varying number of them).
                        for (int i = 0; i < beacon.manufacturerCodes.length; i++) {
                            int manufacturer = beacon.manufacturerCodes[i];
                            FilterSpec filterSpec = new FilterSpec();
                            byte[] byteBuffer = new byte[0];
                            byte[] mask = new byte[0];
                            // the filter covers positions 2 up to the end of the type code
                            Long serviceUuid = beacon.serviceUuid;
                            // Position p goes to index p - 2. For start 4 and end 5 the length is
                            // 4: indices 0 and 1 are wildcards, and indices 2 and 3 must equal the
                            // two type-code bytes.
                            int filterLength = typeCodeEnd + 1 - 2;
                            // A type code ending before position 2, including the unset value -1,
                            // leaves filter and mask empty.
                            if (filterLength > 0) {
                                byteBuffer = new byte[filterLength];
                                mask = new byte[filterLength];

                                for (int filterPosition = 2; filterPosition <= typeCodeEnd; filterPosition++) {
                                    int maskPosition = filterPosition - 2;
                                    // below the start of the type code we don't care at all, so filters are set wide open
                                    if (filterPosition < typeCodeStart) {
                                        byteBuffer[maskPosition] = 0x0;
                                        mask[maskPosition] = 0x0;
                                    } else {
                                        // filterPosition - typeCodeStart walks typeCodeBytes from
                                        // index 0 once the position reaches the type code's start.
                                        byteBuffer[maskPosition] = typeCodeBytes[filterPosition - typeCodeStart];
                                        mask[maskPosition] = (byte) 0xff;
                                    }
                                }
                            }

                            filterSpec.manufacturer = manufacturer;
                            filterSpec.filter = byteBuffer;
                            filterSpec.mask = mask;
                            // Every spec gets the format's service UUID settings, and when either
                            // one is set the byte pattern is not used.
                            filterSpec.serviceUuid = serviceUuid;
                            filterSpec.serviceUuidBytes = beacon.serviceUuidBytes;
                            filterSpecs.add(filterSpec);
                        }
                    }
                    for (FilterSpec filterSpec : filterSpecs) {
                        ScanFilter.Builder sfb = new ScanFilter.Builder();
                        ParcelUuid parcelUuid = null;
                        // serviceUuid wins over serviceUuidBytes. The 16-bit value goes into the
                        // base UUID, so 0x1234 becomes 00001234-0000-1000-8000-00805f9b34fb,
                        // matched exactly by the all-ones mask.
                        if (filterSpec.serviceUuid != null) {
                            parcelUuid = ParcelUuid.fromString(String.format("0000%04X-0000-1000-8000-00805f9b34fb", filterSpec.serviceUuid));
                            ParcelUuid mask = ParcelUuid.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF");
                            int scanLogLevel = ScanLogSettings.level;
                            sfb = sfb.setServiceUuid(parcelUuid, mask);
                        } else if (filterSpec.serviceUuidBytes.length != 0) {
                            // The UUID comes from BeaconIdentifier.fromBytes over serviceUuidBytes
                            // with 0 and 16, in its string form, and is matched exactly.
                            parcelUuid = ParcelUuid.fromString(BeaconIdentifier.fromBytes(filterSpec.serviceUuidBytes, 0, 16, true).toString());
                            ParcelUuid mask = ParcelUuid.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF");
                            int scanLogLevel = ScanLogSettings.level;
                            sfb = sfb.setServiceUuid(parcelUuid, mask);
                        } else {
                            // Only a spec with no service UUID matches on the manufacturer code
                            // with its byte pattern and mask.
                            sfb = sfb.setServiceUuid(null);
                            sfb = sfb.setManufacturerData(filterSpec.manufacturer, filterSpec.filter, filterSpec.mask);
                            int scanLogLevel = ScanLogSettings.level;
                        }
                        ScanFilter sf = sfb.build();
                        filters.add(sf);
                    }

            }
        }

        return filters;
    }

    /**
     * Per-filter record. A null serviceUuid with an empty serviceUuidBytes means no service UUID.
     */
    public class FilterSpec {
        public Long serviceUuid = null;
        public byte[] serviceUuidBytes = new byte[]{};
        public int manufacturer;
        public byte[] filter;
        public byte[] mask;
    }
}
