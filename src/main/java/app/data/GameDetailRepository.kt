package app.data

/**
 * The game detail page's repository. The page only holds it (BaseGameDetailFragment); no member of
 * it is called.
 */
class GameDetailRepository
