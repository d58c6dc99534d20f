/*
 * Converts java.sql.Time to and from 12-hour text of the form hh:mm:ss a, for example "03:15:00
 * PM", and maps JSON null to null in both directions. Both methods lock on the adapter because
 * they share one SimpleDateFormat, which is not thread-safe.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Adapter for {@link java.sql.Time}. */
public final class SqlTimeTypeAdapter extends TypeAdapter<Time> {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // Matches only the exact raw Time type and builds a new adapter on each match. Any other
      // type gets null, so Gson goes on to other factories.
      return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
    }
  };

  /**
   * Uses the default locale, so the AM/PM marker text depends on the device language.
   */
  public final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

  @Override public Time read(JsonReader in) throws IOException {
    synchronized (this) {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      try {
        // Only time fields are parsed, so the date part is the formatter's default, and "03:15:00
        // PM" becomes 15:15 on that day.
        Date date = timeFormat.parse(in.nextString());
        return new Time(date.getTime());
      } catch (ParseException e) {
        // Text that cannot be parsed surfaces as Gson's JsonSyntaxException rather than
        // ParseException.
        throw new JsonSyntaxException(e);
      }
    }
  }

  @Override public void write(JsonWriter out, Time value) throws IOException {
    synchronized (this) {
      // A null Time becomes a JSON null through out.value(null).
      String timeString = (value == null) ? null : timeFormat.format(value);
      out.value(timeString);
    }
  }
}
