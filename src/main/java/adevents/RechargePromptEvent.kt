package adevents

/**
 * Asks the ad-free manager to show the recharge prompt over the current game activity.
 */
class RechargePromptEvent
