/*
 * Immutable TransportEvent that holds a required payload and priority, and whose code always reads
 * as null. equals accepts any TransportEvent with a null code and equal payload and priority, so
 * instances can equal events of other TransportEvent classes.
 */
package unnamed;

import java.util.Objects;

public final class PayloadEvent<T> extends TransportEvent<T> {

  public final T payload;
  public final EventPriority priority;

  public PayloadEvent(Integer code, T payload, EventPriority priority) {
    Objects.requireNonNull(payload, "Null payload");
    this.payload = payload;
    Objects.requireNonNull(priority, "Null priority");
    this.priority = priority;
  }

  // The code given to the constructor is not kept.
  @Override
  public Integer getCode() {
    return null;
  }

  @Override
  public T getPayload() {
    return payload;
  }

  @Override
  public EventPriority getPriority() {
    return priority;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TransportEvent) {
      TransportEvent<?> that = (TransportEvent<?>) o;
      return that.getCode() == null
          && this.payload.equals(that.getPayload())
          && this.priority.equals(that.getPriority());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each of three parts multiplies by 1000003 and XORs in the part: 0 for
    // the null code, then the payload hash, then the priority hash. Equal PayloadEvents therefore
    // get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= 0;
    h *= 1000003;
    h ^= payload.hashCode();
    h *= 1000003;
    h ^= priority.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Event"
        + "{code=" + null
        + ", payload=" + payload
        + ", priority=" + priority
        + "}";
  }

}
