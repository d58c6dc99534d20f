/*
 * Reads panel and menu settings from JSON located by path through a JsonPathQuery, and turns
 * string values into colors, geometry, text styles, image URLs and typefaces through injected
 * converters. Every lookup goes through asString, which yields null unless the element is a JSON
 * primitive, so missing or non-scalar values reach the converters as null. The list readers
 * collect the objects of a JSON array, sort them with OrderComparator, and build one entry per
 * object that has its required fields, skipping the rest without error. getImage and getValue are
 * aliases of getImageUrl and getString.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Parses panel and menu configuration from JSON, using the given converters for the values.
 */
public class PanelConfigParser implements PanelParser, TemplateConfig {

  public final JsonPathQuery query;
  /**
   * Shared by every getObjectList call, so the order of entries returned by getTexts and getPanels
   * follows this comparator.
   */
  public final Comparator<JsonObject> sortByOrder = new OrderComparator();
  public final Converter<String, Integer> colorConverter;
  public final Converter<String, PanelGeometry> geometryConverter;
  public final Converter<String, TextStyle> textStyleConverter;
  public final Converter<String, String> imageUrlConverter;
  public final Converter<String, Typeface> typefaceConverter;

  public PanelConfigParser(JsonPathQuery query, Converter<String, Integer> colorConverter,
      Converter<String, PanelGeometry> geometryConverter, Converter<String, TextStyle> textStyleConverter,
      Converter<String, String> imageUrlConverter, Converter<String, Typeface> typefaceConverter) {
    this.query = query;
    this.colorConverter = colorConverter;
    this.geometryConverter = geometryConverter;
    this.textStyleConverter = textStyleConverter;
    this.imageUrlConverter = imageUrlConverter;
    this.typefaceConverter = typefaceConverter;
  }

  public String getString(String path) {
    return asString(query.find(path));
  }

  public String getImageUrl(String path) {
    return imageUrlConverter.convert(asString(query.find(path)));
  }

  /**
   * Falls back when the value is missing or not an integer. A null or "12px" value makes parseInt
   * throw NumberFormatException, which returns defaultValue, while "12" yields 12.
   */
  public int getIntOrDefault(String path, int defaultValue) {
    String value = asString(query.find(path));
    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public List<MenuEntry> getTexts(String path) {
    List<JsonObject> objects = getObjectList(path);
    ArrayList<MenuEntry> texts = new ArrayList<>();
    for (JsonObject object : objects) {
      // Keys such as "text.content" are looked up as one literal member name on the object, not as
      // a nested path.
      String content = asString(object.get("text.content"));
      String url = asString(object.get("link"));
      // An absent optional key hands null to the converter, which must therefore accept null
      // input.
      String imageUrl = imageUrlConverter.convert(asString(object.get("image")));
      TextStyle style = textStyleConverter.convert(asString(object.get("text.style")));
      Integer bgColor = colorConverter.convert(asString(object.get("background.color")));
      boolean hasSeparator = isEnabled(object.get("separator.activation"));

      // Only content and link are required. An object missing either one is dropped, while image,
      // style, color and separator may stay null or false.
      if (content != null && url != null) {

        MenuEntry.Builder builder = new MenuEntry.Builder();
        builder.imageUrl = imageUrl;
        builder.content = content;
        builder.style = style;
        builder.url = url;
        builder.includeSeparator = hasSeparator;
        builder.backgroundColor = bgColor;
        MenuEntry entry = new MenuEntry(builder, null);

        texts.add(entry);
      }
    }
    return texts;
  }

  public List<PanelEntry> getPanels(String path) {
    List<JsonObject> objects = getObjectList(path);
    ArrayList<PanelEntry> panelEntries = new ArrayList<>();
    for (JsonObject object : objects) {
      String link = asString(object.get("link"));
      String imageUrl = imageUrlConverter.convert(asString(object.get("image")));
      PanelGeometry geometry = geometryConverter.convert(asString(object.get("geometry")));
      Integer backgroundColor = colorConverter.convert(asString(object.get("panel.color")));
      TextStyle titleStyle =
          textStyleConverter.convert(asString(object.get("panel.title.text.style")));
      TextStyle subjectStyle =
          textStyleConverter.convert(asString(object.get("panel.subject.text.style")));

      // A panel needs a geometry, an image URL and a link. Geometry and image are checked after
      // conversion, so a converter that returns null also drops the panel.
      if (geometry != null && imageUrl != null && link != null) {
        PanelEntry.Builder builder = new PanelEntry.Builder();
        builder.backgroundUrl = imageUrl;
        builder.url = link;
        builder.geometry = geometry;
        builder.activated = isEnabled(object.get("panel.activation"));
        builder.position = PanelPosition.fromString(asString(object.get("panel.position")));
        builder.backgroundColor = backgroundColor;
        builder.title = asString(object.get("panel.title.text.content"));
        builder.titleStyle = titleStyle;
        builder.subject = asString(object.get("panel.subject.text.content"));
        builder.subjectStyle = subjectStyle;
        PanelEntry entry = new PanelEntry(builder, null);
        panelEntries.add(entry);
      }
    }
    return panelEntries;
  }

  public final boolean isEnabled(JsonElement element) {
    String value = asString(element);
    // Only the exact string "1" counts as enabled. Values such as "true" or "01", or a missing
    // key, all give false.
    return value != null && "1".equals(value);
  }

  public final List<JsonObject> getObjectList(String path) {
    ArrayList<JsonObject> objects = new ArrayList<>();
    JsonElement element = query.find(path);
    // A missing path or any value that is not an array gives an empty list, and array items that
    // are not objects, such as numbers, are skipped.
    if (element != null && element instanceof JsonArray) {
      JsonArray array = element.getAsJsonArray();
      for (JsonElement i : array) {
        Objects.requireNonNull(i);
        if (i instanceof JsonObject) {
          objects.add(i.getAsJsonObject());
        }
      }
    }
    // Sorting runs after filtering, so the comparator only ever sees JSON objects.
    Collections.sort(objects, sortByOrder);
    return objects;
  }

  public TextStyle getTextStyle(String path) {
    return textStyleConverter.convert(asString(query.find(path)));
  }

  public Integer getColor(String path) {
    return colorConverter.convert(asString(query.find(path)));
  }

  public final String asString(JsonElement element) {
    // JSON null, objects and arrays all give null, while a number primitive such as 5 gives "5".
    return element != null && element instanceof JsonPrimitive ? element.getAsString() : null;
  }

  // For the map screen's header: an image's URL, as getImageUrl.
  public String getImage(String path) {
    return getImageUrl(path);
  }

  // For the media pager's image page: a value, as getString.
  @Override
  public String getValue(String path) {
    return getString(path);
  }
}
