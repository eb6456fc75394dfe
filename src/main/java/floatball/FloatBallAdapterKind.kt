package floatball

/**
 * The float windows of MgsFloatViewLifecycle's adapter, in index order: 0 the message panel, 1 the
 * ball, 2 the input, 3 the record window and 4 the emoji panel. The adapter's count is the number
 * of kinds.
 */
enum class FloatBallAdapterKind {
    MESSAGE,
    BALL,
    INPUT,
    RECORD,
    EMOJI,
}
