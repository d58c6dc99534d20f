/*
 * Creates the Sentry transport that sends events asynchronously over HTTP, after checking that
 * both the options and the request details are present.
 */
package unnamed;

import io.sentry.ITransportFactory;
import io.sentry.RequestDetails;
import io.sentry.SentryOptions;
import io.sentry.transport.AsyncHttpTransport;
import io.sentry.transport.ITransport;
import io.sentry.transport.RateLimiter;
import org.jetbrains.annotations.ApiStatus;

/**
 * Factory for {@link ITransport}
 */
@ApiStatus.Internal
public final class TransportFactory implements ITransportFactory {

    @Override
    public ITransport create(
            final SentryOptions options,
            final RequestDetails requestDetails
    ) {
        Checks.requireNonNull(options, "options is required");
        Checks.requireNonNull(requestDetails, "requestDetails is required");

        // The rate limiter logs through the options' logger, and the options' transport gate is
        // passed through unchanged.
        return new AsyncHttpTransport(options, new RateLimiter(options.getLogger()), options.getTransportGate(), requestDetails);
    }
}
