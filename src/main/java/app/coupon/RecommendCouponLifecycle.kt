package app.coupon

import android.app.Application
import app.gametime.ActivityLifecycleBase

/**
 * In-game callback AppLifecycleDispatcher adds while the recommend-coupon toggle is on and repair
 * mode is off. No class of this role was found in the sources; written from its name and its place
 * in that list, so it only holds the application and keeps the base class's empty callbacks.
 */
class RecommendCouponLifecycle(val metaApp: Application) : ActivityLifecycleBase()
