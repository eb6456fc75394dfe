package app.coupon

import android.app.Application
import app.gametime.ActivityLifecycleBase

/**
 * In-game callback AppLifecycleDispatcher adds while the recommend-coupon toggle is on and repair
 * mode is off. It only holds the application and keeps the base class's empty callbacks.
 */
class RecommendCouponLifecycle(val metaApp: Application) : ActivityLifecycleBase()
