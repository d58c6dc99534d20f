/*
 * Encodes a parameter map as a query string of the form ?k=v&k2=v2 and stamps it with the time it
 * was built. Equality and hashing use both the timestamp and the query, so two queries with the
 * same text built at different times are not equal.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.Map;

public class TimestampedQuery {

  public static final String TAG = LogUtils.tagFor(TimestampedQuery.class);

  public final long timestamp;
  public final String query;

  public static String encodeValue(String s) {
    try {
      // URLEncoder encodes a space as +, which is replaced with %20, so a b becomes a%20b. Any
      // encoding exception is logged and gives an empty string.
      return URLEncoder.encode(s, "UTF-8").replaceAll("\\+", "%20");
    } catch (Exception e) {
      Logs.forTag(TAG).error(e, "Cannot encode %s", s);
      return "";
    }
  }

  public TimestampedQuery(long timestamp, String query) {
    this.timestamp = timestamp;
    this.query = query;
  }

  public TimestampedQuery(Map<String, String> params) {
    StringBuilder sb = new StringBuilder(100);
    char marker = '?';
    sb.append(marker);
    for (Map.Entry<String, String> param : params.entrySet()) {
      sb.append(encodeValue(param.getKey())).append('=')
          .append(encodeValue(param.getValue())).append('&');
    }
    // Drops the last character, which is the trailing ampersand: {a: x y} gives ?a=x%20y. For an
    // empty map only ? is there, so the query becomes empty. Pairs follow the map's iteration
    // order.
    String query = sb.substring(0, sb.length() - 1);
    long timestamp = System.currentTimeMillis();
    this.timestamp = timestamp;
    this.query = query;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || TimestampedQuery.class != o.getClass()) {
      return false;
    }
    TimestampedQuery other = (TimestampedQuery) o;
    return timestamp == other.timestamp && query.equals(other.query);
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit timestamp into an int the same way Long.hashCode does, then combines it
    // with the query's hash using the factor 31.
    return (int) (timestamp ^ (timestamp >>> 32)) * 31 + query.hashCode();
  }

  @Override
  public String toString() {
    return query;
  }
}
