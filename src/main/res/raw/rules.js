// The app's rules. The app calls APP_START() once the engine is loaded, execAtEachSeconds(n) on
// its n-th second, and the function of each event's name with the event's parameters. callNative
// hands an action to the app (see NativeCallback).
var showAdvertisement = false;
// The tour that the visitor started last; its stops' details and maps take it as their section.
var currentTour;

function APP_START() {
    log_d("rules started");
}

function execAtEachSeconds(seconds) {
}

function APP_READY(event) {
    // The panel settings enable the advert with "1" (or "true").
    showAdvertisement = event.showAdvertisement === "1" || event.showAdvertisement === "true";
    if (event.language) {
        openNextScreen();
    } else {
        callNative(JSON.stringify({action: "LAUNCH_CHOOSE_LANGUAGE"}));
    }
}

function SELECT_LANGUAGE(event) {
    openNextScreen();
}

// A link of the settings opens its screen: calvaza://local/<screen>:<mode> (any scheme) asks for
// LAUNCH_<SCREEN>_<MODE>, calvaza://local/tour:<id> the tour's detail, and calvaza://local/<Screen>
// the app's screen of that name (NativeCallback), with the video's item (VideoViewer:<id>) or the
// scan's scenario (ScanMenu:<id>), the link's parameters (CalendarEvent?type=exhibit&event_id=<id>)
// and its POI (VideoViewer:<id>?pid=<pid>, the video's "open POI"); any other link opens in the
// browser. A link leaves the started tour.
var SCREEN_IDS = {VideoViewer: "itemId", ScanMenu: "scenarioId"};

function SELECT_LINK(event) {
    currentTour = undefined;
    var match = /^[a-z]+:\/\/local\/([a-z]+)(?::([\w-]+))?(?:\?.*)?$/i.exec(event.uri);
    if (match && match[1] === "tour" && match[2]) {
        callNative(JSON.stringify({action: "LAUNCH_TOUR_DETAIL", tourId: match[2]}));
    } else if (match && (/^[A-Z]/.test(match[1]) || !match[2])) {
        var call = {action: "LAUNCH_SCREEN", screen: match[1], link: event.uri};
        if (SCREEN_IDS[match[1]]) {
            call[SCREEN_IDS[match[1]]] = match[2];
        }
        var pid = /[?&]pid=([\w-]+)/.exec(event.uri);
        if (pid) {
            call.params = {key: "pid", value: pid[1]};
        }
        callNative(JSON.stringify(call));
    } else if (match && /^[a-z]+$/i.test(match[2])) {
        callNative(JSON.stringify({action: "LAUNCH_" + match[1].toUpperCase() + "_" + match[2].toUpperCase()}));
    } else {
        callNative(JSON.stringify({action: "LAUNCH_BROWSER", url: event.uri}));
    }
}

// The first screen, Home, with the advert above it when the settings enable it (closing the advert
// leaves Home), then the GPS service, which brings up a site's popup at its entrance.
function openNextScreen() {
    callNative(JSON.stringify({action: "LAUNCH_HOME"}));
    if (showAdvertisement) {
        callNative(JSON.stringify({action: "LAUNCH_ADVERTISEMENT"}));
    }
    callNative(JSON.stringify({action: "START_GPS"}));
}

// The POI screens ask these. No usage names a related asset, so the screens keep their template
// icons and pins, and every POI is listed.
function POI_LIST_ICON_USAGE(pid) {
    return null;
}

function SEARCH_POI_ICON_USAGE(pid) {
    return null;
}

function POI_MAP_MARKER_USAGE(pid) {
    return null;
}

function POI_MAP_SELECTED_MARKER_USAGE(pid) {
    return null;
}

function POI_LIST_VISIBLE(pid) {
    return true;
}

// A POI chosen on a list, a map or a search opens its detail; a bookmark's detail is the POI's.
function LIST_SELECT_POI(event) {
    openPoi(event.pid, currentTour);
}

function MAP_SELECT_POI(event) {
    openPoi(event.pid, currentTour);
}

function LIST_SELECT_BOOKMARK(event) {
    openPoi(event.pid);
}

function MAP_SELECT_BOOKMARK(event) {
    openPoi(event.pid);
}

// A search result (a typed number, a scanned code, a found text) opens its POI's detail.
function SELECT_SEARCH_RESULT(event) {
    openPoi(event.pid);
}

function openPoi(pid, tourId) {
    callNative(JSON.stringify({action: "LAUNCH_POI_DETAIL", tourId: tourId, params: {key: "pid", value: pid}}));
}

// A guide chosen in an exhibit opens its tour's detail.
function TOURSET_SELECT_TOUR(event) {
    callNative(JSON.stringify({action: "LAUNCH_TOUR_DETAIL", tourId: event.pid}));
}

// A started tour opens the list of its stops, which ranges the beacons at them.
function TOUR_START_TOUR(event) {
    currentTour = event.tourId;
    callNative(JSON.stringify({action: "LAUNCH_POI_LIST", tourId: event.tourId, beaconDetectionState: true}));
}

// The POI screens' headers ask this of their section, which is a tour's stops (a tour's list opens
// as the tour starts, and ranges the beacons that raise the notifications): its list and map show
// the notifications button.
function hasNotification(sectionId) {
    return true;
}

// The tour screen asks whether its description opens in the reader; none does.
function expandsDescriptionInReaderScreen(pid) {
    return false;
}

// A POI's detail asks these: a map's POIs are shown, and every POI can be bookmarked and shared.
function POI_MAP_VISIBLE(mapId) {
    return true;
}

function IS_POI_BOOKMARKABLE(pid) {
    return true;
}

function IS_POI_SHAREABLE(pid) {
    return true;
}

// The map button of a POI's detail opens the maps of that POI.
function POI_MAP(event) {
    callNative(JSON.stringify({action: "LAUNCH_POI_MAP", tourId: currentTour, params: {key: "pid", value: event.pid}}));
}

function BOOKMARK_MAP(event) {
    POI_MAP(event);
}

// A media of a POI's detail opens the media screen on the detail's medias, at the chosen one.
function SELECT_MEDIA(event) {
    callNative(JSON.stringify({action: "LAUNCH_MEDIA", medias: event.medias, index: event.index}));
}

// The beacons (their major and minor, joined as the beacon service joins them) and the POI each
// stands at: a beacon in range raises its POI's notification, once.
var beaconPois = {
    "11": {pid: "poi-fountain", title: "The fountain", text: "The fountain in the square, fed by the spring above the village."}
};
var notifiedBeacons = {};

function NEARBY_BEACONS_CHANGED(event) {
    event.beacons.forEach(function (beacon) {
        var poi = beaconPois[beacon.id];
        if (poi && !notifiedBeacons[beacon.id]) {
            notifiedBeacons[beacon.id] = true;
            callNative(JSON.stringify({action: "SHOW_NOTIFICATION_DEFAULT", context: "1",
                params: {key: poi.title, value: poi.text, extra: poi.pid}}));
        }
    });
}

// No rule acts on the visitor's position: the GPS service shows a site's popup at its entrance.
function LOCATION_CHANGED(event) {
    log_d("location changed");
}
