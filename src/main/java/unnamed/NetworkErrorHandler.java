/*
 * Handles errors by logging them through the report task client's logger and recording a
 * network-error client report with the task's count.
 */
package unnamed;

public final class NetworkErrorHandler implements ErrorListener {

    public final ClientHost.ReportTask firstItem;

    public NetworkErrorHandler(ClientHost.ReportTask firstItem) {
        this.firstItem = firstItem;
    }

    @Override
    public final void onError(Object reader, Class clazz) {
        ClientHost.ReportTask task = firstItem;
        Strings.logError(clazz, reader, task.client.options.getLogger());
        task.client.options.getClientReportRecorder().record(ReportType.NETWORK_ERROR, task.count);
    }
}
