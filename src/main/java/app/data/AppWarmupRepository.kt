package app.data

/**
 * The app's warm-up repository. The game detail page only holds it (BaseGameDetailFragment); no
 * member of it is called.
 */
class AppWarmupRepository
