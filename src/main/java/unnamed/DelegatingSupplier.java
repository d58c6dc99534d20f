/*
 * Provider whose get forwards each call to ContinuumSdk.buildAssetProvider and returns its result.
 */
package unnamed;

public final class DelegatingSupplier implements Provider {

    @Override
    public Object get() {
        return ContinuumSdk.buildAssetProvider();
    }
}
