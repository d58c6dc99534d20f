/*
 * On an unexpected callback object, logs its type through the host options' logger, then records
 * the held report as a network error with the client report recorder.
 */
package unnamed;

/**
 * {@link NetworkErrorListener} reports a lost client report as a network error.
 */
public final class NetworkErrorListener implements ErrorListener {
    public final ReportTransport.ReportTask holder;
    public final ClientReport report;

    public NetworkErrorListener(ReportTransport.ReportTask holder, ClientReport report) {
        this.holder = holder;
        this.report = report;
    }

    @Override
    public final void onError(Object callback, Class callbackClass) {
        Utils.logUnexpectedType(callbackClass, callback, this.holder.host.options.getLogger());
        this.holder.host.options.getClientReportRecorder()
            .record(ReportType.NETWORK_ERROR, this.report);
    }
}
