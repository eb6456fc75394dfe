package androidx.navigation.common;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int action;
        public static int argType;
        public static int destination;
        public static int enterAnim;
        public static int exitAnim;
        public static int launchSingleTop;
        public static int mimeType;
        public static int nullable;
        public static int popEnterAnim;
        public static int popExitAnim;
        public static int popUpTo;
        public static int popUpToInclusive;
        public static int popUpToSaveState;
        public static int restoreState;
        public static int route;
        public static int startDestination;
        public static int uri;

        private attr() {
        }

        static {
            action = 2130968590;
            destination = 2130969028;
            enterAnim = 2130969091;
            exitAnim = 2130969119;
            launchSingleTop = 2130969470;
            mimeType = 2130969652;
            nullable = 2130969708;
            popEnterAnim = 2130969776;
            popExitAnim = 2130969777;
            popUpTo = 2130969778;
            popUpToInclusive = 2130969779;
            popUpToSaveState = 2130969780;
            restoreState = 2130969876;
            route = 2130969885;
            startDestination = 2130970042;
            uri = 2130970245;
            argType = 2130968660;
        }
    }

    public static final class styleable {
        public static int NavAction_android_id;
        public static int NavAction_destination;
        public static int NavAction_enterAnim;
        public static int NavAction_exitAnim;
        public static int NavAction_launchSingleTop;
        public static int NavAction_popEnterAnim;
        public static int NavAction_popExitAnim;
        public static int NavAction_popUpTo;
        public static int NavAction_popUpToInclusive;
        public static int NavAction_popUpToSaveState;
        public static int NavAction_restoreState;
        public static int NavArgument_android_defaultValue;
        public static int NavArgument_android_name;
        public static int NavArgument_argType;
        public static int NavArgument_nullable;
        public static int NavDeepLink_action;
        public static int NavDeepLink_android_autoVerify;
        public static int NavDeepLink_mimeType;
        public static int NavDeepLink_uri;
        public static int NavGraphNavigator_startDestination;
        public static int Navigator_android_id;
        public static int Navigator_android_label;
        public static int Navigator_route;
        public static int[] NavAction;
        public static int[] NavArgument;
        public static int[] NavDeepLink;
        public static int[] NavGraphNavigator;
        public static int[] Navigator;

        private styleable() {}

        static {
            NavAction = new int[]{
                    android.R.attr.id, R.attr.destination,
                    R.attr.enterAnim, R.attr.exitAnim, R.attr.launchSingleTop,
                    R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo,
                    R.attr.popUpToInclusive, R.attr.popUpToSaveState,
                    R.attr.restoreState};
            NavAction_android_id = 0;
            NavAction_destination = 1;
            NavAction_enterAnim = 2;
            NavAction_exitAnim = 3;
            NavAction_launchSingleTop = 4;
            NavAction_popEnterAnim = 5;
            NavAction_popExitAnim = 6;
            NavAction_popUpTo = 7;
            NavAction_popUpToInclusive = 8;
            NavAction_popUpToSaveState = 9;
            NavAction_restoreState = 10;
            NavArgument = new int[]{
                    android.R.attr.name, android.R.attr.defaultValue,
                    R.attr.argType, R.attr.nullable};
            NavArgument_android_name = 0;
            NavArgument_android_defaultValue = 1;
            NavArgument_argType = 2;
            NavArgument_nullable = 3;
            NavDeepLink = new int[]{
                    android.R.attr.autoVerify, R.attr.action,
                    R.attr.mimeType, R.attr.uri};
            NavDeepLink_android_autoVerify = 0;
            NavDeepLink_action = 1;
            NavDeepLink_mimeType = 2;
            NavDeepLink_uri = 3;
            NavGraphNavigator = new int[]{R.attr.startDestination};
            NavGraphNavigator_startDestination = 0;
            Navigator = new int[]{
                    android.R.attr.label, android.R.attr.id, R.attr.route};
            Navigator_android_label = 0;
            Navigator_android_id = 1;
            Navigator_route = 2;
        }
    }
}
