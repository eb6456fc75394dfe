package app.gametime

import android.app.Application

/**
 * In-game callback listed in AppLifecycleDispatcher, which builds it as (metaApp, null) like
 * RealNameLifecycle. Not the app.appraise Fragment of the same name. It only holds its two
 * arguments and keeps the base class's empty callbacks.
 */
class GameAppraiseFragment(val metaApp: Application, val callback: Any?) : ActivityLifecycleBase()
