package unnamed;

import org.jetbrains.annotations.ApiStatus;

/**
 * Factory for {@link Transport}
 */
@ApiStatus.Internal
public final class TransportFactory implements TransportSupplier {

    @Override
    public Transport createTransport(
            final ClientOptions options,
            final TransportRequestDetails requestDetails
    ) {
        Checks.requireNonNull(options, "options is required");
        Checks.requireNonNull(requestDetails, "requestDetails is required");

        // The rate limiter and the transport gate come from the same options that are passed to
        // the host.
        return new ClientHost(options, new TransportRateLimiter(options), options.getTransportGate(), requestDetails);
    }
}
