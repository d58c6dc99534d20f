/*
 * Concurrent map of named context objects that can deep-copy itself, write itself as a JSON object
 * with sorted keys, and rebuild itself from JSON through the nested deserializer. The keys app,
 * browser, device, os, runtime, gpu, response and trace are tied to specific types. The copy
 * constructor clones those values through their copy constructors, and the deserializer parses
 * them with their own readers; any other key keeps its value as is. Trace goes through setTrace in
 * both paths. getValue gives typed access and returns null instead of failing when the type does
 * not match.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceContexts extends ConcurrentHashMap<String, Object>
    implements JsonSerializable {
  /**
   * An entry is cloned only when both its key and its value type match; a known key holding
   * another type, or an unknown key, is copied by reference.
   */
  public DeviceContexts(final DeviceContexts contexts) {
    for (final Map.Entry<String, Object> entry : contexts.entrySet()) {
      if (entry != null) {
        final Object value = entry.getValue();
        if ("app".equals(entry.getKey()) && value instanceof AppInfo) {
          put("app", new AppInfo((AppInfo) value));
        } else if ("browser".equals(entry.getKey()) && value instanceof BrowserInfo) {
          put("browser", new BrowserInfo((BrowserInfo) value));
        } else if ("device".equals(entry.getKey()) && value instanceof DeviceInfo) {
          put("device", new DeviceInfo((DeviceInfo) value));
        } else if ("os".equals(entry.getKey()) && value instanceof OsInfo) {
          put("os", new OsInfo((OsInfo) value));
        } else if ("runtime".equals(entry.getKey()) && value instanceof RuntimeInfo) {
          put("runtime", new RuntimeInfo((RuntimeInfo) value));
        } else if ("gpu".equals(entry.getKey()) && value instanceof GpuInfo) {
          put("gpu", new GpuInfo((GpuInfo) value));
        } else if ("trace".equals(entry.getKey()) && value instanceof TraceContext) {
          // Routed through setTrace so the copy gets the same non-null check as direct callers.
          setTrace(new TraceContext((TraceContext) value));
        } else if ("response".equals(entry.getKey()) && value instanceof ResponseInfo) {
          put("response", new ResponseInfo((ResponseInfo) value));
        } else {
          // The value object is shared with the source map, so later changes to it show up in
          // both.
          put(entry.getKey(), value);
        }
      }
    }
  }

  public DeviceContexts() {}

  /**
   * Gets TraceContext
   *
   * @return TraceContext object or null
   */
  @SuppressWarnings("unchecked")
  public TraceContext getTrace() {
    // Returns null both when no trace is stored and when the stored value is not a TraceContext.
    return getValue("trace", TraceContext.class);
  }

  /**
   * Sets the trace
   *
   * @param trace the TraceContext
   */
  public void setTrace(final TraceContext trace) {
    Strings.requireNonNull(trace, "traceContext is required");
    put("trace", trace);
  }

  /**
   * Gets value with specified key and class
   *
   * @param key the key value
   * @param clazz the value class
   * @param <T> the type
   * @return the value or null
   */
  public final <T> T getValue(final String key, final Class<T> clazz) {
    final Object item = get(key);
    // isInstance is false for null, so a missing key and a value of another type both yield null
    // rather than a ClassCastException.
    return clazz.isInstance(item) ? clazz.cast(item) : null;
  }

  // JsonSerializable

  @Override
  public void serialize(final JsonObjectWriter writer, final ILogger logger)
      throws IOException {
    writer.beginObject();
    // The keys are snapshotted and sorted so the output order is alphabetical and stable, for
    // example app before device before trace, whatever the hash order.
    final List<String> keys = Collections.list(keys());
    Collections.sort(keys);
    for (final String key : keys) {
      final Object object = get(key);
      // A key removed by another thread between the snapshot and get returns null here and is
      // skipped.
      if (object != null) {
        writer.name(key);
        writer.value(logger, object);
      }
    }
    writer.endObject();
  }

  // JsonDeserializer

  public static final class DeviceContextsDeserializer
      implements JsonDeserializer<DeviceContexts> {
    @SuppressWarnings("unchecked")
    @Override
    public DeviceContexts deserialize(
        final JsonObjectReader reader, final ILogger logger) throws Exception {
      final DeviceContexts contexts = new DeviceContexts();
      reader.beginObject();
      // Loops while the next token is a field name, so it stops at the object's closing brace.
      while (reader.peek() == JsonToken.NAME) {
        final String nextName = reader.nextName();
        switch (nextName) {
          case "device":
            contexts.put("device", new DeviceInfo.Deserializer().deserialize(reader, logger));
            break;
          case "runtime":
            contexts.put("runtime", new RuntimeInfo.Deserializer().deserialize(reader, logger));
            break;
          case "response":
            contexts.put("response", new ResponseInfo.Deserializer().deserialize(reader, logger));
            break;
          case "os":
            contexts.put("os", new OsInfo.Deserializer().deserialize(reader, logger));
            break;
          case "app":
            contexts.put("app", new AppInfo.Deserializer().deserialize(reader, logger));
            break;
          case "gpu":
            contexts.put("gpu", new GpuInfo.Deserializer().deserialize(reader, logger));
            break;
          case "trace":
            // The parsed trace is stored through setTrace and its non-null check, not with a plain
            // put.
            final TraceContext traceContext =
                new TraceContext.Deserializer().deserialize(reader, logger);
            contexts.setTrace(traceContext);
            break;
          case "browser":
            // Browser is parsed inline. Name and version are read as strings, and any other field
            // goes into a map that is created only on the first unknown field, so
            // unknownProperties stays null when there are none.
            reader.beginObject();
            BrowserInfo browserInfo = new BrowserInfo();
            ConcurrentHashMap<String, Object> unknown = null;
            while (reader.peek() == JsonToken.NAME) {
              final String browserField = reader.nextName();
              switch (browserField) {
                case "name":
                  browserInfo.name = reader.nextString();
                  break;
                case "version":
                  browserInfo.version = reader.nextString();
                  break;
                default:
                  if (unknown == null) {
                    unknown = new ConcurrentHashMap<>();
                  }
                  reader.readDynamic(logger, unknown, browserField);
              }
            }
            browserInfo.unknownProperties = unknown;
            reader.endObject();
            contexts.put("browser", browserInfo);
            break;
          default:
            // Other top-level keys keep their raw parsed value, and a null value is skipped
            // because the map cannot hold null.
            final Object object = reader.nextValue();
            if (object != null) {
              contexts.put(nextName, object);
            }
            break;
        }
      }
      reader.endObject();
      return contexts;
    }
  }
}
