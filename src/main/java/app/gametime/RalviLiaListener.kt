package app.gametime

import android.app.Application

/**
 * In-game callback listed in AppLifecycleDispatcher. No class of this role was found in the
 * sources; written from its name and its place in that list, so it only holds the application and
 * keeps the base class's empty callbacks.
 */
class RalviLiaListener(val metaApp: Application) : ActivityLifecycleBase()
