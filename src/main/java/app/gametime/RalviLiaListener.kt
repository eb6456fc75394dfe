package app.gametime

import android.app.Application

/**
 * In-game callback listed in AppLifecycleDispatcher. It only holds the application and
 * keeps the base class's empty callbacks.
 */
class RalviLiaListener(val metaApp: Application) : ActivityLifecycleBase()
