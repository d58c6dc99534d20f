package unnamed;

import java.util.List;

import rx.Single;

/**
 * The tickets kept on the device, one file a code.
 */
public interface TicketStore extends CodeStore {

    void delete(String code);

    Single<List<TicketInfo>> getLocalTickets();
}
