package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

/**
 * Wandelt eine Ausstellung aus dem JSON in ein Exhibit um.
 */
public class ExhibitConverter implements Converter {

  public final Converter<String, String> imageConverter;

  public final Converter<String, Long> dateConverter;

  public ExhibitConverter(final Converter<String, String> imageConverter, final Converter<String, Long> dateConverter) {
    this.imageConverter = imageConverter;
    this.dateConverter = dateConverter;
  }

  /**
   * Liest den Wert des übergebenen Objekts aus, der mit dem übergebenen key korrespondiert.
   *
   * @param jsonObject Das Objekt.
   * @param key Der key des Wertes der zurückgegeben wird.
   * @return Der Wert für den key oder 0, falls es keinen Wert für den key gibt.
   */
  public final long readTimestamp(final JsonObject jsonObject, final String key) {
    // A missing key yields 0, which lies before any current time, so a missing start counts as
    // already begun and a missing end as already over.
    return jsonObject.has(key) ? dateConverter.convert(jsonObject.get(key).getAsString()) : 0L;
  }

  /**
   * Liest den Text des übergebenen Elements aus. Ist das Element kein primitiver Wert, wird ein leerer String zurückgegeben.
   *
   * @param jsonElement Das Element.
   * @return Der im Element enthaltene String.
   */
  public final String readString(final JsonElement jsonElement) {
    // JSON null, arrays and objects all become "", so callers never receive null.
    return jsonElement == null || !(jsonElement instanceof JsonPrimitive) ? "" : jsonElement.getAsString();
  }

  @Override
  public Object convert(Object o) {

    final JsonObject jsonObject = (JsonObject)o;

    // Pflichtattribut: Wenn es kein Bild gibt, dann wird die ganze Ausstellung ignoriert.
    final String imageUrl = CommonUtils.toFileUrl(imageConverter.convert(readString(jsonObject.get("image"))));
    // Callers must handle null; an entry without a usable image produces no Exhibit at all.
    if (imageUrl == null) {
      return null;
    }

    final Exhibit.ExhibitBuilder builder = new Exhibit.ExhibitBuilder();

    // Der Status wird aus dem Datum des Ausstellungsstarts und des -endes bestimmt.
    ExhibitionStatus status;
    if ( jsonObject.has("dates") ) {
      // Der Objekt für die Daten holen
      final JsonObject datesObject = jsonObject.getAsJsonObject("dates");

      // Das Datum des Ausstellungsstarts und -endes auslesen.
      final long start = readTimestamp(datesObject, "start");
      final long end = readTimestamp(datesObject, "end");

      // Aktuelles Datum.
      final long now = System.currentTimeMillis();

      // Je nach Datum, den Status der Ausstellung bestimmen.
      if ( start < now ) {
        if ( end < now ) {
          status = ExhibitionStatus.PAST;
        }
        else {
          status = ExhibitionStatus.RUNNING;
        }
      }
      else {
        status = ExhibitionStatus.PLANNED;
      }
    }
    else {
      status = ExhibitionStatus.PLANNED;
    }
    builder.status = status;

    // Weitere Werte auslesen.
    builder.title = readString(jsonObject.get("title"));
    builder.subject = readString(jsonObject.get("subject"));
    builder.date = readString(jsonObject.get("date"));
    builder.image = imageUrl;

    // Fokuspunkt, wenn es einen gibt, auslesen. Falls nicht entsprechen Fokuspunkt der Mitte.
    float[] focus;
    final JsonElement focusElement = jsonObject.get("image_focus");
    final JsonObject focusObj = focusElement instanceof JsonObject ? (JsonObject) focusElement : null;
    // The null check covers an absent or non-object image_focus. Both keys must exist, otherwise
    // the centre is used.
    if ( focusObj != null && focusObj.has("x") && focusObj.has("y") ) {
      // Each coordinate falls back separately, e.g. {"x":0.2,"y":[]} gives {0.2, 0.5}.
      focus = new float[] {focusObj.get("x") instanceof JsonPrimitive ?
          focusObj.get("x").getAsFloat() : 0.5f,
          focusObj.get("y") instanceof JsonPrimitive ?
              focusObj.get("y").getAsFloat() : 0.5f};
    }
    else {
      focus = new float[] {0.5f, 0.5f};
    }
    builder.imageFocus = focus;

    // Prominente Farbe auslesen.
    builder.mainColor = readString(jsonObject.get("main_color"));

    // Führungen
    final ArrayList<Guide> guides = new ArrayList<>();
    if ( jsonObject.has("guides") ) {
      for ( final JsonElement guideElement : jsonObject.getAsJsonArray("guides") ) {
        // Entries that are not objects are skipped without error, so the list may be shorter than
        // the array.
        if ( guideElement instanceof JsonObject ) {
          final JsonObject guideObject = guideElement.getAsJsonObject();

          final Guide.GuideBuilder guideBuilder = new Guide.GuideBuilder();
          guideBuilder.title = readString(guideObject.get("title"));
          guideBuilder.pid = readString(guideObject.get("pid"));

          guides.add(new Guide(guideBuilder));
        }
      }
    }
    builder.guides = guides;

    // Digitale Rundgänge
    final ArrayList<LabeledItem> tours = new ArrayList<>();
    if ( jsonObject.has("tours") ) {
      // Same rule as for guides: only object entries become tours.
      for ( final JsonElement guideElement : jsonObject.getAsJsonArray("tours") ) {
        if ( guideElement instanceof JsonObject ) {
          final JsonObject guideObject = guideElement.getAsJsonObject();
          final LabeledItem.Builder labeledBuilder = new LabeledItem.Builder();
          labeledBuilder.label = readString(guideObject.get("title"));
          labeledBuilder.name = readString(guideObject.get("link"));
          tours.add(new LabeledItem(labeledBuilder));
        }
      }
    }
    builder.tours = tours;

    return new Exhibit(builder);
  }
}
