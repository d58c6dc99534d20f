/*
 * Decorates a TransactionApi. scan delegates to the inner service and registers this object as the
 * success action. Each ticket in a successful response is then written as JSON to the file chosen
 * for its code, before subscribers see the response.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import rx.Single;
import rx.functions.Action1;

public class ScanResultExporter implements TransactionApi, Action1<ScanResponse<List<TicketInfo>>> {
    private final TransactionApi innerService;
    private final Converter<String, File> codeToFileConverter;

    private final Gson gson=new Gson();

    public ScanResultExporter(Converter<String, File> codeToFileConverter, TransactionApi innerService) {
        this.codeToFileConverter = codeToFileConverter;
        this.innerService = innerService;
    }

    @Override
    public Single<ScanResponse<List<TicketInfo>>> scan(String code) {
        return innerService.scan(code).doOnSuccess(this);
    }

    @Override
    public void call(ScanResponse<List<TicketInfo>> result) {
        // Tickets are written one by one. An IOException stops the loop as a RuntimeException,
        // which RxJava delivers as an error, and files already written stay in place.
        for (TicketInfo ticket : result.getData()) {
            File file = codeToFileConverter.convert(ticket.getCode());
            OutputStreamWriter writer = null;
            try {
                writer = new OutputStreamWriter(FileStreams.newOutputStream(file));
                // Serializing by the runtime class includes subclass fields, and the writer uses
                // the platform default charset.
                gson.toJson(ticket, ticket.getClass(), writer);
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            } finally {
                // Close quietly; a failed close does not fail the export
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
