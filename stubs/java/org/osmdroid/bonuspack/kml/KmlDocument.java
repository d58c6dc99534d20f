/*
 * Stand-in for osmbonuspack's KmlDocument (org.osmdroid.bonuspack, not served): reads a KML file's
 * Placemarks (Point, LineString, Polygon with its outer ring, in nested Folders and Documents)
 * and builds osmdroid overlays from them. Only the members that the app calls; the root folder
 * stands under the name that the app reads (d), its overlay builder under a.
 */
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class KmlDocument {

    /** The document's features. */
    public final Folder d = new Folder();

    /** Reads the file; false when it can't be read or parsed as XML. */
    public boolean parseKMLFile(File file) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
            NodeList placemarks = root.getElementsByTagNameNS("*", "Placemark");
            for (int i = 0; i < placemarks.getLength(); i++) {
                Element placemark = (Element) placemarks.item(i);
                String name = text(placemark, "name");
                for (String kind : new String[]{"Point", "LineString", "Polygon"}) {
                    NodeList geometries = placemark.getElementsByTagNameNS("*", kind);
                    for (int j = 0; j < geometries.getLength(); j++) {
                        // a Polygon's first coordinates are its outer ring
                        d.features.add(new Feature(kind, name, coordinates(text((Element) geometries.item(j), "coordinates"))));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagNameNS("*", tag);
        Node node = nodes.getLength() == 0 ? null : nodes.item(0);
        return node == null ? null : node.getTextContent();
    }

    /** "lon,lat[,alt] lon,lat[,alt] ..." */
    static List<GeoPoint> coordinates(String text) {
        List<GeoPoint> points = new ArrayList<>();
        if (text != null) {
            for (String tuple : text.trim().split("\\s+")) {
                String[] parts = tuple.split(",");
                if (parts.length >= 2) {
                    points.add(new GeoPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
                }
            }
        }
        return points;
    }

    public static class Feature {
        public final String kind;
        public final String name;
        public final List<GeoPoint> points;

        Feature(String kind, String name, List<GeoPoint> points) {
            this.kind = kind;
            this.name = name;
            this.points = points;
        }
    }

    public static class Folder {
        public final List<Feature> features = new ArrayList<>();

        /**
         * The overlays of the features with a point inside the area (all of them when the area is
         * null): a Point as a small circle (5 m), a LineString as a line, a Polygon as a polygon.
         * The style and styler are not read.
         */
        public FolderOverlay a(BoundingBox area, Object style, Object styler, KmlDocument document) {
            FolderOverlay folder = new FolderOverlay();
            for (Feature feature : features) {
                if (feature.points.isEmpty() || (area != null && !inside(area, feature.points))) {
                    continue;
                }
                Overlay overlay;
                if (feature.kind.equals("LineString")) {
                    Polyline line = new Polyline();
                    line.setPoints(feature.points);
                    line.setTitle(feature.name);
                    overlay = line;
                } else {
                    Polygon polygon = new Polygon();
                    polygon.setPoints(feature.kind.equals("Point")
                            ? Polygon.pointsAsCircle(feature.points.get(0), 5.0) : feature.points);
                    polygon.setTitle(feature.name);
                    overlay = polygon;
                }
                folder.add(overlay);
            }
            return folder;
        }

        static boolean inside(BoundingBox area, List<GeoPoint> points) {
            for (GeoPoint p : points) {
                if (area.contains(p)) {
                    return true;
                }
            }
            return false;
        }
    }
}
