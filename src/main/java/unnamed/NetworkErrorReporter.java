/*
 * Error listener that records the wrapped callback's envelope as lost for NETWORK_ERROR in the
 * client report recorder from the task's options.
 */
package unnamed;

public final class NetworkErrorReporter implements ErrorListener {
  public final FailureCallback wrapped;

  @Override
  public final void onError(Object o, Class valueType) {
    reportError(o, valueType);
  }

  public final void reportError(Object o, Class valueType) {
    // The wrapped callback must be an EnvelopeFailureCallback; anything else throws
    // ClassCastException on the first error.
    EnvelopeFailureCallback callback = (EnvelopeFailureCallback) this.wrapped;
    ClientHost.ReportTask task = callback.task;
    Envelope envelope = callback.envelope;
    task.this$0.options.getClientReportRecorder()
        .recordLostEnvelope(ReportType.NETWORK_ERROR, envelope);
  }

  public NetworkErrorReporter(FailureCallback wrapped) {
    this.wrapped = wrapped;
  }
}
