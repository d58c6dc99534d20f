/*
 * Contract for sending a command with an id and a Bundle, and for loading parcels by phone number
 * into a handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

public interface ParcelService
{
    public CommandResult sendCommand(String command, int id, Bundle info);

    public void loadParcels(String phoneNumber, ResponseHandler<List<Parcel>> responseHandler);
}
