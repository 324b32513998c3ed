/*
 * Static helpers that report app events to analytics. Three of them send an event through
 * EasyTracker using createEvent's category, action, label and value, with the value always null.
 * The close-screen helper instead pushes a map with screenName and event keys onto the Tag Manager
 * data layer. The private constructor keeps the class from being instantiated.
 */
package parameters;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.tagmanager.DataLayer;
import com.google.tagmanager.TagManager;

public class Utils {

    private Utils() {
    }

    public static void pushOpenScreenEvent(Context ctx, String screenName) {
        EasyTracker easyTracker = EasyTracker.getInstance(ctx);
        // Category is the fixed text "screenName", the action is the screen's name and the label
        // is the fixed text "event".
        easyTracker.send(MapBuilder
                        .createEvent("screenName", screenName, "event", null)
                        .build()
        );
    }

    public static void pushCloseScreenEvent(Context ctx, String screenName) {
        DataLayer dataLayer = TagManager.getInstance(ctx).getDataLayer();
        dataLayer.push(DataLayer.mapOf(
                        "screenName", screenName,
                        "event", "closeScreen"
        ));
    }


    /**
     * The label buckets miniPoints by tens with integer division: 0 to 9 give "result:1", 25 gives
     * "result:3". Division truncates toward zero, so -5 also gives "result:1" and -15 gives
     * "result:0".
     */
    public static void pushResultEvent(Context ctx, String winLose, int miniPoints) {
        EasyTracker easyTracker = EasyTracker.getInstance(ctx);
        easyTracker.send(MapBuilder
                        .createEvent("winLose", winLose, "result:" + (miniPoints / 10 + 1), null)
                        .build()
        );

    }

    public static void pushQuitTypeEvent(Context ctx, String quitTypes, int round) {
        EasyTracker easyTracker = EasyTracker.getInstance(ctx);
        // The round number is sent inside the label text, for example "round:3", and the quit type
        // becomes the action.
        easyTracker.send(MapBuilder
                        .createEvent("QuitFromOnline", quitTypes, "round:" + round, null)
                        .build()
        );

    }


}
