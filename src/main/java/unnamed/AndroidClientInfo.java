/*
 * Immutable record of twelve Android device and application properties, exposed both as public
 * final fields and as overrides of the ClientInfo accessors. The constructor stores each argument
 * as given, nulls included, and nothing reassigns a field afterwards. equals checks the same
 * twelve values against any ClientInfo through its accessors. hashCode mixes those fields in the
 * same declaration order, so two equal instances of this class hash alike.
 */
package unnamed;

public final class AndroidClientInfo extends ClientInfo {
    /**
     * Boxed Integer rather than int, so an unknown SDK level can be held as null; equals and
     * hashCode handle that null explicitly.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    /**
     * Arguments are assigned by position with no checks, so swapping two String arguments at a
     * call site compiles and silently yields a different object.
     */
    public AndroidClientInfo(
            Integer sdkVersion,
            String model,
            String hardware,
            String device,
            String product,
            String osBuild,
            String manufacturer,
            String fingerprint,
            String locale,
            String country,
            String mccMnc,
            String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * Each accessor returns its stored field unchanged. equals reads the other object only through
     * these accessors, so a ClientInfo implementation is compared by what its accessors report,
     * not by its fields.
     */
    @Override
    public Integer sdkVersion() {
        return sdkVersion;
    }

    @Override
    public String model() {
        return model;
    }

    @Override
    public String hardware() {
        return hardware;
    }

    @Override
    public String device() {
        return device;
    }

    @Override
    public String product() {
        return product;
    }

    @Override
    public String osBuild() {
        return osBuild;
    }

    @Override
    public String manufacturer() {
        return manufacturer;
    }

    @Override
    public String fingerprint() {
        return fingerprint;
    }

    @Override
    public String locale() {
        return locale;
    }

    @Override
    public String country() {
        return country;
    }

    @Override
    public String mccMnc() {
        return mccMnc;
    }

    @Override
    public String applicationBuild() {
        return applicationBuild;
    }

    @Override
    public String toString() {
        // String concatenation renders a null field as the text null, so a missing model appears
        // as model=null; fields appear in declaration order.
        return "AndroidClientInfo{"
                + "sdkVersion="
                + sdkVersion
                + ", "
                + "model="
                + model
                + ", "
                + "hardware="
                + hardware
                + ", "
                + "device="
                + device
                + ", "
                + "product="
                + product
                + ", "
                + "osBuild="
                + osBuild
                + ", "
                + "manufacturer="
                + manufacturer
                + ", "
                + "fingerprint="
                + fingerprint
                + ", "
                + "locale="
                + locale
                + ", "
                + "country="
                + country
                + ", "
                + "mccMnc="
                + mccMnc
                + ", "
                + "applicationBuild="
                + applicationBuild
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ClientInfo, not only this class, so another ClientInfo implementation whose
        // twelve accessors return equal values compares equal to this object.
        if (!(o instanceof ClientInfo)) {
            return false;
        }
        ClientInfo that = (ClientInfo) o;
        // Each term is null-aware: two nulls match, a null on only one side fails, and otherwise
        // Integer or String equals decides. The && chain stops at the first mismatch.
        return (this.sdkVersion == null
                        ? that.sdkVersion() == null
                        : this.sdkVersion.equals(that.sdkVersion()))
                && (this.model == null ? that.model() == null : this.model.equals(that.model()))
                && (this.hardware == null
                        ? that.hardware() == null
                        : this.hardware.equals(that.hardware()))
                && (this.device == null
                        ? that.device() == null
                        : this.device.equals(that.device()))
                && (this.product == null
                        ? that.product() == null
                        : this.product.equals(that.product()))
                && (this.osBuild == null
                        ? that.osBuild() == null
                        : this.osBuild.equals(that.osBuild()))
                && (this.manufacturer == null
                        ? that.manufacturer() == null
                        : this.manufacturer.equals(that.manufacturer()))
                && (this.fingerprint == null
                        ? that.fingerprint() == null
                        : this.fingerprint.equals(that.fingerprint()))
                && (this.locale == null
                        ? that.locale() == null
                        : this.locale.equals(that.locale()))
                && (this.country == null
                        ? that.country() == null
                        : this.country.equals(that.country()))
                && (this.mccMnc == null
                        ? that.mccMnc() == null
                        : this.mccMnc.equals(that.mccMnc()))
                && (this.applicationBuild == null
                        ? that.applicationBuild() == null
                        : this.applicationBuild.equals(that.applicationBuild()));
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
        // with null contributing 0; int overflow wraps silently. For example, after the first
        // field with sdkVersion 30 (Integer hash 30) the value is 1000003 ^ 30 = 1000029.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (sdkVersion == null) ? 0 : sdkVersion.hashCode();
        h$ *= 1000003;
        h$ ^= (model == null) ? 0 : model.hashCode();
        h$ *= 1000003;
        h$ ^= (hardware == null) ? 0 : hardware.hashCode();
        h$ *= 1000003;
        h$ ^= (device == null) ? 0 : device.hashCode();
        h$ *= 1000003;
        h$ ^= (product == null) ? 0 : product.hashCode();
        h$ *= 1000003;
        h$ ^= (osBuild == null) ? 0 : osBuild.hashCode();
        h$ *= 1000003;
        h$ ^= (manufacturer == null) ? 0 : manufacturer.hashCode();
        h$ *= 1000003;
        h$ ^= (fingerprint == null) ? 0 : fingerprint.hashCode();
        h$ *= 1000003;
        h$ ^= (locale == null) ? 0 : locale.hashCode();
        h$ *= 1000003;
        h$ ^= (country == null) ? 0 : country.hashCode();
        h$ *= 1000003;
        h$ ^= (mccMnc == null) ? 0 : mccMnc.hashCode();
        h$ *= 1000003;
        h$ ^= (applicationBuild == null) ? 0 : applicationBuild.hashCode();
        return h$;
    }
}
