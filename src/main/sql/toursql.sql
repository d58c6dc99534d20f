-- The content database (toursql): the tables and views that the app's SQL reads, with a small
-- sample content. The build turns this file into assets/calvaza-ui/toursql.sqlite (app.xml).
--
-- NODE: one row per point of interest (WzNode), tour, exhibit or event; rte_* columns are the
-- edited texts, dc_* the catalogue's, and the queries take rte_* when it is set.
CREATE TABLE NODE (
    pid TEXT PRIMARY KEY,
    type TEXT NOT NULL,
    isMain INTEGER NOT NULL DEFAULT 1,
    reference TEXT,
    rte_title TEXT,
    dc_title TEXT,
    rte_subject TEXT,
    dc_subject TEXT,
    text TEXT,
    tags TEXT,
    aspects TEXT,
    start_date TEXT,
    end_date TEXT
);
-- Links between nodes: a tour's steps, related points of interest, an exhibit's events.
CREATE TABLE RELATION (
    source_pid TEXT NOT NULL,
    target_pid TEXT NOT NULL,
    relation TEXT NOT NULL,
    position INTEGER NOT NULL DEFAULT 0
);
-- Positions as given (latitude/longitude on a map), and positions transformed from a map image.
CREATE TABLE GEODATA (pid TEXT NOT NULL, map TEXT NOT NULL, latitude REAL, longitude REAL);
CREATE TABLE TRANSFORMED_GEODATA (pid TEXT NOT NULL, map TEXT NOT NULL, latitude REAL, longitude REAL);
-- The maps that GEODATA names: tiles (an MBTiles file) and kml are paths under the content folder.
CREATE TABLE MAP (id TEXT PRIMARY KEY, name TEXT NOT NULL, position INTEGER NOT NULL DEFAULT 0, tiles TEXT, kml TEXT);
-- Media: key is the file's path on the content server; tags are comma-separated ("map" for the
-- map's images).
CREATE TABLE ASSET (
    id TEXT PRIMARY KEY,
    key TEXT NOT NULL,
    name TEXT NOT NULL,
    tags TEXT,
    mime_type TEXT,
    language TEXT
);
CREATE TABLE RELATED_ASSET (asset_id TEXT NOT NULL, related_pid TEXT NOT NULL, relation TEXT NOT NULL);
-- An asset's file made for one use ("image/0", "marker/0"): a resized image, a trimmed track.
CREATE TABLE TRANSFORMED_ASSET (asset_id TEXT NOT NULL, usage TEXT NOT NULL, key TEXT NOT NULL);

CREATE VIEW VIEW_POI AS
    SELECT pid, reference,
        (CASE WHEN rte_title IS NULL OR rte_title = '' THEN dc_title ELSE rte_title END) AS title,
        (CASE WHEN rte_subject IS NULL OR rte_subject = '' THEN dc_subject ELSE rte_subject END) AS subject,
        text, type, tags, aspects, start_date, end_date
    FROM NODE;
CREATE VIEW VIEW_GEODATA AS SELECT pid, map, latitude, longitude FROM GEODATA;
CREATE VIEW VIEW_TRANSFORMED_GEODATA AS SELECT pid, map, latitude, longitude FROM TRANSFORMED_GEODATA;
CREATE VIEW VIEW_RELATED_ASSET AS
    SELECT a.id, a.key, a.name, a.tags, a.mime_type, a.language, r.related_pid, r.relation
    FROM RELATED_ASSET r JOIN ASSET a ON a.id = r.asset_id;
CREATE VIEW VIEW_RELATED_TRANSFORMED_ASSET AS
    SELECT a.id, t.key, a.name, a.tags, a.mime_type, a.language, r.related_pid, r.relation, t.usage
    FROM RELATED_ASSET r JOIN ASSET a ON a.id = r.asset_id JOIN TRANSFORMED_ASSET t ON t.asset_id = a.id;

-- Sample content: four points of interest, three of them on two maps, a free and a paid tour, an exhibit and two events.
INSERT INTO NODE (pid, type, reference, rte_title, dc_title, rte_subject, dc_subject, text, tags, aspects, start_date, end_date) VALUES
    ('poi-fountain', 'WzNode', '1', 'The fountain', 'Fountain', NULL, 'Water', 'The fountain in the square, fed by the spring above the village.', 'outdoor', 'history', NULL, NULL),
    ('poi-mill', 'WzNode', '2', NULL, 'The old mill', NULL, 'Crafts', 'The mill ground grain for the valley until the last century.', 'outdoor', 'crafts', NULL, NULL),
    ('poi-chapel', 'WzNode', '3', 'The chapel', 'Chapel', 'Heritage', NULL, 'A small chapel with painted walls.', 'indoor', 'history', NULL, NULL),
    ('poi-well', 'WzNode', '4', NULL, 'The old well', NULL, 'Water', 'A well that no map shows.', 'outdoor', 'history', NULL, NULL),
    ('tour-village', 'WzTour', NULL, 'Village walk', NULL, 'One hour', NULL, 'From the fountain to the chapel by the mill.', NULL, NULL, NULL, NULL),
    ('tour-mine', 'WzTour', NULL, 'Zinc mine', NULL, 'Two hours', NULL, 'Down the old zinc mine above the village.', 'paid', NULL, NULL, NULL),
    ('exhibit-maps', 'WzExhibit', NULL, 'Old maps', NULL, NULL, 'Exhibit', 'Maps of the valley through the ages.', NULL, NULL, '2026-01-01', '2026-12-31'),
    ('event-concert', 'WzEvent', NULL, 'Summer concert', NULL, 'Music', NULL, 'A concert in the square.', 'paid', NULL, '2026-07-14 20:00', '2026-07-14 22:00'),
    ('event-market', 'WzEvent', NULL, 'Craft market', NULL, 'Market', NULL, 'Local crafts by the mill.', NULL, NULL, '2026-08-02 09:00', '2026-08-02 17:00');
INSERT INTO RELATION (source_pid, target_pid, relation, position) VALUES
    ('tour-village', 'poi-fountain', 'step', 0),
    ('tour-village', 'poi-mill', 'step', 1),
    ('tour-village', 'poi-chapel', 'step', 2),
    ('poi-fountain', 'poi-mill', 'related', 0);
-- The exhibit's events (its calendar).
INSERT INTO RELATION (source_pid, target_pid, relation, position) VALUES
    ('exhibit-maps', 'event-market', 'event', 0);
INSERT INTO GEODATA (pid, map, latitude, longitude) VALUES
    ('poi-fountain', 'map-village', 45.1001, 5.7001),
    ('poi-mill', 'map-village', 45.1012, 5.7020),
    ('poi-fountain', 'map-park', 45.0998, 5.6995);
INSERT INTO MAP (id, name, position, tiles, kml) VALUES
    ('map-village', 'Village', 0, 'maps/village.mbtiles', 'maps/village.kml'),
    ('map-park', 'Park', 1, NULL, NULL);
INSERT INTO TRANSFORMED_GEODATA (pid, map, latitude, longitude) VALUES
    ('poi-chapel', 'map-park', 45.0990, 5.6980);
INSERT INTO ASSET (id, key, name, tags, mime_type, language) VALUES
    ('img-fountain', 'images/fountain.png', 'fountain.png', 'image', 'image/png', NULL),
    ('img-mill', 'images/mill.png', 'mill.png', 'image', 'image/png', NULL),
    ('audio-fountain-en', 'audio/fountain-en.mp3', 'fountain-en.mp3', 'audio', 'audio/mpeg', 'en'),
    ('audio-fountain-fr', 'audio/fountain-fr.mp3', 'fountain-fr.mp3', 'audio', 'audio/mpeg', 'fr'),
    ('img-map-village', 'maps/village.png', 'village.png', 'map', 'image/png', NULL),
    ('link-website', 'https://www.example.org/', 'website', 'link', 'text/html', NULL),
    ('video-fountain', 'media/sample-video.mp4', 'sample-video.mp4', 'video', 'video/mp4', NULL);
INSERT INTO RELATED_ASSET (asset_id, related_pid, relation) VALUES
    ('img-fountain', 'poi-fountain', 'image'),
    ('img-mill', 'poi-mill', 'image'),
    ('audio-fountain-en', 'poi-fountain', 'audio'),
    ('audio-fountain-fr', 'poi-fountain', 'audio'),
    ('img-map-village', 'tour-village', 'map'),
    ('link-website', 'poi-fountain', 'relationForShowExternalLink');
INSERT INTO TRANSFORMED_ASSET (asset_id, usage, key) VALUES
    ('img-fountain', 'image/0', 'images/fountain-640.png'),
    ('img-fountain', 'marker/0', 'images/fountain-marker.png'),
    ('img-mill', 'image/0', 'images/mill-640.png'),
    ('audio-fountain-en', 'audio/0', 'audio/fountain-en.mp3'),
    ('audio-fountain-fr', 'audio/0', 'audio/fountain-fr.mp3'),
    ('img-map-village', 'map/0', 'maps/village.png');
