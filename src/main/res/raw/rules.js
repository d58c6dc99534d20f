// The app's rules. The app calls APP_START() once the engine is loaded, execAtEachSeconds(n) on
// its n-th second, and the function of each event's name with the event's parameters. callNative
// hands an action to the app (see NativeCallback).
var showAdvertisement = false;

function APP_START() {
    log_d("rules started");
}

function execAtEachSeconds(seconds) {
}

function APP_READY(event) {
    showAdvertisement = event.showAdvertisement === "true";
    if (event.language) {
        openNextScreen();
    } else {
        callNative(JSON.stringify({action: "LAUNCH_CHOOSE_LANGUAGE"}));
    }
}

function SELECT_LANGUAGE(event) {
    openNextScreen();
}

function openNextScreen() {
    callNative(JSON.stringify({action: showAdvertisement ? "LAUNCH_ADVERTISEMENT" : "LAUNCH_HOME"}));
}
